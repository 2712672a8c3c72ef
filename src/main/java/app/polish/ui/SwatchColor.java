/*
 * ColorAdapter kind 0 reads color both for the swatch and for the preview frame.
 */
package app.polish.ui;

/** A palette swatch in ARGB form. */
public final class SwatchColor {
    public int color;
}
