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
    /**
     * Returns a width x height bitmap with the picture scaled to fit inside it (aspect ratio kept)
     * and centred; the rest is transparent.
     */
    public static Bitmap resizeBitmap(Bitmap picture, int width, int height) {
        Bitmap out = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        float scale = Math.min((float) width / picture.getWidth(), (float) height / picture.getHeight());
        float scaledWidth = picture.getWidth() * scale;
        float scaledHeight = picture.getHeight() * scale;
        float left = (width - scaledWidth) / 2.0f;
        float top = (height - scaledHeight) / 2.0f;
        new Canvas(out).drawBitmap(picture, null,
                new android.graphics.RectF(left, top, left + scaledWidth, top + scaledHeight),
                new Paint(Paint.FILTER_BITMAP_FLAG));
        return out;
    }

    /** Decodes a drawable resource subsampled by a power of two to about reqWidth x reqHeight. */
    public static Bitmap decodeSampledBitmap(android.content.Context context, int resId, int reqWidth, int reqHeight) {
        android.graphics.BitmapFactory.Options options = new android.graphics.BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        android.graphics.BitmapFactory.decodeResource(context.getResources(), resId, options);
        int sampleSize = 1;
        while (options.outWidth / (sampleSize * 2) >= reqWidth && options.outHeight / (sampleSize * 2) >= reqHeight) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        return android.graphics.BitmapFactory.decodeResource(context.getResources(), resId, options);
    }

    /** Makes the eraser's background pattern a tiled shader of the drawable resource. */
    public static void setPatternShader(android.content.Context context, int resId) {
        Bitmap pattern = android.graphics.BitmapFactory.decodeResource(context.getResources(), resId);
        if (pattern != null) {
            jp.gartenia.android.photo_editor_pro.eraser.StickerEraseActivity.patternShader =
                    new android.graphics.BitmapShader(pattern, android.graphics.Shader.TileMode.REPEAT, android.graphics.Shader.TileMode.REPEAT);
        }
    }
}
