/*
 * The collage canvas: the photos laid out in the areas of a QueShotLayout (pan, zoom, swap,
 * border drag, selection of one cell), their padding, corner radius and aspect ratio, the
 * background, and a layer of stickers with corner handles on top.
 *
 * Cells: a tap selects a cell (and tapping it again, or outside every cell, lets it go), one
 * finger pans the photo of a cell, two fingers zoom it, a line between cells is dragged to move
 * it, and a cell held still for half a second is picked up (DeferredTaskRunnable 13) and, dropped
 * on another cell, swaps photos with it. Released photos slide back to cover their areas.
 * Stickers: the sticker view it extends (CollageCallback) takes every touch that starts on a
 * sticker or one of its handles; the cells get the others.
 */
package jp.gartenia.android.photo_editor_pro.polish;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import java.util.ArrayList;
import java.util.List;

import app.collage.QueShotLayout;
import app.crop.AspectRatio;
import app.editor.listeners.DeferredTaskRunnable;
import app.sticker.Sticker;
import events.EditorCallback;
import events.EditorListener;
import grid.QueShotArea;
import grid.QueShotGrid;
import sticker.CollageCallback;

public class PolishGridView extends CollageCallback {
    /** touchState values: nothing, a photo panned, a photo zoomed, a line moved, a cell carried to swap. */
    public static final int STATE_NONE = 1;
    public static final int STATE_DRAG = 2;
    public static final int STATE_ZOOM = 3;
    public static final int STATE_MOVE_LINE = 4;
    public static final int STATE_SWAP = 5;

    public QueShotLayout queShotLayout;
    /** The selected cell (tapped, or picked for a tool), or null. */
    public QueShotGrid selectedGrid;
    public QueShotGrid prevHandlingGrid;
    public final ArrayList<QueShotGrid> queShotGrids = new ArrayList<>();
    /** Whether the handled sticker shows its frame and handles. */
    public boolean iconsEnabled;
    public EditorListener selectedListener;
    public EditorCallback unSelectedListener;
    /** Whether the cells answer touches. */
    public boolean touchEnable = true;
    /** A finger is down on a cell; the swap pick-up only happens while it stays down. */
    public boolean touchActive;
    public int touchState = STATE_NONE;
    /** Whether a cell held still can be picked up and swapped with another. */
    public boolean gridSelectionEnabled = true;
    public boolean needDrawLine;
    public boolean needDrawOuterLine;
    public int lineSize = 4;
    public int lineColor = Color.WHITE;
    public int selectedLineColor = Color.BLUE;
    public int handleBarColor = Color.BLUE;
    /** Milliseconds a released photo takes to slide back over its area. */
    public int animateDuration;
    public float collagePadding;
    public float collageRadian;
    public AspectRatio aspectRatio;
    /** 0 colour, 1 gradient/resource drawable, 2 custom (blurred photo) background. */
    public int backgroundResourceMode;

    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Runnable swapAction = new DeferredTaskRunnable(13, this);
    private final int touchSlop;
    private final float density;
    private QueShotGrid handlingGrid;
    private QueShotGrid swapTarget;
    private QueShotLayout.Line handlingLine;
    private float downX;
    private float downY;
    private float lastX;
    private float lastY;
    private float startDistance;
    private final PointF midPoint = new PointF();
    private boolean moved;
    /** The current gesture started on a sticker or a handle, so the sticker view handles it. */
    private boolean stickerGesture;

    public PolishGridView(Context context) {
        this(context, null);
    }

    public PolishGridView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PolishGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs);
        this.touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        this.density = context.getResources().getDisplayMetrics().density;
        this.linePaint.setStyle(Paint.Style.STROKE);
        this.linePaint.setStrokeCap(Paint.Cap.ROUND);
    }

    public void setQueShotLayout(QueShotLayout layout) {
        this.queShotGrids.clear();
        this.selectedGrid = null;
        this.prevHandlingGrid = null;
        this.queShotLayout = layout;
        if (layout != null) {
            layout.setPadding(this.collagePadding);
            layout.setRadian(this.collageRadian);
            layoutBounds();
        }
        invalidate();
    }

    /** Puts the current photos into another layout, repeating them when it has more areas. */
    public void updateLayout(QueShotLayout layout) {
        ArrayList<Drawable> drawables = new ArrayList<>();
        for (QueShotGrid grid : this.queShotGrids) {
            drawables.add(grid.drawable);
        }
        setQueShotLayout(layout);
        if (layout == null || drawables.isEmpty()) {
            return;
        }
        for (int i = 0; i < layout.getAreaCount(); i++) {
            addPiece(drawables.get(i % drawables.size()));
        }
    }

    public QueShotLayout getQueShotLayout() {
        return this.queShotLayout;
    }

    /** Adds a photo into the next free area; photos beyond the area count are left out. */
    public void addPiece(Bitmap bitmap) {
        BitmapDrawable drawable = new BitmapDrawable(getResources(), bitmap);
        drawable.setAntiAlias(true);
        drawable.setFilterBitmap(true);
        addPiece(drawable);
        postInvalidate();
    }

    private void addPiece(Drawable drawable) {
        if (this.queShotLayout == null || this.queShotGrids.size() >= this.queShotLayout.getAreaCount()) {
            return;
        }
        QueShotGrid grid = new QueShotGrid(drawable, this.queShotLayout.getArea(this.queShotGrids.size()));
        grid.fitArea();
        this.queShotGrids.add(grid);
    }

    /** Replaces the photo of the selected cell, placed anew to cover its area. */
    public void replacePiece(Bitmap bitmap) {
        if (this.selectedGrid != null) {
            BitmapDrawable drawable = new BitmapDrawable(getResources(), bitmap);
            drawable.setAntiAlias(true);
            drawable.setFilterBitmap(true);
            this.selectedGrid.setDrawable(drawable);
            this.selectedGrid.fitArea();
            invalidate();
        }
    }

    public List<QueShotGrid> getQueShotGrids() {
        return this.queShotGrids;
    }

    public QueShotGrid getQueShotGrid() {
        return this.selectedGrid;
    }

    public void setQueShotGrid(QueShotGrid grid) {
        this.selectedGrid = grid;
    }

    public void setPrevHandlingQueShotGrid(QueShotGrid grid) {
        this.prevHandlingGrid = grid;
    }

    public void setOnQueShotSelectedListener(EditorListener listener) {
        this.selectedListener = listener;
    }

    public void setOnQueShotUnSelectedListener(EditorCallback listener) {
        this.unSelectedListener = listener;
    }

    public void setTouchEnable(boolean enable) {
        this.touchEnable = enable;
    }

    /** Whether the stickers answer touches (the sticker view's lock, the other way round). */
    public void setEditable(boolean editable) {
        setLocked(!editable);
    }

    /** The stickers' lock under the name the filter task uses: false locks them like setEditable. */
    public void setHandlingEnabled(boolean enabled) {
        setEditable(enabled);
    }

    public void setGridSelectionEnabled(boolean enabled) {
        this.gridSelectionEnabled = enabled;
    }

    public void setNeedDrawLine(boolean need) {
        this.needDrawLine = need;
        invalidate();
    }

    public void setNeedDrawOuterLine(boolean need) {
        this.needDrawOuterLine = need;
        invalidate();
    }

    public void setLineSize(int size) {
        this.lineSize = size;
        invalidate();
    }

    public void setLineColor(int color) {
        this.lineColor = color;
        invalidate();
    }

    public void setSelectedLineColor(int color) {
        this.selectedLineColor = color;
        invalidate();
    }

    public void setHandleBarColor(int color) {
        this.handleBarColor = color;
        invalidate();
    }

    public void setAnimateDuration(int duration) {
        this.animateDuration = duration;
    }

    public float getCollagePadding() {
        return this.collagePadding;
    }

    public void setCollagePadding(float padding) {
        this.collagePadding = padding;
        if (this.queShotLayout != null) {
            this.queShotLayout.setPadding(padding);
            coverAreas();
        }
        invalidate();
    }

    public float getCollageRadian() {
        return this.collageRadian;
    }

    public void setCollageRadian(float radian) {
        this.collageRadian = radian;
        if (this.queShotLayout != null) {
            this.queShotLayout.setRadian(radian);
        }
        invalidate();
    }

    public AspectRatio getAspectRatio() {
        return this.aspectRatio;
    }

    /** Records the ratio; the activity sizes the view to it, and the new size lays the cells out. */
    public void setAspectRatio(AspectRatio ratio) {
        this.aspectRatio = ratio;
    }

    public int getBackgroundResourceMode() {
        return this.backgroundResourceMode;
    }

    public void setBackgroundResourceMode(int mode) {
        this.backgroundResourceMode = mode;
    }

    /** Lays the pieces out again in the view's size and moves them back over their areas. */
    public void refresh(boolean animate) {
        layoutBounds();
        for (QueShotGrid grid : this.queShotGrids) {
            grid.fillArea(this, animate ? this.animateDuration : 0);
        }
        invalidate();
    }

    /** Frees the photos. */
    public void recycle() {
        removeCallbacks(this.swapAction);
        this.queShotGrids.clear();
        this.selectedGrid = null;
        this.prevHandlingGrid = null;
        this.handlingGrid = null;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        layoutBounds();
        for (QueShotGrid grid : this.queShotGrids) {
            grid.fitArea();
        }
        invalidate();
    }

    private void layoutBounds() {
        if (this.queShotLayout == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        this.queShotLayout.setOuterBounds(new RectF(getPaddingLeft(), getPaddingTop(),
                getWidth() - getPaddingRight(), getHeight() - getPaddingBottom()));
    }

    private void coverAreas() {
        for (QueShotGrid grid : this.queShotGrids) {
            grid.fillArea(this, 0);
        }
    }

    // ---- Drawing ----

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (this.queShotLayout != null) {
            for (QueShotGrid grid : this.queShotGrids) {
                grid.draw(canvas, grid == this.handlingGrid && this.touchState == STATE_SWAP ? 128 : 255);
            }
            this.linePaint.setStrokeWidth(this.lineSize);
            this.linePaint.setColor(this.lineColor);
            if (this.needDrawOuterLine) {
                for (QueShotLayout.Line line : this.queShotLayout.outerLines) {
                    canvas.drawLine(line.start.x, line.start.y, line.end.x, line.end.y, this.linePaint);
                }
            }
            if (this.needDrawLine) {
                for (QueShotLayout.Line line : this.queShotLayout.lines) {
                    canvas.drawLine(line.start.x, line.start.y, line.end.x, line.end.y, this.linePaint);
                }
            }
            if (this.selectedGrid != null && this.queShotGrids.contains(this.selectedGrid)) {
                drawSelection(canvas, this.selectedGrid.area);
            }
            if (this.touchState == STATE_MOVE_LINE && this.handlingLine != null) {
                this.linePaint.setColor(this.handleBarColor);
                canvas.drawLine(this.handlingLine.start.x, this.handlingLine.start.y,
                        this.handlingLine.end.x, this.handlingLine.end.y, this.linePaint);
            }
            if (this.touchState == STATE_SWAP && this.handlingGrid != null) {
                drawCarriedCell(canvas);
            }
        }
    }

    private void drawSelection(Canvas canvas, QueShotArea area) {
        this.linePaint.setStrokeWidth(this.lineSize);
        this.linePaint.setColor(this.selectedLineColor);
        canvas.drawPath(area.path, this.linePaint);
        // A short bar in the middle of each side that can be dragged.
        this.linePaint.setColor(this.handleBarColor);
        this.linePaint.setStrokeWidth(this.lineSize * 3);
        float half = 12.0F * this.density;
        PointF[] c = {area.getCorner(0), area.getCorner(1), area.getCorner(2), area.getCorner(3)};
        QueShotLayout.Line[] sides = area.getSides();
        for (int i = 0; i < 4; i++) {
            if (sides[i].isOuter()) {
                continue;
            }
            PointF a = c[i];
            PointF b = c[(i + 1) % 4];
            float mx = (a.x + b.x) / 2.0F;
            float my = (a.y + b.y) / 2.0F;
            float length = (float) Math.hypot(b.x - a.x, b.y - a.y);
            if (length == 0.0F) {
                continue;
            }
            float ux = (b.x - a.x) / length * half;
            float uy = (b.y - a.y) / length * half;
            canvas.drawLine(mx - ux, my - uy, mx + ux, my + uy, this.linePaint);
        }
    }

    private void drawCarriedCell(Canvas canvas) {
        Drawable drawable = this.handlingGrid.drawable;
        RectF rect = this.handlingGrid.area.getAreaRect();
        float size = Math.min(rect.width(), rect.height()) / 2.0F;
        float scale = size / Math.max(1, Math.max(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight()));
        canvas.save();
        canvas.translate(this.lastX - drawable.getIntrinsicWidth() * scale / 2.0F, this.lastY - drawable.getIntrinsicHeight() * scale / 2.0F);
        canvas.scale(scale, scale);
        drawable.setAlpha(160);
        drawable.draw(canvas);
        drawable.setAlpha(255);
        canvas.restore();
        if (this.swapTarget != null) {
            this.linePaint.setStrokeWidth(this.lineSize);
            this.linePaint.setColor(this.selectedLineColor);
            canvas.drawPath(this.swapTarget.area.path, this.linePaint);
        }
    }

    /** The stickers over the cells; their frame and handles only once iconsEnabled is set. */
    @Override
    protected void dispatchDraw(Canvas canvas) {
        if (this.iconsEnabled) {
            super.dispatchDraw(canvas);
            return;
        }
        for (Sticker sticker : this.stickers) {
            if (sticker.visible) {
                sticker.draw(canvas);
            }
        }
    }

    // ---- Cell gestures ----

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            // The sticker view takes a touch on a sticker or handle; elsewhere it lets the handled
            // sticker go and the cells get the touch.
            this.stickerGesture = !this.locked && super.onTouchEvent(event);
            if (this.stickerGesture) {
                return true;
            }
        } else if (this.stickerGesture) {
            super.onTouchEvent(event);
            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                this.stickerGesture = false;
            }
            return true;
        }
        if (!this.touchEnable || this.queShotLayout == null) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                this.downX = x;
                this.downY = y;
                this.lastX = x;
                this.lastY = y;
                this.moved = false;
                this.touchActive = true;
                this.handlingLine = this.queShotLayout.findLine(x, y, 10.0F * this.density + this.collagePadding / 2.0F);
                if (this.handlingLine != null) {
                    this.touchState = STATE_MOVE_LINE;
                } else {
                    this.handlingGrid = findGrid(x, y);
                    if (this.handlingGrid != null) {
                        this.touchState = STATE_DRAG;
                        this.handlingGrid.refresh();
                        if (this.gridSelectionEnabled) {
                            postDelayed(this.swapAction, 500L);
                        }
                    } else {
                        this.touchState = STATE_NONE;
                    }
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_POINTER_DOWN:
                if (this.handlingGrid != null && event.getPointerCount() == 2 && this.touchState == STATE_DRAG) {
                    removeCallbacks(this.swapAction);
                    this.touchState = STATE_ZOOM;
                    this.moved = true;
                    this.startDistance = distance(event);
                    this.midPoint.set((event.getX(0) + event.getX(1)) / 2.0F, (event.getY(0) + event.getY(1)) / 2.0F);
                    this.handlingGrid.refresh();
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                if (Math.abs(x - this.downX) > this.touchSlop || Math.abs(y - this.downY) > this.touchSlop) {
                    if (this.touchState != STATE_SWAP) {
                        removeCallbacks(this.swapAction);
                    }
                    this.moved = true;
                }
                if (this.touchState == STATE_DRAG && this.handlingGrid != null && this.moved) {
                    this.handlingGrid.matrix.set(this.handlingGrid.previousMatrix);
                    this.handlingGrid.matrix.postTranslate(x - this.downX, y - this.downY);
                } else if (this.touchState == STATE_ZOOM && this.handlingGrid != null && event.getPointerCount() >= 2) {
                    float scale = this.startDistance == 0.0F ? 1.0F : distance(event) / this.startDistance;
                    this.handlingGrid.matrix.set(this.handlingGrid.previousMatrix);
                    this.handlingGrid.matrix.postScale(scale, scale, this.midPoint.x, this.midPoint.y);
                } else if (this.touchState == STATE_MOVE_LINE && this.handlingLine != null) {
                    this.queShotLayout.moveLine(this.handlingLine, this.handlingLine.horizontal ? y - this.lastY : x - this.lastX);
                    coverAreas();
                } else if (this.touchState == STATE_SWAP) {
                    QueShotGrid target = findGrid(x, y);
                    this.swapTarget = target == this.handlingGrid ? null : target;
                }
                this.lastX = x;
                this.lastY = y;
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                removeCallbacks(this.swapAction);
                this.touchActive = false;
                if (this.touchState == STATE_DRAG && this.handlingGrid != null && !this.moved && action == MotionEvent.ACTION_UP) {
                    select(this.handlingGrid);
                } else if ((this.touchState == STATE_DRAG || this.touchState == STATE_ZOOM) && this.handlingGrid != null) {
                    this.handlingGrid.fillArea(this, this.animateDuration);
                } else if (this.touchState == STATE_SWAP && this.handlingGrid != null) {
                    this.handlingGrid.matrix.set(this.handlingGrid.previousMatrix);
                    if (this.swapTarget != null && action == MotionEvent.ACTION_UP) {
                        swap(this.handlingGrid, this.swapTarget);
                    }
                } else if (this.touchState == STATE_NONE && !this.moved && this.selectedGrid != null) {
                    select(null);
                }
                this.touchState = STATE_NONE;
                this.handlingGrid = null;
                this.handlingLine = null;
                this.swapTarget = null;
                invalidate();
                return true;
            default:
                return true;
        }
    }

    /** Selects the cell (tapping the selected cell again, or null, lets the selection go). */
    private void select(QueShotGrid grid) {
        this.prevHandlingGrid = this.selectedGrid;
        if (grid == null || grid == this.selectedGrid) {
            this.selectedGrid = null;
            if (this.unSelectedListener != null) {
                this.unSelectedListener.onQueShotUnSelected();
            }
        } else {
            this.selectedGrid = grid;
            if (this.selectedListener != null) {
                this.selectedListener.onQueShotSelected(grid, this.queShotGrids.indexOf(grid));
            }
        }
    }

    /** The two cells trade photos; each is placed anew to cover its own area. */
    private void swap(QueShotGrid a, QueShotGrid b) {
        Drawable drawable = a.drawable;
        a.setDrawable(b.drawable);
        b.setDrawable(drawable);
        a.fitArea();
        b.fitArea();
    }

    private QueShotGrid findGrid(float x, float y) {
        for (QueShotGrid grid : this.queShotGrids) {
            if (grid.contains(x, y)) {
                return grid;
            }
        }
        return null;
    }

    private static float distance(MotionEvent event) {
        return (float) Math.hypot(event.getX(0) - event.getX(1), event.getY(0) - event.getY(1));
    }
}
