// Skeleton: its behaviour comes with issue #14.
/*
 * A handle drawn at one corner of the selected sticker (gravity 0 top-left, 1 right-top,
 * 2 left-bottom, 3 right-bottom), with the event it runs when touched.
 */
package icon;

import android.graphics.drawable.Drawable;

public class StickerItem {
    public final Drawable drawable;
    public final int gravity;
    public final String name;
    public StickerIconEvent iconEvent;

    public StickerItem(Drawable drawable, int gravity, String name) {
        this.drawable = drawable;
        this.gravity = gravity;
        this.name = name;
    }
}
