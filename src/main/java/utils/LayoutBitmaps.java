/*
 * The bitmaps the editor hands to an effect screen (art, drip, motion, neon, pixlab, wings) when
 * it starts one: the photo (source) and the subject mask and cut-out that the screen computes, which
 * the editor clears before each start so no screen sees an earlier photo's cut-out.
 */
package utils;

import android.content.Context;
import android.graphics.Bitmap;

public final class LayoutBitmaps {
    public static Bitmap source;
    public static Bitmap mask;
    public static Bitmap cutout;

    private LayoutBitmaps() {
    }

    public static void setSource(Context context, Bitmap bitmap) {
        source = bitmap;
    }

    public static void setMask(Context context, Bitmap bitmap) {
        mask = bitmap;
    }

    public static void setCutout(Context context, Bitmap bitmap) {
        cutout = bitmap;
    }
}
