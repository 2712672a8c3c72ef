/*
 * BackgroundHolder and ColorAdapter kind 1 apply resId with setBackgroundResource.
 */
package app.polish.ui;

/** A pattern swatch backed by a drawable resource. */
public final class DrawableItem {
    public final int resId;

    public DrawableItem(int resId) {
        this.resId = resId;
    }
}
