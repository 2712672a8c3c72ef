/* Told when a brush view has a new stroke group (after drawing, undo or redo). */
package listeners;

import app.brush.BrushController;

public interface BrushViewChangeListener {
    void onViewAdd(BrushController brushController);
}
