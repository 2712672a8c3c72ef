/*
 * Told when a cell of the collage grid becomes selected.
 */
package events;

import grid.QueShotGrid;

public interface EditorListener {
    void onQueShotSelected(QueShotGrid grid, int index);
}
