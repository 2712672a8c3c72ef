/*
 * Told when the collage grid loses its selected cell.
 */
package events;

public interface EditorCallback {
    void onQueShotUnSelected();
}
