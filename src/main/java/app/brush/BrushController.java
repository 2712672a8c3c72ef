// Skeleton: its behaviour comes with issue #11.
/*
 * The editor's brush view, laid over the photo: paint (type 1), neon (type 2) and magic/pattern
 * (type 3) brushes plus an eraser. Strokes are kept in paths; undoStack and redoStack hold stroke
 * groups (List<BrushStroke>) that the editor moves between them.
 */
package app.brush;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.Stack;

import listeners.BrushViewChangeListener;

public class BrushController extends View {
    public final Stack<BrushStroke> paths = new Stack<>();
    public final Stack undoStack = new Stack();
    public final Stack redoStack = new Stack();
    public BrushViewChangeListener changeListener;
    public BrushItem currentMagicBrush;
    /** 1 paint, 2 neon, 3 magic. */
    public int brushType = 1;
    public boolean drawingEnabled;
    public boolean eraserMode;
    public float brushSize = 25.0f;
    public float eraserSize = 50.0f;
    public int paintOpacity = 255;
    public int magicOpacity = 255;
    public int brushColor = Color.BLACK;

    public BrushController(Context context) {
        super(context);
    }

    public BrushController(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setBrushViewChangeListener(BrushViewChangeListener listener) {
        this.changeListener = listener;
    }

    public void setCurrentMagicBrush(BrushItem item) {
        this.currentMagicBrush = item;
    }

    public void setBrushSize(float size) {
        this.brushSize = size;
        this.eraserMode = false;
    }

    public void setBrushEraserSize(float size) {
        this.eraserSize = size;
    }

    public void setPaintOpacity(int opacity) {
        this.paintOpacity = opacity;
    }

    public void setMagicOpacity(int opacity) {
        this.magicOpacity = opacity;
    }

    public void setBrushColor(int color) {
        this.brushColor = color;
        this.eraserMode = false;
    }

    public void setBrushType(int type) {
        this.brushType = type;
    }

    public void setDrawingEnabled(boolean enabled) {
        this.drawingEnabled = enabled;
        setVisibility(enabled ? View.VISIBLE : View.GONE);
    }

    public void enableEraser() {
        this.eraserMode = true;
    }

    /** Drops every stroke and both histories. */
    public void clearAll() {
        paths.clear();
        undoStack.clear();
        redoStack.clear();
        invalidate();
    }

    /** Draws the strokes onto a copy of the bitmap and returns the copy. */
    public Bitmap drawOnto(Bitmap bitmap) {
        Bitmap result = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(result);
        float sx = getWidth() > 0 ? (float) result.getWidth() / getWidth() : 1.0f;
        float sy = getHeight() > 0 ? (float) result.getHeight() / getHeight() : 1.0f;
        canvas.scale(sx, sy);
        for (BrushStroke stroke : paths) {
            canvas.drawPath(stroke.path, stroke.paint);
        }
        return result;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (BrushStroke stroke : paths) {
            canvas.drawPath(stroke.path, stroke.paint);
        }
    }
}
