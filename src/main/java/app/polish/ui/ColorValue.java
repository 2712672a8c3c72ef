/*
 * ColorChangedListener passes picked colours wrapped in this mutable holder.
 */
package app.polish.ui;

/** A picked colour value. */
public final class ColorValue {
    public int value;
}
