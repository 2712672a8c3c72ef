/*
 * Mutable holder for one color int used by the collage color list.
 */
package app.polish.ui;

public final class ColorItem2 {

    public int color;
}
