// Skeleton: its behaviour comes with issue #14.
/*
 * Sticker view: a layout that draws stickers over its children and lets the user move, scale,
 * rotate, flip and delete them through handles (icons) at the corners of the handled sticker.
 * Locked, it ignores touches. It reports to its stickerListener.
 */
package sticker;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.List;

import app.sticker.Sticker;
import app.text.StickerListener;
import icon.StickerItem;

public class CollageCallback extends RelativeLayout {
    public final List<Sticker> stickers = new ArrayList<>();
    public final List<StickerItem> icons = new ArrayList<>();
    public Sticker handlingSticker;
    public Sticker lastHandlingSticker;
    public boolean locked;
    /** Keeps stickers inside the view while they are moved. */
    public boolean constrained;
    public StickerListener stickerListener;

    public CollageCallback(Context context) {
        super(context);
        setWillNotDraw(false);
    }

    public CollageCallback(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
    }

    public void setIcons(List<StickerItem> icons) {
        this.icons.clear();
        this.icons.addAll(icons);
        invalidate();
    }

    public List<Sticker> getStickers() {
        return stickers;
    }

    public void addSticker(Sticker sticker) {
        stickers.add(sticker);
        handlingSticker = sticker;
        lastHandlingSticker = sticker;
        if (stickerListener != null) {
            stickerListener.onStickerSelected(sticker);
        }
        invalidate();
    }

    public void setHandlingSticker(Sticker sticker) {
        if (sticker != null) {
            lastHandlingSticker = sticker;
        }
        handlingSticker = sticker;
        invalidate();
    }

    public Sticker getCurrentSticker() {
        return handlingSticker;
    }

    public Sticker getLastHandlingSticker() {
        return lastHandlingSticker;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
        invalidate();
    }

    public void removeCurrentSticker() {
        if (handlingSticker != null) {
            stickers.remove(handlingSticker);
            handlingSticker = null;
            if (stickerListener != null) {
                stickerListener.onStickerDeselected();
            }
            invalidate();
        }
    }

    public void flipCurrentSticker() {
        if (handlingSticker != null) {
            handlingSticker.flippedHorizontally = !handlingSticker.flippedHorizontally;
            invalidate();
        }
    }

    public void editCurrentSticker() {
        if (handlingSticker != null && stickerListener != null) {
            stickerListener.onStickerEdit(handlingSticker);
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        for (Sticker sticker : stickers) {
            if (sticker.visible) {
                sticker.draw(canvas);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (locked) {
            return super.onTouchEvent(event);
        }
        return true;
    }
}
