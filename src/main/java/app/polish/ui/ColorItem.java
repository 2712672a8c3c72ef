/*
 * Holds one color value, which ArtColorHolder paints as the preview background.
 */
package app.polish.ui;

public final class ColorItem {
    public int color;
}
