/*
 * Scales a bitmap to the given size with filtering (the copy that is handed to segmentation).
 */
package util;

import android.graphics.Bitmap;

public final class BitmapScaler {
    private BitmapScaler() {
    }

    public static Bitmap scale(Bitmap bitmap, int width, int height) {
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }
}
