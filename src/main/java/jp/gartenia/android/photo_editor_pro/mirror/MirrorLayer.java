/*
 * What the mirror dialog's layer views share: a layer is one cell of a mirror layout and clips
 * the picture it holds (its first child). Dragging moves the picture inside the layer while the
 * partner layers move theirs the mirrored way (a partner beside it mirrors left-right, one above
 * or below mirrors top-bottom), so the cells keep showing mirror images; pinching scales the
 * picture; reset puts it back.
 */
package jp.gartenia.android.photo_editor_pro.mirror;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

public abstract class MirrorLayer extends FrameLayout {
    private float lastX;
    private float lastY;

    protected MirrorLayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The picture this layer shows, or null before the layout gives it one. */
    public View picture() {
        return getChildCount() > 0 ? getChildAt(0) : null;
    }

    /** Moves this layer's picture by (dx, dy) and each partner's picture the mirrored way. */
    public void dragBy(float dx, float dy, MirrorLayer... partners) {
        shiftPicture(dx, dy);
        for (MirrorLayer partner : partners) {
            if (partner != null && partner != this) {
                partner.shiftPicture(partner.getLeft() != getLeft() ? -dx : dx, partner.getTop() != getTop() ? -dy : dy);
            }
        }
    }

    private void shiftPicture(float dx, float dy) {
        View picture = picture();
        if (picture != null) {
            picture.setTranslationX(picture.getTranslationX() + dx);
            picture.setTranslationY(picture.getTranslationY() + dy);
        }
    }

    /** Scales the picture by factor, between its own size and four times it; a flip stays a flip. */
    public void scalePicture(float factor) {
        View picture = picture();
        if (picture == null) {
            return;
        }
        float scale = Math.max(1f, Math.min(4f, Math.abs(picture.getScaleX()) * factor));
        picture.setScaleX(Math.signum(picture.getScaleX()) * scale);
        picture.setScaleY(Math.signum(picture.getScaleY()) * scale);
    }

    /** Puts the picture back where and how big it started (keeping its flip). */
    public void reset() {
        View picture = picture();
        if (picture == null) {
            return;
        }
        picture.setTranslationX(0f);
        picture.setTranslationY(0f);
        picture.setScaleX(Math.signum(picture.getScaleX()));
        picture.setScaleY(Math.signum(picture.getScaleY()));
    }

    /** One-finger dragging for the layers that handle their own touches. */
    protected boolean dragTouch(MotionEvent event, MirrorLayer... partners) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                dragBy(event.getRawX() - lastX, event.getRawY() - lastY, partners);
                break;
            default:
                break;
        }
        lastX = event.getRawX();
        lastY = event.getRawY();
        return true;
    }
}
