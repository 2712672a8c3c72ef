/*
 * Holds a caller's one-element Bitmap array so a producer can fill element 0 through setBitmap
 * while the caller polls that array.
 */
package app.collage;

import android.graphics.Bitmap;

// Receives a bitmap delivered by an asynchronous producer into the first array element.
public final class BitmapSlot {
    public final Bitmap[] bitmaps;
    public final int mode;

    public BitmapSlot(Bitmap[] bitmapArr, int i) {
        this.mode = i;
        this.bitmaps = bitmapArr;
    }

    /**
     * Both branches store into element 0, so the mode does not change the result.
     */
    public final void setBitmap(Bitmap bitmap) {
        switch(this.mode) {
            case 0:
                this.bitmaps[0] = bitmap;
                return;
            default:
                this.bitmaps[0] = bitmap;
                return;
        }
    }
}
