/*
 * Single-method callback that receives a ColorValue wrapper rather than a bare int.
 */
package app.polish.ui;

/** Receives a picked colour value. */
public interface ColorChangedListener {
    void onColorPicked(ColorValue value);
}
