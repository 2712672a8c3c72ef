/*
 * Mutable holder for one color int used by the collage color list.
 */
package app.polish.ui;

public final class CollageColorItem {

    public int color;
}
