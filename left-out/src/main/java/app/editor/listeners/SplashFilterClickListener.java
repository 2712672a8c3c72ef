/*
 * Applies the most recently added color to the splash image. It rebuilds the grayscale copy of the
 * source and tints that copy in place with the color. The result goes to the shared splash view to
 * be redrawn and reset.
 */
package app.editor.listeners;

import app.polish.ui.ColorValue;

import android.graphics.Canvas;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.view.View;

import java.util.ArrayList;

import jp.gartenia.android.photo_editor_pro.layout.SplashLayout;

public final class SplashFilterClickListener implements View.OnClickListener {

    public final SplashLayout layout;

    public SplashFilterClickListener(SplashLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onClick(View view) {
        ArrayList<ColorValue> arrayList = layout.colorItems;
        // The last entry of colorItems is used; an empty list makes get(-1) throw
        // IndexOutOfBoundsException.
        ColorValue colorItem = arrayList.get(arrayList.size() - 1);
        SplashLayout.resultBitmap = SplashLayout.toGrayscale(SplashLayout.sourceBitmap);
        // The canvas draws resultBitmap onto itself, so toGrayscale must return a mutable bitmap
        // or the Canvas constructor rejects it.
        Canvas canvas = new Canvas(SplashLayout.resultBitmap);
        Paint paint = new Paint();
        // Each channel of color scales the matching gray channel by its value over 256; for color
        // 0xFF808080, red, green and blue each scale by 128/256 = 0.5.
        int color = colorItem.color;
        // Tint the grayscale copy with the last chosen color's channels
        paint.setColorFilter(new ColorMatrixColorFilter(new float[]{((color >> 16) & 255) / 256.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, ((color >> 8) & 255) / 256.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, (color & 255) / 256.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, ((color >> 24) & 255) / 256.0f, 0.0f}));
        canvas.drawBitmap(SplashLayout.resultBitmap, 0.0f, 0.0f, paint);
        SplashLayout.splashView.displayedBitmap = SplashLayout.resultBitmap;
        SplashLayout.splashView.redraw();
        SplashLayout.splashView.reset();
    }
}
