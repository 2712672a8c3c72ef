// Skeleton: its behaviour comes with issue #16.
/*
 * The colour-splash canvas: it shows displayBitmap (a gray or tinted copy of the photo) and, where
 * the user brushes, reveals the original colours. shapeRadiusRatio is the brush radius, opacity
 * its alpha (15 to 255), zoom the current scale; mode 0 draws, mode 1 pans and zooms. savedBitmap
 * is the result the screen hands back.
 */
package jp.gartenia.android.photo_editor_pro.polish;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.widget.ImageView;

public class PolishSplashView extends ImageView {
    /** Largest brush diameter in pixels; the brush previews scale their circle by it. */
    public static float brushSize = 100.0f;

    public float shapeRadiusRatio = 30.0f;
    public int opacity = 240;
    public float zoom = 1.0f;
    /** 0 draw, 1 pan and zoom. */
    public int mode;
    /** -1 original colours, -2 gray, else the tint colour painted with. */
    public int paintColor = -1;
    public Bitmap displayBitmap;
    public Bitmap savedBitmap;
    public final Matrix viewMatrix = new Matrix();

    public PolishSplashView(Context context) {
        super(context);
    }

    public PolishSplashView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Makes the view ready to draw: the image fitted to the view, zoom 1. */
    public void setupView() {
        setScaleType(ScaleType.MATRIX);
        zoom = 1.0f;
        viewMatrix.reset();
        setImageMatrix(viewMatrix);
    }

    /** Shows displayBitmap and takes it as the result so far. */
    public void applyBitmap() {
        if (displayBitmap != null) {
            savedBitmap = displayBitmap.copy(Bitmap.Config.ARGB_8888, true);
            setImageBitmap(savedBitmap);
        }
    }

    /** Forgets the strokes drawn on the previous base image. */
    public void resetState() {
        invalidate();
    }

    /** Redraws with the current brush size and opacity. */
    public void refresh() {
        invalidate();
    }

    /** Scales the image to fit the view. */
    public void fitToView() {
        viewMatrix.reset();
        setImageMatrix(viewMatrix);
    }

    /** Centres the image in the view. */
    public void centerView() {
        invalidate();
    }

    /** Sets mode (0 draw, 1 pan and zoom); the square effect dialogs' reset goes back to 0. */
    public void setcSplashMode(int mode) {
        this.mode = mode;
        invalidate();
    }

    /**
     * The painted result at the size of source (the square effect dialogs pass the photo): the
     * result so far, or source itself while nothing has been painted.
     */
    public Bitmap getEditedBitmap(Bitmap source) {
        if (savedBitmap == null) {
            return source;
        }
        return Bitmap.createScaledBitmap(savedBitmap, source.getWidth(), source.getHeight(), true);
    }
}
