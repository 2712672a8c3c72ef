/*
 * The editor canvas, four layers over one another: the photo (imageView), the GL filter view that
 * shows it with the pending filter, the brush view that holds the pending strokes, and on top the
 * stickers that the sticker view it extends draws. The canvas takes the photo's aspect ratio inside
 * the room its parent gives it, so every layer covers exactly the photo and a point of any layer
 * maps to the same point of the photo. setImageSource shows a new photo and records it in the undo
 * history; setImageSourceUndoRedo shows a photo from that history without recording it.
 *
 * Brush layer: the BrushController is the third child, the same size as the photo on screen. It
 * draws its strokes in its own coordinates, takes the touches while drawing is enabled (before the
 * stickers), and drawOnto(Bitmap) lays its strokes onto a bitmap of the photo, scaled from its size.
 */
package jp.gartenia.android.photo_editor_pro.polish;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.List;

import app.brush.BrushController;
import app.sticker.Sticker;
import gl.FilterView;
import sticker.CollageCallback;

public class PolishView extends CollageCallback {
    /** The photo as it is, without the pending filter: pressing compare shows this layer. */
    public ImageView imageView;
    /** The filter layer: the photo with the pending filter and intensity. */
    public FilterView glSurfaceView;
    /** The brush layer: the pending strokes. */
    public BrushController brushDrawingView;
    public Bitmap currentBitmap;
    /** Every photo shown through setImageSource, oldest first. */
    public final List<Bitmap> history = new ArrayList<>();
    /** Index in history of the photo shown. */
    public int historyIndex = -1;

    public PolishView(Context context) {
        super(context);
        init(context);
    }

    public PolishView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        addView(imageView, layerParams());

        // The filter view is the visible layer of the photo: reading the result back goes through it.
        glSurfaceView = new FilterView(context);
        addView(glSurfaceView, layerParams());

        brushDrawingView = new BrushController(context);
        brushDrawingView.setVisibility(GONE);
        addView(brushDrawingView, layerParams());
    }

    private static RelativeLayout.LayoutParams layerParams() {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        return params;
    }

    /** Takes the largest size of the photo's aspect ratio that fits the room it is given. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Bitmap bitmap = currentBitmap;
        int maxWidth = MeasureSpec.getSize(widthMeasureSpec);
        int maxHeight = MeasureSpec.getSize(heightMeasureSpec);
        if (bitmap != null && bitmap.getWidth() > 0 && bitmap.getHeight() > 0 && maxWidth > 0) {
            if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED || maxHeight <= 0) {
                maxHeight = Integer.MAX_VALUE;
            }
            float scale = Math.min((float) maxWidth / bitmap.getWidth(), (float) maxHeight / bitmap.getHeight());
            int width = Math.max(1, Math.round(bitmap.getWidth() * scale));
            int height = Math.max(1, Math.round(bitmap.getHeight() * scale));
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /** The stickers keep their place on the photo when the canvas is laid out at another size. */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (oldw > 0 && oldh > 0) {
            for (Sticker sticker : getStickers()) {
                sticker.matrix.postScale((float) w / oldw, (float) h / oldh);
            }
        }
    }

    /** While the brush layer draws, its strokes take the touches before the stickers do. */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (brushDrawingView.drawingEnabled) {
            return false;
        }
        return super.onInterceptTouchEvent(event);
    }

    public void setImageSource(Bitmap bitmap) {
        // A new photo drops the redo part of the history.
        while (history.size() > historyIndex + 1) {
            history.remove(history.size() - 1);
        }
        history.add(bitmap);
        historyIndex = history.size() - 1;
        setImageSourceUndoRedo(bitmap);
    }

    public void setImageSourceUndoRedo(Bitmap bitmap) {
        currentBitmap = bitmap;
        imageView.setImageBitmap(bitmap);
        glSurfaceView.setImageBitmap(bitmap);
        requestLayout();
        invalidate();
    }

    public Bitmap getCurrentBitmap() {
        return currentBitmap;
    }

    public FilterView getGLSurfaceView() {
        return glSurfaceView;
    }

    public BrushController getBrushDrawingView() {
        return brushDrawingView;
    }

    public void setFilterEffect(String config) {
        glSurfaceView.setFilterWithConfig(config);
    }

    public void setFilterIntensity(float intensity) {
        glSurfaceView.setFilterIntensity(intensity);
    }

    /**
     * The photo at its own size with the brush strokes and the stickers laid on it, each scaled from
     * the canvas's size on screen. The filter layer is not part of it: a filter is applied through
     * the filter view's own read-back.
     */
    public Bitmap renderLayers() {
        Bitmap bitmap = currentBitmap;
        if (bitmap == null) {
            return null;
        }
        Bitmap result = brushDrawingView.drawOnto(bitmap);
        if (getWidth() > 0 && getHeight() > 0) {
            Canvas canvas = new Canvas(result);
            canvas.scale((float) result.getWidth() / getWidth(), (float) result.getHeight() / getHeight());
            for (Sticker sticker : new ArrayList<>(getStickers())) {
                if (sticker.visible) {
                    sticker.draw(canvas);
                }
            }
        }
        return result;
    }
}
