// Skeleton: its behaviour comes with issue #18.
/*
 * The collage canvas: the photos laid out in the areas of a QueShotLayout (pan, zoom, swap,
 * border drag, selection of one cell), their padding, corner radius and aspect ratio, the
 * background, and a layer of stickers with corner handles on top.
 */
package jp.gartenia.android.photo_editor_pro.polish;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import app.collage.QueShotLayout;
import app.crop.AspectRatio;
import app.sticker.Sticker;
import events.EditorCallback;
import events.EditorListener;
import grid.QueShotArea;
import grid.QueShotGrid;

public class PolishGridView extends View {
    public QueShotLayout queShotLayout;
    /** The cell being handled (touched or picked for a tool), or null. */
    public QueShotGrid selectedGrid;
    public QueShotGrid prevHandlingGrid;
    public final ArrayList<QueShotGrid> queShotGrids = new ArrayList<>();
    public final ArrayList<Sticker> stickers = new ArrayList<>();
    public Sticker activeSticker;
    public Sticker lastHandlingSticker;
    public List icons = new ArrayList();
    public boolean iconsEnabled;
    /** Told about sticker operations (add, select, edit, delete...). */
    public Object operationListener;
    public EditorListener selectedListener;
    public EditorCallback unSelectedListener;
    public boolean touchEnable = true;
    public boolean touchActive;
    public int touchState;
    public boolean editable = true;
    public boolean handlingEnabled = true;
    public boolean gridSelectionEnabled = true;
    public boolean needDrawLine;
    public boolean needDrawOuterLine;
    public int lineSize;
    public int lineColor;
    public int selectedLineColor;
    public int handleBarColor;
    public int animateDuration;
    public float collagePadding;
    public float collageRadian;
    public AspectRatio aspectRatio;
    /** 0 colour, 1 gradient/resource drawable, 2 custom (blurred photo) background. */
    public int backgroundResourceMode;

    public PolishGridView(Context context) {
        super(context);
    }

    public PolishGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PolishGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setQueShotLayout(QueShotLayout layout) {
        this.queShotGrids.clear();
        this.queShotLayout = layout;
        invalidate();
    }

    /** Puts the current photos into another layout. */
    public void updateLayout(QueShotLayout layout) {
        this.queShotLayout = layout;
        invalidate();
    }

    public QueShotLayout getQueShotLayout() {
        return this.queShotLayout;
    }

    /** Adds a photo into the next free area. */
    public void addPiece(Bitmap bitmap) {
        this.queShotGrids.add(new QueShotGrid(new BitmapDrawable(getResources(), bitmap), new QueShotArea()));
        postInvalidate();
    }

    /** Replaces the photo of the handled cell. */
    public void replacePiece(Bitmap bitmap) {
        if (this.selectedGrid != null) {
            this.selectedGrid.setDrawable(new BitmapDrawable(getResources(), bitmap));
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

    public void setHandlingEnabled(boolean enabled) {
        this.handlingEnabled = enabled;
    }

    public void setGridSelectionEnabled(boolean enabled) {
        this.gridSelectionEnabled = enabled;
    }

    public void setNeedDrawLine(boolean need) {
        this.needDrawLine = need;
    }

    public void setNeedDrawOuterLine(boolean need) {
        this.needDrawOuterLine = need;
    }

    public void setLineSize(int size) {
        this.lineSize = size;
    }

    public void setLineColor(int color) {
        this.lineColor = color;
    }

    public void setSelectedLineColor(int color) {
        this.selectedLineColor = color;
    }

    public void setHandleBarColor(int color) {
        this.handleBarColor = color;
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

    public void setAspectRatio(AspectRatio ratio) {
        this.aspectRatio = ratio;
    }

    public int getBackgroundResourceMode() {
        return this.backgroundResourceMode;
    }

    public void setBackgroundResourceMode(int mode) {
        this.backgroundResourceMode = mode;
    }

    /** Lays the pieces out again (after a size, padding or layout change) and redraws. */
    public void refresh(boolean animate) {
        invalidate();
    }

    /** Frees the photos. */
    public void recycle() {
        this.queShotGrids.clear();
    }

    public void addSticker(Sticker sticker) {
        this.stickers.add(sticker);
        this.activeSticker = sticker;
        invalidate();
    }

    public List<Sticker> getStickers() {
        return this.stickers;
    }

    public void setHandlingSticker(Sticker sticker) {
        this.lastHandlingSticker = this.activeSticker;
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
}
