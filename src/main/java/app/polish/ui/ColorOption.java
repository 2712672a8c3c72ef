/*
 * ColorPickHolder copies color into the text background and into the editor's text state.
 */
package app.polish.ui;

/** An option-panel swatch in ARGB form. */
public final class ColorOption {
    public int color;
}
