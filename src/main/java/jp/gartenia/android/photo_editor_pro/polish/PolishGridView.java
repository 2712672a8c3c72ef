/*
 * The collage canvas: the photos laid out in the areas of a QueShotLayout (pan, zoom, swap,
 * border drag, selection of one cell), their padding, corner radius and aspect ratio, the
 * background, and a layer of stickers with corner handles on top.
 *
 * Cells: a tap selects a cell (and tapping it again, or outside every cell, lets it go), one
 * finger pans the photo of a cell, two fingers zoom it, a line between cells is dragged to move
 * it, and a cell held still for half a second is picked up (DeferredTaskRunnable 13) and, dropped
 * on another cell, swaps photos with it. Released photos slide back to cover their areas.
 * Stickers: a touch on a sticker picks it and drags it, two fingers zoom and turn it, and its
 * handles delete, flip, edit, straighten or scale and turn it.
 */
package jp.gartenia.android.photo_editor_pro.polish;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import java.util.ArrayList;
import java.util.List;

import app.collage.QueShotLayout;
import app.crop.AspectRatio;
import app.editor.listeners.DeferredTaskRunnable;
import app.sticker.Sticker;
import app.text.StickerListener;
import events.EditorCallback;
import events.EditorListener;
import grid.QueShotArea;
import grid.QueShotGrid;
import icon.StickerItem;

public class PolishGridView extends View {
    /** touchState values: nothing, a photo panned, a photo zoomed, a line moved, a cell carried to swap. */
    public static final int STATE_NONE = 1;
    public static final int STATE_DRAG = 2;
    public static final int STATE_ZOOM = 3;
    public static final int STATE_MOVE_LINE = 4;
    public static final int STATE_SWAP = 5;
    private static final int STICKER_NONE = 0;
    private static final int STICKER_DRAG = 1;
    private static final int STICKER_ZOOM = 2;
    private static final int STICKER_ICON = 3;

    public QueShotLayout queShotLayout;
    /** The selected cell (tapped, or picked for a tool), or null. */
    public QueShotGrid selectedGrid;
    public QueShotGrid prevHandlingGrid;
    public final ArrayList<QueShotGrid> queShotGrids = new ArrayList<>();
    public final ArrayList<Sticker> stickers = new ArrayList<>();
    public Sticker activeSticker;
    public Sticker lastHandlingSticker;
    public List icons = new ArrayList();
    public boolean iconsEnabled;
    /** Told about sticker operations (select, update, edit, delete, deselect). */
    public StickerListener operationListener;
    public EditorListener selectedListener;
    public EditorCallback unSelectedListener;
    /** Whether the cells answer touches. */
    public boolean touchEnable = true;
    /** A finger is down on a cell; the swap pick-up only happens while it stays down. */
    public boolean touchActive;
    public int touchState = STATE_NONE;
    /** Whether the stickers answer touches. */
    public boolean editable = true;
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
    private float startAngle;
    private final PointF midPoint = new PointF();
    private boolean moved;
    private int stickerMode = STICKER_NONE;
    private StickerItem touchedIcon;
    private final Matrix stickerDownMatrix = new Matrix();

    public PolishGridView(Context context) {
        this(context, null);
    }

    public PolishGridView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PolishGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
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

    public void setEditable(boolean editable) {
        this.editable = editable;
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
        drawStickers(canvas);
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

    private void drawStickers(Canvas canvas) {
        for (Sticker sticker : this.stickers) {
            if (sticker.visible) {
                sticker.draw(canvas);
            }
        }
        Sticker sticker = this.activeSticker;
        if (sticker == null || !sticker.visible || !this.iconsEnabled || !this.stickers.contains(sticker)) {
            return;
        }
        float[] corners = stickerCorners(sticker);
        this.linePaint.setStrokeWidth(2.0F * this.density);
        this.linePaint.setColor(this.lineColor);
        int[] order = {0, 1, 3, 2};
        for (int i = 0; i < 4; i++) {
            int a = order[i];
            int b = order[(i + 1) % 4];
            canvas.drawLine(corners[a * 2], corners[a * 2 + 1], corners[b * 2], corners[b * 2 + 1], this.linePaint);
        }
        int radius = (int) iconRadius();
        for (Object item : this.icons) {
            StickerItem icon = (StickerItem) item;
            PointF p = iconPosition(corners, icon.gravity);
            if (icon.drawable != null) {
                icon.drawable.setBounds((int) p.x - radius, (int) p.y - radius, (int) p.x + radius, (int) p.y + radius);
                icon.drawable.draw(canvas);
            }
        }
    }

    // ---- Cell gestures ----

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (this.stickerMode != STICKER_NONE || (action == MotionEvent.ACTION_DOWN && touchSticker(event))) {
            handleStickerTouch(event);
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
                if (this.touchState == STATE_DRAG && this.handlingGrid != null && !this.moved) {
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

    private static float angle(MotionEvent event) {
        return (float) Math.toDegrees(Math.atan2(event.getY(0) - event.getY(1), event.getX(0) - event.getX(1)));
    }

    // ---- Stickers ----

    /** Adds the sticker in the middle, half as large as the view's shorter side, and selects it. */
    public void addSticker(Sticker sticker) {
        int w = sticker.getWidth();
        int h = sticker.getHeight();
        if (getWidth() > 0 && getHeight() > 0 && w > 0 && h > 0) {
            Matrix matrix = new Matrix();
            matrix.postTranslate((getWidth() - w) / 2.0F, (getHeight() - h) / 2.0F);
            float scale = Math.min(getWidth(), getHeight()) / 2.0F / Math.max(w, h);
            matrix.postScale(scale, scale, getWidth() / 2.0F, getHeight() / 2.0F);
            sticker.setMatrix(matrix);
        }
        this.stickers.add(sticker);
        setHandlingSticker(sticker);
        if (this.operationListener != null) {
            this.operationListener.onStickerSelected(sticker);
        }
    }

    public List<Sticker> getStickers() {
        return this.stickers;
    }

    public void setHandlingSticker(Sticker sticker) {
        if (sticker != null) {
            this.lastHandlingSticker = sticker;
        }
        this.activeSticker = sticker;
        invalidate();
    }

    public Sticker getCurrentSticker() {
        return this.activeSticker;
    }

    public Sticker getLastHandlingSticker() {
        return this.lastHandlingSticker;
    }

    public void setIcons(List icons) {
        this.icons = icons;
        invalidate();
    }

    private float iconRadius() {
        return 15.0F * this.density;
    }

    /** Corners of the placed sticker: top-left, top-right, bottom-left, bottom-right. */
    private static float[] stickerCorners(Sticker sticker) {
        float w = sticker.getWidth();
        float h = sticker.getHeight();
        float[] points = {0.0F, 0.0F, w, 0.0F, 0.0F, h, w, h};
        sticker.matrix.mapPoints(points);
        return points;
    }

    private static PointF iconPosition(float[] corners, int gravity) {
        int index = Math.max(0, Math.min(3, gravity));
        return new PointF(corners[index * 2], corners[index * 2 + 1]);
    }

    private static PointF stickerCenter(Sticker sticker) {
        float[] point = {sticker.getWidth() / 2.0F, sticker.getHeight() / 2.0F};
        sticker.matrix.mapPoints(point);
        return new PointF(point[0], point[1]);
    }

    private StickerItem findIcon(float x, float y) {
        Sticker sticker = this.activeSticker;
        if (sticker == null || !this.iconsEnabled || !this.stickers.contains(sticker)) {
            return null;
        }
        float[] corners = stickerCorners(sticker);
        for (Object item : this.icons) {
            StickerItem icon = (StickerItem) item;
            PointF p = iconPosition(corners, icon.gravity);
            if (Math.hypot(p.x - x, p.y - y) <= iconRadius()) {
                return icon;
            }
        }
        return null;
    }

    private Sticker findSticker(float x, float y) {
        for (int i = this.stickers.size() - 1; i >= 0; i--) {
            Sticker sticker = this.stickers.get(i);
            Matrix inverse = new Matrix();
            if (!sticker.visible || !sticker.matrix.invert(inverse)) {
                continue;
            }
            float[] point = {x, y};
            inverse.mapPoints(point);
            if (point[0] >= 0.0F && point[1] >= 0.0F && point[0] <= sticker.getWidth() && point[1] <= sticker.getHeight()) {
                return sticker;
            }
        }
        return null;
    }

    /**
     * At a first touch: true when it falls on a handle or a sticker (which then takes the gesture);
     * a touch elsewhere lets the selected sticker go.
     */
    private boolean touchSticker(MotionEvent event) {
        if (!this.editable) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        this.touchedIcon = findIcon(x, y);
        if (this.touchedIcon != null) {
            this.stickerMode = STICKER_ICON;
            return true;
        }
        Sticker sticker = findSticker(x, y);
        if (sticker != null) {
            setHandlingSticker(sticker);
            if (this.operationListener != null) {
                this.operationListener.onStickerSelected(sticker);
            }
            this.stickerMode = STICKER_DRAG;
            return true;
        }
        if (this.activeSticker != null) {
            setHandlingSticker(null);
            if (this.operationListener != null) {
                this.operationListener.onStickerDeselected();
            }
        }
        return false;
    }

    private void handleStickerTouch(MotionEvent event) {
        Sticker sticker = this.activeSticker;
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                this.downX = x;
                this.downY = y;
                this.moved = false;
                if (sticker != null) {
                    this.stickerDownMatrix.set(sticker.matrix);
                }
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                if (sticker != null && event.getPointerCount() == 2 && this.stickerMode == STICKER_DRAG) {
                    this.stickerMode = STICKER_ZOOM;
                    this.startDistance = distance(event);
                    this.startAngle = angle(event);
                    this.midPoint.set((event.getX(0) + event.getX(1)) / 2.0F, (event.getY(0) + event.getY(1)) / 2.0F);
                    this.stickerDownMatrix.set(sticker.matrix);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (Math.abs(x - this.downX) > this.touchSlop || Math.abs(y - this.downY) > this.touchSlop) {
                    this.moved = true;
                }
                if (sticker == null) {
                    break;
                }
                if (this.stickerMode == STICKER_DRAG && this.moved) {
                    sticker.matrix.set(this.stickerDownMatrix);
                    sticker.matrix.postTranslate(x - this.downX, y - this.downY);
                } else if (this.stickerMode == STICKER_ZOOM && event.getPointerCount() >= 2 && this.startDistance > 0.0F) {
                    float scale = distance(event) / this.startDistance;
                    sticker.matrix.set(this.stickerDownMatrix);
                    sticker.matrix.postScale(scale, scale, this.midPoint.x, this.midPoint.y);
                    sticker.matrix.postRotate(angle(event) - this.startAngle, this.midPoint.x, this.midPoint.y);
                } else if (this.stickerMode == STICKER_ICON && this.touchedIcon != null
                        && ("SCALE".equals(this.touchedIcon.name) || "ROTATE".equals(this.touchedIcon.name))) {
                    // The handle is dragged around the sticker's centre: the distance scales it,
                    // the angle turns it.
                    sticker.matrix.set(this.stickerDownMatrix);
                    PointF center = stickerCenter(sticker);
                    float from = (float) Math.hypot(this.downX - center.x, this.downY - center.y);
                    float to = (float) Math.hypot(x - center.x, y - center.y);
                    if (from > 0.0F) {
                        sticker.matrix.postScale(to / from, to / from, center.x, center.y);
                    }
                    float turn = (float) Math.toDegrees(Math.atan2(y - center.y, x - center.x)
                            - Math.atan2(this.downY - center.y, this.downX - center.x));
                    sticker.matrix.postRotate(turn, center.x, center.y);
                }
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (sticker != null && this.stickerMode == STICKER_ICON && this.touchedIcon != null) {
                    useIcon(sticker, this.touchedIcon.name);
                } else if (sticker != null && this.moved && this.operationListener != null) {
                    this.operationListener.onStickerUpdated(sticker);
                }
                this.stickerMode = STICKER_NONE;
                this.touchedIcon = null;
                invalidate();
                break;
            default:
                break;
        }
    }

    /** What a handle does when it is let go. */
    private void useIcon(Sticker sticker, String name) {
        if ("DELETE".equals(name)) {
            this.stickers.remove(sticker);
            setHandlingSticker(null);
            if (this.operationListener != null) {
                this.operationListener.onStickerReleased();
            }
        } else if ("FLIP".equals(name)) {
            PointF center = stickerCenter(sticker);
            sticker.matrix.postScale(-1.0F, 1.0F, center.x, center.y);
            sticker.flippedHorizontally = !sticker.flippedHorizontally;
            if (this.operationListener != null) {
                this.operationListener.onStickerUpdated(sticker);
            }
        } else if ("EDIT".equals(name)) {
            if (this.operationListener != null) {
                this.operationListener.onStickerEdit(sticker);
            }
        } else if ("ALIGN".equals(name)) {
            // Turns the sticker back upright around its centre.
            float[] values = new float[9];
            sticker.matrix.getValues(values);
            float angle = (float) Math.toDegrees(Math.atan2(values[Matrix.MSKEW_Y], values[Matrix.MSCALE_X]));
            PointF center = stickerCenter(sticker);
            sticker.matrix.postRotate(-angle, center.x, center.y);
            if (this.operationListener != null) {
                this.operationListener.onStickerUpdated(sticker);
            }
        } else if (this.moved && this.operationListener != null) {
            this.operationListener.onStickerUpdated(sticker);
        }
    }
}
