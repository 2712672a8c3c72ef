// Skeleton: its behaviour comes with issue #13.
/*
 * The mosaic dialog's paint-over view: it shows the photo, and each finger stroke with the chosen
 * mosaic brush (blur, pixelate or pattern, a MosaicItem) clears the photo along the stroke so the
 * effect image below shows through. Strokes are kept for redrawing (strokes) and for undo/redo
 * (undoStack, redoStack). The brush width is set by setBrushBitmapSize.
 */
package jp.gartenia.android.photo_editor_pro.polish;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import java.util.Stack;

import app.polish.ui.MosaicItem;
import mosaic.MosaicStroke;

public class PolishMosaicView extends AppCompatImageView {
    public final Stack<MosaicStroke> strokes = new Stack<>();
    public final Stack<MosaicStroke> undoStack = new Stack<>();
    public final Stack<MosaicStroke> redoStack = new Stack<>();
    public MosaicItem mosaicItem;
    public int brushBitmapSize = 30;

    public PolishMosaicView(Context context) {
        super(context);
    }

    public PolishMosaicView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMosaicItem(MosaicItem item) {
        this.mosaicItem = item;
    }

    public void setBrushBitmapSize(int size) {
        this.brushBitmapSize = size;
    }
}
