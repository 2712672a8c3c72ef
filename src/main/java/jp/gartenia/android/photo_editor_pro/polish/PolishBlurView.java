/*
 * The blur screen's canvas: it shows the photo, and where the user brushes it reveals
 * displayedBitmap (the fully blurred copy, or the sharp photo when erasing the blur). radius is
 * the blur radius (1 to 25), shapeRatio the brush radius in view pixels at scale 1, scale the
 * zoom; mode 0 draws, mode 1 pans (one finger) and zooms (two fingers). outputBitmap is the result
 * the screen hands back.
 */
package jp.gartenia.android.photo_editor_pro.polish;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

import jp.gartenia.android.photo_editor_pro.layout.BlurLayout;

public class PolishBlurView extends ImageView {
    /** The brush preview draws a circle of radius ratio * brushSize / 2: the brush's own radius. */
    public static float brushSize = 2.0f;

    public int radius = 12;
    public float shapeRatio = 30.0f;
    /** The size bar's (progress + 10) is divided by it: 1, so the bar gives the radius in pixels. */
    public float shapeMax = 1.0f;
    /** 0 draw, 1 pan and zoom. */
    public int mode;
    public float scale = 1.0f;
    public Bitmap displayedBitmap;
    public Bitmap outputBitmap;
    /** The image matrix: the fit to the view, then scale and the user's moves. */
    public final Matrix matrix = new Matrix();
    public final float[] matrixValues = new float[9];

    private float baseScale = 1.0f;
    private float lastX, lastY, lastDistance;
    private boolean stroking;
    private final Path stroke = new Path();

    public PolishBlurView(Context context) {
        super(context);
    }

    public PolishBlurView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shows the handed-over photo, takes it as the result so far; the brush paints blur. */
    public void init() {
        setScaleType(ScaleType.MATRIX);
        displayedBitmap = BlurLayout.blurredBitmap;
        if (BlurLayout.sourceBitmap != null) {
            outputBitmap = BlurLayout.sourceBitmap.copy(Bitmap.Config.ARGB_8888, true);
            setImageBitmap(outputBitmap);
            updateBounds();
        }
    }

    /** Redraws with the current brush and radius. */
    public void refresh() {
        invalidate();
    }

    /** Forgets the stroke in progress. */
    public void reset() {
        stroking = false;
        stroke.reset();
        invalidate();
    }

    /** Drops every stroke: the result is the sharp photo again. */
    public void clearBlur() {
        reset();
        if (BlurLayout.sourceBitmap != null) {
            outputBitmap = BlurLayout.sourceBitmap.copy(Bitmap.Config.ARGB_8888, true);
            setImageBitmap(outputBitmap);
        }
    }

    /** Applies scale to the view matrix: the fitted image zoomed by scale about the view's centre. */
    public void applyRadius() {
        matrix.reset();
        if (outputBitmap != null) {
            matrix.setScale(baseScale * scale, baseScale * scale);
            RectF rect = new RectF(0, 0, outputBitmap.getWidth(), outputBitmap.getHeight());
            matrix.mapRect(rect);
            matrix.postTranslate((getWidth() - rect.width()) / 2.0f - rect.left,
                    (getHeight() - rect.height()) / 2.0f - rect.top);
        }
        matrix.getValues(matrixValues);
        setImageMatrix(matrix);
    }

    /** Fits the image bounds to the view again. */
    public void updateBounds() {
        if (outputBitmap != null && getWidth() > 0 && getHeight() > 0) {
            baseScale = Math.min((float) getWidth() / outputBitmap.getWidth(),
                    (float) getHeight() / outputBitmap.getHeight());
        }
        applyRadius();
    }

    public void redraw() {
        setImageMatrix(matrix);
        invalidate();
    }

    /** Keeps the strokes drawn so far in outputBitmap (they are painted into it as they go). */
    public void commit() {
        reset();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateBounds();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (outputBitmap == null) {
            return false;
        }
        if (mode == 1) {
            panAndZoom(event);
            return true;
        }
        float[] point = {event.getX(), event.getY()};
        Matrix inverse = new Matrix();
        matrix.invert(inverse);
        inverse.mapPoints(point);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                stroking = true;
                stroke.reset();
                stroke.moveTo(point[0], point[1]);
                stroke.lineTo(point[0] + 0.1f, point[1]);
                paintStroke();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (stroking) {
                    stroke.reset();
                    stroke.moveTo(lastX, lastY);
                    stroke.lineTo(point[0], point[1]);
                    paintStroke();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                reset();
                return true;
            default:
                return true;
        }
        lastX = point[0];
        lastY = point[1];
        return true;
    }

    /** Paints displayedBitmap's pixels along the stroke into outputBitmap. */
    private void paintStroke() {
        float[] point = new float[2];
        android.graphics.PathMeasure measure = new android.graphics.PathMeasure(stroke, false);
        measure.getPosTan(measure.getLength(), point, null);
        lastX = point[0];
        lastY = point[1];
        Bitmap reveal = displayedBitmap;
        if (reveal == null) {
            return;
        }
        BitmapShader shader = new BitmapShader(reveal, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        Matrix local = new Matrix();
        local.setScale((float) outputBitmap.getWidth() / reveal.getWidth(),
                (float) outputBitmap.getHeight() / reveal.getHeight());
        shader.setLocalMatrix(local);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(shader);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        // The brush keeps its on-screen size at any zoom.
        paint.setStrokeWidth(shapeRatio * brushSize / baseScale);
        new Canvas(outputBitmap).drawPath(stroke, paint);
        invalidate();
    }

    /** One finger moves the image, two fingers zoom it (1 to 8) about their middle. */
    private void panAndZoom(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                lastDistance = distance(event);
                break;
            case MotionEvent.ACTION_MOVE:
                if (event.getPointerCount() >= 2) {
                    float distance = distance(event);
                    if (lastDistance > 0) {
                        float newScale = Math.max(1.0f, Math.min(8.0f, scale * distance / lastDistance));
                        float factor = newScale / scale;
                        matrix.postScale(factor, factor, (event.getX(0) + event.getX(1)) / 2.0f,
                                (event.getY(0) + event.getY(1)) / 2.0f);
                        shapeRatio = shapeRatio * scale / newScale;
                        scale = newScale;
                    }
                    lastDistance = distance;
                } else {
                    matrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
                    lastX = event.getX();
                    lastY = event.getY();
                }
                matrix.getValues(matrixValues);
                setImageMatrix(matrix);
                invalidate();
                break;
            case MotionEvent.ACTION_POINTER_UP:
                int left = event.getActionIndex() == 0 ? 1 : 0;
                lastX = event.getX(left);
                lastY = event.getY(left);
                lastDistance = 0;
                break;
            default:
                break;
        }
    }

    private static float distance(MotionEvent event) {
        float dx = event.getX(0) - event.getX(1);
        float dy = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(dx * dx + dy * dy);
    }
}
