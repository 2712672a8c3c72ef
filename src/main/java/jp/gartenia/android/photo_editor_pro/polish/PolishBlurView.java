// Skeleton: its behaviour comes with issue #16.
/*
 * The blur screen's canvas: it shows the photo, and where the user brushes it reveals
 * displayedBitmap (the fully blurred copy, or the sharp photo when erasing the blur). radius is
 * the blur radius (1 to 25), shapeRatio the brush radius, scale the zoom; mode 0 draws, mode 1 pans
 * and zooms. outputBitmap is the result the screen hands back.
 */
package jp.gartenia.android.photo_editor_pro.polish;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.widget.ImageView;

import jp.gartenia.android.photo_editor_pro.layout.BlurLayout;

public class PolishBlurView extends ImageView {
    /** Largest brush diameter in pixels; the brush preview scales its circle by it. */
    public static float brushSize = 100.0f;

    public int radius = 12;
    public float shapeRatio = 30.0f;
    public float shapeMax = 100.0f;
    /** 0 draw, 1 pan and zoom. */
    public int mode;
    public float scale = 1.0f;
    public Bitmap displayedBitmap;
    public Bitmap outputBitmap;
    public final Matrix matrix = new Matrix();
    public final float[] matrixValues = new float[9];

    public PolishBlurView(Context context) {
        super(context);
    }

    public PolishBlurView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shows the handed-over photo and takes it as the result so far. */
    public void init() {
        setScaleType(ScaleType.FIT_CENTER);
        displayedBitmap = BlurLayout.blurredBitmap;
        if (BlurLayout.sourceBitmap != null) {
            outputBitmap = BlurLayout.sourceBitmap.copy(Bitmap.Config.ARGB_8888, true);
            setImageBitmap(outputBitmap);
        }
    }

    /** Redraws with the current brush and radius. */
    public void refresh() {
        invalidate();
    }

    /** Forgets the stroke in progress. */
    public void reset() {
        invalidate();
    }

    /** Drops every stroke: the result is the sharp photo again. */
    public void clearBlur() {
        if (BlurLayout.sourceBitmap != null) {
            outputBitmap = BlurLayout.sourceBitmap.copy(Bitmap.Config.ARGB_8888, true);
            setImageBitmap(outputBitmap);
        }
    }

    /** Applies scale to the view matrix. */
    public void applyRadius() {
        matrix.setScale(scale, scale);
        matrix.getValues(matrixValues);
    }

    /** Fits the image bounds to the view again. */
    public void updateBounds() {
        invalidate();
    }

    public void redraw() {
        invalidate();
    }

    /** Keeps the strokes drawn so far in outputBitmap. */
    public void commit() {
        invalidate();
    }
}
