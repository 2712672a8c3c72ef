/*
 * The colour-splash canvas: it shows displayBitmap (a gray or tinted copy of the photo) and, where
 * the user brushes, reveals the original colours (on the splash screen in colour mode, where the
 * original is shown, the brush paints gray instead; the square effect dialogs set the photo the
 * brush reveals, revealBitmap). shapeRadiusRatio is the brush radius in view
 * pixels at zoom 1, opacity its alpha (15 to 255), zoom the current scale; mode 0 draws, mode 1
 * pans (one finger) and zooms (two fingers). savedBitmap is the result the screen hands back.
 * Strokes are kept in image coordinates, so getEditedBitmap can paint them again over any photo
 * the square effect dialogs pass.
 */
package jp.gartenia.android.photo_editor_pro.polish;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

import jp.gartenia.android.photo_editor_pro.layout.SplashLayout;

public class PolishSplashView extends ImageView {
    /** The brush previews draw a circle of radius ratio * brushSize / 2: the brush's own radius. */
    public static float brushSize = 2.0f;

    public float shapeRadiusRatio = 30.0f;
    public int opacity = 255;
    public float zoom = 1.0f;
    /** 0 draw, 1 pan and zoom. */
    public int mode;
    /** On the splash screen: -1 original colours shown (the brush paints gray), -2 gray, else the tint colour shown. */
    public int paintColor = -1;
    public Bitmap displayBitmap;
    public Bitmap savedBitmap;
    /** What the brush reveals outside the splash screen: the square effect dialogs' photo. */
    public Bitmap revealBitmap;
    public final Matrix viewMatrix = new Matrix();

    /** One brush stroke in image coordinates. */
    private static final class Stroke {
        final Path path = new Path();
        float radius;
        int alpha;
        boolean gray;
    }

    private final List<Stroke> strokes = new ArrayList<>();
    private Stroke current;
    /** savedBitmap as it was before the stroke in progress. */
    private Bitmap beforeStroke;
    private float baseScale = 1.0f;
    private float lastX, lastY, lastDistance;
    private boolean fitted;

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
        fitted = false;
        fitToView();
    }

    /** Shows displayBitmap and takes it as the result so far. */
    public void applyBitmap() {
        if (displayBitmap != null) {
            if (savedBitmap == null || savedBitmap.getWidth() != displayBitmap.getWidth()
                    || savedBitmap.getHeight() != displayBitmap.getHeight()) {
                fitted = false;
            }
            savedBitmap = displayBitmap.copy(Bitmap.Config.ARGB_8888, true);
            setImageBitmap(savedBitmap);
            if (!fitted) {
                fitToView();
            }
        }
    }

    /** Forgets the strokes drawn on the previous base image. */
    public void resetState() {
        strokes.clear();
        current = null;
        beforeStroke = null;
        invalidate();
    }

    /** Redraws with the current brush size and opacity. */
    public void refresh() {
        invalidate();
    }

    /** Scales the image to fit the view, centred. */
    public void fitToView() {
        Bitmap bitmap = savedBitmap != null ? savedBitmap : displayBitmap;
        viewMatrix.reset();
        if (bitmap != null && getWidth() > 0 && getHeight() > 0) {
            baseScale = Math.min((float) getWidth() / bitmap.getWidth(), (float) getHeight() / bitmap.getHeight());
            viewMatrix.setScale(baseScale * zoom, baseScale * zoom);
            fitted = true;
            centerView();
            return;
        }
        setImageMatrix(viewMatrix);
    }

    /** Centres the image in the view at the current zoom. */
    public void centerView() {
        Bitmap bitmap = savedBitmap != null ? savedBitmap : displayBitmap;
        if (bitmap != null) {
            RectF rect = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
            viewMatrix.mapRect(rect);
            viewMatrix.postTranslate((getWidth() - rect.width()) / 2.0f - rect.left,
                    (getHeight() - rect.height()) / 2.0f - rect.top);
        }
        setImageMatrix(viewMatrix);
        invalidate();
    }

    /** Sets mode (0 draw, 1 pan and zoom); the square effect dialogs' reset goes back to 0. */
    public void setcSplashMode(int mode) {
        this.mode = mode;
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        zoom = 1.0f;
        fitToView();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (savedBitmap == null) {
            return false;
        }
        if (mode == 1) {
            panAndZoom(event);
            return true;
        }
        float[] point = {event.getX(), event.getY()};
        Matrix inverse = new Matrix();
        viewMatrix.invert(inverse);
        inverse.mapPoints(point);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                current = new Stroke();
                current.radius = shapeRadiusRatio * brushSize / 2.0f / baseScale;
                current.alpha = opacity;
                current.gray = paintColor == -1 && getContext() instanceof SplashLayout;
                current.path.moveTo(point[0], point[1]);
                current.path.lineTo(point[0] + 0.1f, point[1]);
                beforeStroke = savedBitmap.copy(Bitmap.Config.ARGB_8888, false);
                strokes.add(current);
                paintCurrent();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (current != null) {
                    current.path.lineTo(point[0], point[1]);
                    paintCurrent();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                current = null;
                beforeStroke = null;
                return true;
            default:
                return true;
        }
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
                        float newZoom = Math.max(1.0f, Math.min(8.0f, zoom * distance / lastDistance));
                        float factor = newZoom / zoom;
                        viewMatrix.postScale(factor, factor, (event.getX(0) + event.getX(1)) / 2.0f,
                                (event.getY(0) + event.getY(1)) / 2.0f);
                        // The on-screen brush keeps its size while zoomed.
                        shapeRadiusRatio = shapeRadiusRatio * zoom / newZoom;
                        zoom = newZoom;
                    }
                    lastDistance = distance;
                } else {
                    viewMatrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
                    lastX = event.getX();
                    lastY = event.getY();
                }
                setImageMatrix(viewMatrix);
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

    /** savedBitmap becomes the state before the stroke in progress plus that stroke. */
    private void paintCurrent() {
        Bitmap reveal = revealSource();
        if (reveal == null || beforeStroke == null) {
            return;
        }
        Canvas canvas = new Canvas(savedBitmap);
        canvas.drawBitmap(beforeStroke, 0, 0, null);
        drawStroke(canvas, current, current.gray ? gray(reveal) : reveal);
        invalidate();
    }

    /** What the brush reveals: the splash screen's original photo, else revealBitmap. */
    private Bitmap revealSource() {
        if (getContext() instanceof SplashLayout) {
            return SplashLayout.originalBitmap;
        }
        return revealBitmap;
    }

    private Bitmap graySource, grayCopy;

    /** A gray copy of source, kept while source stays the same. */
    private Bitmap gray(Bitmap source) {
        if (source == graySource && grayCopy != null) {
            return grayCopy;
        }
        Bitmap gray = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        ColorMatrix colorMatrix = new ColorMatrix();
        colorMatrix.setSaturation(0f);
        Paint paint = new Paint();
        paint.setColorFilter(new ColorMatrixColorFilter(colorMatrix));
        new Canvas(gray).drawBitmap(source, 0, 0, paint);
        graySource = source;
        grayCopy = gray;
        return gray;
    }

    /** Draws the stroke with reveal's pixels, reveal stretched over the canvas. */
    private static void drawStroke(Canvas canvas, Stroke stroke, Bitmap reveal) {
        BitmapShader shader = new BitmapShader(reveal, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        Matrix local = new Matrix();
        local.setScale((float) canvas.getWidth() / reveal.getWidth(), (float) canvas.getHeight() / reveal.getHeight());
        shader.setLocalMatrix(local);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(shader);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeWidth(stroke.radius * 2.0f);
        paint.setAlpha(stroke.alpha);
        canvas.drawPath(stroke.path, paint);
    }

    /**
     * The painted result at the size of source (the square effect dialogs pass the photo): the
     * displayed picture with the strokes revealing source, or source itself while nothing has
     * been shown.
     */
    public Bitmap getEditedBitmap(Bitmap source) {
        if (displayBitmap == null) {
            return source;
        }
        Bitmap result = displayBitmap.copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(result);
        for (Stroke stroke : strokes) {
            drawStroke(canvas, stroke, stroke.gray ? gray(source) : source);
        }
        return Bitmap.createScaledBitmap(result, source.getWidth(), source.getHeight(), true);
    }
}
