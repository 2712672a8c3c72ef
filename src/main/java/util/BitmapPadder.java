/*
 * Fits a bitmap (the segmentation mask) back onto a canvas of the given size: it is scaled to fit
 * inside width x height with its aspect ratio kept, centred, and the rest is left transparent.
 */
package util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

public final class BitmapPadder {
    private BitmapPadder() {
    }

    public static Bitmap pad(Bitmap bitmap, int width, int height) {
        Bitmap out = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        float scale = Math.min((float) width / bitmap.getWidth(), (float) height / bitmap.getHeight());
        float w = bitmap.getWidth() * scale;
        float h = bitmap.getHeight() * scale;
        float left = (width - w) / 2f;
        float top = (height - h) / 2f;
        new Canvas(out).drawBitmap(bitmap, null, new RectF(left, top, left + w, top + h), new Paint(Paint.FILTER_BITMAP_FLAG));
        return out;
    }
}
