/*
 * Bitmap helpers of the effect screens. createMaskedBitmap keeps the pixels of a picture where a
 * mask is opaque: the picture and the mask are drawn into a new width x height bitmap, the mask
 * with DST_IN, so the mask's transparent parts become transparent.
 */
package util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;

public final class BitmapUtils {
    private BitmapUtils() {
    }

    public static Bitmap createMaskedBitmap(Bitmap picture, Bitmap mask, int width, int height) {
        Bitmap out = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(out);
        canvas.drawBitmap(picture, 0, 0, null);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        canvas.drawBitmap(mask, 0, 0, paint);
        return out;
    }
}
