// Skeleton: its behaviour comes with issue #11.
/*
 * The editor canvas: a sticker view holding the photo, the GL filter view over it and the brush
 * view on top. setImageSource shows a new photo and records it in the undo history;
 * setImageSourceUndoRedo shows a photo from that history without recording it.
 */
package jp.gartenia.android.photo_editor_pro.polish;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.List;

import app.brush.BrushController;
import gl.FilterView;
import sticker.CollageCallback;

public class PolishView extends CollageCallback {
    public ImageView imageView;
    public FilterView glSurfaceView;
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
        imageView.setAdjustViewBounds(true);
        RelativeLayout.LayoutParams imageParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        imageParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        addView(imageView, imageParams);

        // The filter view is the visible layer of the photo: reading the result back goes through it.
        glSurfaceView = new FilterView(context);
        RelativeLayout.LayoutParams glParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        addView(glSurfaceView, glParams);

        brushDrawingView = new BrushController(context);
        brushDrawingView.setVisibility(GONE);
        RelativeLayout.LayoutParams brushParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        addView(brushDrawingView, brushParams);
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
}
