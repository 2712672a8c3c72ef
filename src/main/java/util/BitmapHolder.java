/*
 * Hands a bitmap from one screen to the next: the editor puts its photo here before it starts an
 * effect screen, and the effect screen leaves its result here before it finishes.
 */
package util;

import android.graphics.Bitmap;

public final class BitmapHolder {
    public static Bitmap bitmap;

    private BitmapHolder() {
    }
}
