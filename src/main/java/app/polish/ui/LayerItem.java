/*
 * Background option: resId is a colour when isColor is set; otherwise a non-null bitmap wins over
 * resId as a drawable.
 */
package app.polish.ui;

import android.graphics.drawable.Drawable;

public final class LayerItem {
    public boolean isColor;
    public boolean hidden;
    public int resId;
    public Drawable bitmap;

    public LayerItem(int resId) {
        this.resId = resId;
    }

    public LayerItem() {
    }
}
