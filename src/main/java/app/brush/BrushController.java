/*
 * The editor's brush view, laid over the photo: paint (type 1), neon (type 2) and magic/pattern
 * (type 3) brushes plus an eraser. Strokes are kept in paths; undoStack and redoStack hold stroke
 * groups (List<BrushStroke>) that the editor moves between them.
 *
 * A finger stroke makes one group: a paint stroke is one line in the brush colour at paintOpacity;
 * a neon stroke is a blurred outer line in the brush colour with a light core line on it; a magic
 * stroke stamps the current BrushItem's bitmaps, one after the other, along its path at
 * magicOpacity; an eraser stroke clears the strokes under it (never the photo: the strokes are
 * drawn in a layer of their own). A finished group goes onto undoStack, empties redoStack and is
 * reported to changeListener.
 *
 * As in the PhotoEditor brush view it is modelled on, choosing a brush type, size, colour or
 * opacity turns brush drawing on (and leaves the eraser); enableEraser turns erasing on. The
 * editor's panels open a brush by turning drawing off and then setting the type, so the type is
 * what leaves the brush ready to draw.
 */
package app.brush;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;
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

    /** The group of the stroke being drawn; null between strokes. */
    private List<BrushStroke> currentGroup;
    /** The line of the stroke being drawn (paint, neon, eraser); null for a magic stroke. */
    private Path currentPath;
    private float lastX, lastY;
    /** Magic stroke: distance walked since the last stamp, and the next stamp's index. */
    private float stampDistance;
    private int stampIndex;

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
        setDrawingEnabled(true);
    }

    public void setBrushEraserSize(float size) {
        this.eraserSize = size;
    }

    public void setPaintOpacity(int opacity) {
        this.paintOpacity = opacity;
        setDrawingEnabled(true);
    }

    public void setMagicOpacity(int opacity) {
        this.magicOpacity = opacity;
        setDrawingEnabled(true);
    }

    public void setBrushColor(int color) {
        this.brushColor = color;
        setDrawingEnabled(true);
    }

    public void setBrushType(int type) {
        this.brushType = type;
        setDrawingEnabled(true);
    }

    /** Turning drawing on draws with the brush (not the eraser); off hides the strokes' layer. */
    public void setDrawingEnabled(boolean enabled) {
        this.drawingEnabled = enabled;
        if (enabled) {
            this.eraserMode = false;
        }
        setVisibility(enabled ? View.VISIBLE : View.GONE);
    }

    public void enableEraser() {
        this.drawingEnabled = true;
        this.eraserMode = true;
        setVisibility(View.VISIBLE);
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
        if (paths.isEmpty()) {
            return result;
        }
        // The strokes get a layer of their own, so the eraser's strokes clear strokes, not photo.
        Bitmap layer = Bitmap.createBitmap(result.getWidth(), result.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(layer);
        float sx = getWidth() > 0 ? (float) result.getWidth() / getWidth() : 1.0f;
        float sy = getHeight() > 0 ? (float) result.getHeight() / getHeight() : 1.0f;
        canvas.scale(sx, sy);
        drawStrokes(canvas);
        new Canvas(result).drawBitmap(layer, 0, 0, null);
        layer.recycle();
        return result;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = canvas.saveLayer(0, 0, getWidth(), getHeight(), null);
        drawStrokes(canvas);
        canvas.restoreToCount(count);
    }

    private void drawStrokes(Canvas canvas) {
        for (BrushStroke stroke : paths) {
            canvas.drawPath(stroke.path, stroke.paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!drawingEnabled) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startStroke(x, y);
                break;
            case MotionEvent.ACTION_MOVE:
                if (currentGroup != null) {
                    for (int i = 0; i < event.getHistorySize(); i++) {
                        moveStroke(event.getHistoricalX(i), event.getHistoricalY(i));
                    }
                    moveStroke(x, y);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (currentGroup != null) {
                    endStroke(x, y);
                }
                break;
            default:
                return true;
        }
        invalidate();
        return true;
    }

    private void startStroke(float x, float y) {
        currentGroup = new ArrayList<>();
        redoStack.clear();
        lastX = x;
        lastY = y;
        if (!eraserMode && brushType == 3) {
            currentPath = null;
            stampDistance = 0.0f;
            stampIndex = 0;
            stamp(x, y);
            return;
        }
        currentPath = new Path();
        currentPath.moveTo(x, y);
        if (eraserMode) {
            addStroke(currentPath, eraserPaint());
        } else if (brushType == 2) {
            addStroke(currentPath, neonGlowPaint());
            addStroke(currentPath, neonCorePaint());
        } else {
            addStroke(currentPath, linePaint());
        }
    }

    private void moveStroke(float x, float y) {
        if (currentPath == null) {
            walkStamps(x, y);
        } else {
            currentPath.quadTo(lastX, lastY, (x + lastX) / 2.0f, (y + lastY) / 2.0f);
        }
        lastX = x;
        lastY = y;
    }

    private void endStroke(float x, float y) {
        if (currentPath == null) {
            walkStamps(x, y);
        } else {
            currentPath.lineTo(x, y);
        }
        if (!currentGroup.isEmpty()) {
            undoStack.push(currentGroup);
            if (changeListener != null) {
                changeListener.onViewAdd(this);
            }
        }
        currentGroup = null;
        currentPath = null;
    }

    private void addStroke(Path path, Paint paint) {
        BrushStroke stroke = new BrushStroke(path, paint);
        currentGroup.add(stroke);
        paths.push(stroke);
    }

    /** Side of a magic stamp (its longer side): the brush's diameter, twice its size. */
    private float stampSide() {
        return Math.max(1.0f, brushSize * 2.0f);
    }

    /** Stamps along the line from the last point to (x, y), one stamp every stampSide. */
    private void walkStamps(float x, float y) {
        float dx = x - lastX;
        float dy = y - lastY;
        float length = (float) Math.hypot(dx, dy);
        float spacing = stampSide();
        float walked = 0.0f;
        while (length > 0.0f && stampDistance + (length - walked) >= spacing) {
            walked += spacing - stampDistance;
            stampDistance = 0.0f;
            float t = walked / length;
            stamp(lastX + dx * t, lastY + dy * t);
        }
        stampDistance += length - walked;
    }

    /** One stamp of the magic brush centred on (x, y): a rectangle filled with the next bitmap. */
    private void stamp(float x, float y) {
        BrushItem item = currentMagicBrush;
        if (item == null || item.bitmaps.isEmpty()) {
            return;
        }
        Bitmap bitmap = item.bitmaps.get(stampIndex++ % item.bitmaps.size());
        float scale = stampSide() / Math.max(bitmap.getWidth(), bitmap.getHeight());
        float width = bitmap.getWidth() * scale;
        float height = bitmap.getHeight() * scale;
        RectF rect = new RectF(x - width / 2.0f, y - height / 2.0f, x + width / 2.0f, y + height / 2.0f);
        Path path = new Path();
        path.addRect(rect, Path.Direction.CW);
        BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        Matrix matrix = new Matrix();
        matrix.setScale(scale, scale);
        matrix.postTranslate(rect.left, rect.top);
        shader.setLocalMatrix(matrix);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        paint.setStyle(Paint.Style.FILL);
        paint.setShader(shader);
        paint.setAlpha(magicOpacity);
        addStroke(path, paint);
    }

    private static Paint strokePaint(float width) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(width);
        return paint;
    }

    private Paint linePaint() {
        Paint paint = strokePaint(brushSize);
        paint.setColor(brushColor);
        paint.setAlpha(paintOpacity);
        return paint;
    }

    /** The neon glow: a line in the brush colour, blurred over half the brush size. */
    private Paint neonGlowPaint() {
        Paint paint = strokePaint(brushSize);
        paint.setColor(brushColor);
        paint.setMaskFilter(new BlurMaskFilter(Math.max(1.0f, brushSize / 2.0f), BlurMaskFilter.Blur.NORMAL));
        return paint;
    }

    /** The neon core: a white line a third of the brush size. */
    private Paint neonCorePaint() {
        Paint paint = strokePaint(Math.max(1.0f, brushSize / 3.0f));
        paint.setColor(Color.WHITE);
        return paint;
    }

    private Paint eraserPaint() {
        Paint paint = strokePaint(eraserSize);
        paint.setColor(Color.BLACK);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        return paint;
    }
}
