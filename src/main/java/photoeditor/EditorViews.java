/*
 * Ties the editor canvas together, in the manner of the PhotoEditor controller: the PolishView
 * (parentView), its brush view and its GL filter view. Brush type, drawing mode, eraser and filter
 * changes go through it, and it keeps the views added to the canvas (addedViews) and those undone
 * (redoViews). It listens to the brush view for new stroke groups.
 */
package photoeditor;

import android.view.View;

import java.util.List;

import app.brush.BrushController;
import app.collage.BitmapSlot;
import gl.FilterView;
import jp.gartenia.android.photo_editor_pro.polish.PolishView;
import listeners.BrushViewChangeListener;
import listeners.EditorHost;

public class EditorViews implements BrushViewChangeListener {
    public PolishView parentView;
    public BrushController brushView;
    public FilterView glSurfaceView;
    public List<View> addedViews;
    public List<View> redoViews;
    public List<View> viewHistory;
    public EditorHost host;

    /** 1 paint, 2 neon, 3 magic. */
    public void setBrushType(int type) {
        if (brushView != null) {
            brushView.setBrushType(type);
        }
    }

    public void setBrushDrawingMode(boolean enabled) {
        if (brushView != null) {
            brushView.setDrawingEnabled(enabled);
        }
    }

    public void clearBrushDrawing() {
        if (brushView != null) {
            brushView.clearAll();
        }
    }

    public void enableEraser() {
        if (brushView != null) {
            brushView.enableEraser();
        }
    }

    public void setFilterEffect(String config) {
        parentView.setFilterEffect(config);
    }

    /**
     * Hands the canvas image, with the strokes and stickers drawn in, to the slot. It is rendered on
     * the UI thread, which owns the canvas's size and the stickers: the caller waits on the slot
     * from a worker thread while the UI thread may lay the canvas out anew.
     */
    public void captureBitmap(BitmapSlot slot) {
        parentView.post(() -> slot.setBitmap(parentView.renderLayers()));
    }

    @Override
    public void onViewAdd(BrushController brushController) {
        if (redoViews != null && redoViews.size() > 0) {
            redoViews.remove(redoViews.size() - 1);
        }
        if (addedViews != null) {
            addedViews.add(brushController);
        }
    }
}
