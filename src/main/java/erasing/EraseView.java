/*
 * The cut-out eraser's canvas: it shows the cut-out over the background pattern and, in mode 1
 * erases and in mode 2 restores where the user drags (a cursor drawn offset pixels above the
 * finger), in mode 3 erases by colour (the touched colour's connected area, within threshold) and
 * in mode 4 keeps only what lies inside a traced outline; mode 0 leaves touches to the screen's
 * pan and zoom. The last ten finished actions are kept so applyHistory can undo (true) or redo
 * (false) them, and the history listener shows on the screen's undo and redo icons whether a step
 * is left.
 */
package erasing;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

import java.util.ArrayDeque;
import java.util.ArrayList;

import app.libraries.DelegatingHandler;
import jp.gartenia.android.photo_editor_pro.eraser.StickerEraseActivity;
import util.DensityUtils;

public class EraseView extends ImageView {
    public ProgressDialog loadingDialog;
    public Bitmap sourceBitmap;
    public Bitmap resultBitmap;
    public boolean drawEnabled = true;
    /** 0 pan/zoom, 1 erase, 2 restore, 3 erase by colour, 4 keep inside an outline. */
    public int mode = 1;
    /** Distance of the cursor above the finger, in pixels. */
    public int offset;
    public int brushSize = 40;
    public int threshold = 30;
    /** Undo steps kept, each a full copy of the cut-out; older steps fold into undoBase. */
    private static final int MAX_HISTORY = 10;
    public final ArrayList<Bitmap> history = new ArrayList<>();
    public int currentIndex = -1;
    /** The state before the oldest kept step: the cut-out, or the last step folded out of history. */
    private Bitmap undoBase;
    /** The history listener: it updates the screen's undo and redo icons. */
    public DelegatingHandler listener;

    private final Path path = new Path();
    private float cursorX, cursorY;
    private boolean touching;
    private final Paint cursorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint outlinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public EraseView(Context context) {
        super(context);
        init();
    }

    public EraseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setScaleType(ScaleType.FIT_XY);
        cursorPaint.setStyle(Paint.Style.STROKE);
        cursorPaint.setStrokeWidth(3.0f);
        cursorPaint.setColor(Color.RED);
        outlinePaint.setStyle(Paint.Style.STROKE);
        outlinePaint.setStrokeWidth(4.0f);
        outlinePaint.setColor(Color.BLUE);
    }

    public void setImage(Bitmap bitmap) {
        sourceBitmap = bitmap;
        resultBitmap = bitmap == null ? null : bitmap.copy(Bitmap.Config.ARGB_8888, true);
        history.clear();
        currentIndex = -1;
        undoBase = bitmap;
        setImageBitmap(resultBitmap);
        updateHistoryIcons();
    }

    public void setDrawEnabled(boolean enabled) {
        this.drawEnabled = enabled;
    }

    public void setMODE(int mode) {
        this.mode = mode;
    }

    public int getOffset() {
        return offset;
    }

    public void setOffset(int offset) {
        this.offset = offset;
        invalidate();
    }

    public void setBrushSize(int size) {
        this.brushSize = size;
        invalidate();
    }

    public void setThreshold(int threshold) {
        this.threshold = threshold;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The check pattern behind the transparent parts of the cut-out.
        if (StickerEraseActivity.patternShader != null) {
            Paint pattern = new Paint();
            pattern.setShader(StickerEraseActivity.patternShader);
            canvas.drawRect(0, 0, getWidth(), getHeight(), pattern);
        }
        super.onDraw(canvas);
        if (touching && drawEnabled) {
            if (mode == 4) {
                canvas.drawPath(viewPath(), outlinePaint);
            } else {
                canvas.drawCircle(cursorX, cursorY, brushSize / 2.0f, cursorPaint);
            }
        }
    }

    /** The traced outline in view coordinates. */
    private Path viewPath() {
        Path shown = new Path(path);
        android.graphics.Matrix toView = new android.graphics.Matrix();
        toView.setScale(1.0f / bitmapScale(), 1.0f / bitmapScale());
        shown.transform(toView);
        return shown;
    }

    /** Bitmap pixels per view pixel. */
    private float bitmapScale() {
        return getWidth() > 0 ? (float) resultBitmap.getWidth() / getWidth() : 1.0f;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!drawEnabled || mode == 0 || resultBitmap == null) {
            return false;
        }
        // The action happens at the cursor, offset pixels above the finger.
        cursorX = event.getX();
        cursorY = event.getY() - offset;
        float x = cursorX * bitmapScale();
        float y = cursorY * bitmapScale();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                touching = true;
                path.reset();
                path.moveTo(x, y);
                if (mode == 3) {
                    eraseColour(x, y);
                } else if (mode != 4) {
                    path.lineTo(x + 0.1f, y);
                    brush(path);
                    path.reset();
                    path.moveTo(x, y);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (mode == 3) {
                    eraseColour(x, y);
                } else if (mode == 4) {
                    path.lineTo(x, y);
                } else {
                    path.lineTo(x, y);
                    brush(path);
                    path.reset();
                    path.moveTo(x, y);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                touching = false;
                if (mode == 4) {
                    path.close();
                    keepInside(path);
                }
                path.reset();
                pushHistory();
                break;
            default:
                break;
        }
        invalidate();
        return true;
    }

    /** Mode 1 clears the brush's track, mode 2 paints the picture's own pixels back into it. */
    private void brush(Path segment) {
        Paint paint = new Paint();
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeWidth(brushSize * bitmapScale());
        if (mode == 2) {
            paint.setShader(new BitmapShader(sourceBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
        } else {
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        }
        new Canvas(resultBitmap).drawPath(segment, paint);
    }

    /** Clears everything outside the closed outline. */
    private void keepInside(Path outline) {
        RectF bounds = new RectF();
        outline.computeBounds(bounds, true);
        if (bounds.width() < 1 || bounds.height() < 1) {
            return;
        }
        Path outside = new Path(outline);
        outside.setFillType(Path.FillType.INVERSE_WINDING);
        Paint paint = new Paint();
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        new Canvas(resultBitmap).drawPath(outside, paint);
    }

    /** Clears the area of pixels connected to (x, y) whose colour is within threshold of its. */
    private void eraseColour(float fx, float fy) {
        int width = resultBitmap.getWidth();
        int height = resultBitmap.getHeight();
        int x0 = (int) fx;
        int y0 = (int) fy;
        if (x0 < 0 || y0 < 0 || x0 >= width || y0 >= height) {
            return;
        }
        int[] pixels = new int[width * height];
        resultBitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        int target = pixels[y0 * width + x0];
        if (Color.alpha(target) == 0) {
            return;
        }
        boolean[] seen = new boolean[pixels.length];
        ArrayDeque<Integer> queue = new ArrayDeque<>();
        queue.add(y0 * width + x0);
        seen[y0 * width + x0] = true;
        while (!queue.isEmpty()) {
            int index = queue.poll();
            pixels[index] = Color.TRANSPARENT;
            int px = index % width;
            int py = index / width;
            int[] next = {px > 0 ? index - 1 : -1, px < width - 1 ? index + 1 : -1,
                    py > 0 ? index - width : -1, py < height - 1 ? index + width : -1};
            for (int n : next) {
                if (n >= 0 && !seen[n] && Color.alpha(pixels[n]) != 0 && close(pixels[n], target)) {
                    seen[n] = true;
                    queue.add(n);
                }
            }
        }
        resultBitmap.setPixels(pixels, 0, width, 0, 0, width, height);
    }

    private boolean close(int a, int b) {
        return Math.abs(Color.red(a) - Color.red(b)) <= threshold
                && Math.abs(Color.green(a) - Color.green(b)) <= threshold
                && Math.abs(Color.blue(a) - Color.blue(b)) <= threshold;
    }

    /** Keeps the state after an action; a new action drops the steps that were undone. */
    private void pushHistory() {
        while (history.size() > currentIndex + 1) {
            history.remove(history.size() - 1);
        }
        history.add(resultBitmap.copy(Bitmap.Config.ARGB_8888, false));
        if (history.size() > MAX_HISTORY) {
            undoBase = history.remove(0);
        }
        currentIndex = history.size() - 1;
        updateHistoryIcons();
    }

    /** Steps back (undo true) or forward (undo false) through the kept strokes. */
    public void applyHistory(boolean undo) {
        int index = undo ? currentIndex - 1 : currentIndex + 1;
        if (index < -1 || index >= history.size()) {
            return;
        }
        currentIndex = index;
        Bitmap shown = index < 0 ? undoBase : history.get(index);
        if (shown != null) {
            resultBitmap = shown.copy(Bitmap.Config.ARGB_8888, true);
            setImageBitmap(resultBitmap);
        }
        updateHistoryIcons();
    }

    /** Tells the history listener (the screen's undo and redo icons) how many steps are left. */
    private void updateHistoryIcons() {
        if (listener != null) {
            listener.setUndoCount(currentIndex + 1, currentIndex >= 0);
            listener.setRedoCount(history.size() - (currentIndex + 1), currentIndex + 1 < history.size());
        }
    }

    /**
     * The cut-out as erased so far, with a transparent margin around it: the screen's 42 dp
     * margin at this view's scale of the canvas, which the screen crops off again.
     */
    public Bitmap getFinalBitmap() {
        if (resultBitmap == null) {
            return null;
        }
        float scale = StickerEraseActivity.canvasWidth > 0
                ? (float) resultBitmap.getWidth() / StickerEraseActivity.canvasWidth : 1.0f;
        int margin = Math.round(DensityUtils.dpToPx(getContext(), 42) * scale);
        Bitmap padded = Bitmap.createBitmap(resultBitmap.getWidth() + margin * 2,
                resultBitmap.getHeight() + margin * 2, Bitmap.Config.ARGB_8888);
        new Canvas(padded).drawBitmap(resultBitmap, margin, margin, null);
        return padded;
    }
}
