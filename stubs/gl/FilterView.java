/*
 * Stand-in for the CGE engine's image view (org.wysaid's ImageGLSurfaceView, gpuimage-plus, native,
 * not served), which the app names gl.FilterView: the editor's GL filter view over the photo. It
 * hands the image, the filter config and the intensity to the CGE engine (CGEImageHandler) and
 * shows the engine's result fitted into the view (aspect fit, the render viewport). Under the CGE
 * stand-in the result is a copy of the image. getResultBitmap reads the result back at the image's
 * size. It draws on the view's canvas, and the view applies its alpha there (onSetAlpha), so
 * hiding it (alpha 0) shows the unfiltered photo beneath.
 */
package gl;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;

import org.wysaid.nativePort.CGEImageHandler;

public class FilterView extends GLSurfaceView {
    public Bitmap image;
    public String filterConfig = "";
    public float filterIntensity = 1.0f;
    /** The engine the image is filtered with. */
    public final CGEImageHandler imageHandler = new CGEImageHandler();
    /** The engine's last result: the image as shown. */
    public Bitmap result;
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);

    /** Area of the view the image is drawn in. */
    public static final class Viewport {
        public int x;
        public int y;
        public int width;
        public int height;
    }

    public final Viewport renderViewport = new Viewport();

    public FilterView(Context context) {
        super(context);
        setWillNotDraw(false);
    }

    public FilterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
    }

    public void setImageBitmap(Bitmap bitmap) {
        this.image = bitmap;
        synchronized (imageHandler) {
            imageHandler.initWithBitmap(bitmap);
        }
        calcViewport();
        render();
    }

    /** A new config is a new filter, which the engine runs at full intensity until told otherwise. */
    public void setFilterWithConfig(String config) {
        this.filterConfig = config;
        this.filterIntensity = 1.0f;
        synchronized (imageHandler) {
            imageHandler.setFilterWithConfig(config);
        }
        render();
    }

    public void setFilterIntensity(float intensity) {
        this.filterIntensity = intensity;
        synchronized (imageHandler) {
            imageHandler.setFilterIntensity(intensity);
        }
        render();
    }

    public Viewport getRenderViewport() {
        return renderViewport;
    }

    /** Receives the filtered image read back from the view. */
    public interface QueryResultBitmapCallback {
        void get(Bitmap bitmap);
    }

    /** Reads back the image as shown (filter applied) and hands it to the callback. */
    public void getResultBitmap(QueryResultBitmapCallback callback) {
        Bitmap bitmap;
        synchronized (imageHandler) {
            imageHandler.processFilters();
            bitmap = imageHandler.getResultBitmap();
        }
        callback.get(bitmap);
    }

    /** Runs the engine on the image and shows its result. */
    private void render() {
        Bitmap bitmap = null;
        if (image != null) {
            synchronized (imageHandler) {
                imageHandler.processFilters();
                bitmap = imageHandler.getResultBitmap();
            }
        }
        result = bitmap;
        postInvalidate();
    }

    /** Fits the image into the view keeping its aspect (the image's own size before layout). */
    private void calcViewport() {
        if (image == null) {
            return;
        }
        int viewWidth = getWidth();
        int viewHeight = getHeight();
        if (viewWidth <= 0 || viewHeight <= 0) {
            renderViewport.x = 0;
            renderViewport.y = 0;
            renderViewport.width = image.getWidth();
            renderViewport.height = image.getHeight();
            return;
        }
        float imageRatio = image.getWidth() / (float) image.getHeight();
        if (imageRatio < viewWidth / (float) viewHeight) {
            renderViewport.height = viewHeight;
            renderViewport.width = (int) (viewHeight * imageRatio);
        } else {
            renderViewport.width = viewWidth;
            renderViewport.height = (int) (viewWidth / imageRatio);
        }
        renderViewport.x = (viewWidth - renderViewport.width) / 2;
        renderViewport.y = (viewHeight - renderViewport.height) / 2;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        calcViewport();
    }

    /** A SurfaceView applies its alpha to its surface itself; this one draws on the canvas, which the view fades. */
    @Override
    protected boolean onSetAlpha(int alpha) {
        return false;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Bitmap bitmap = result;
        if (bitmap != null && !bitmap.isRecycled()) {
            canvas.drawBitmap(bitmap, null, new Rect(renderViewport.x, renderViewport.y,
                    renderViewport.x + renderViewport.width, renderViewport.y + renderViewport.height), paint);
        }
    }
}
