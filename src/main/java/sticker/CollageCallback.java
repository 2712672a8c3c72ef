/*
 * Sticker view: a layout that draws stickers over its children and lets the user move, scale,
 * rotate, flip and delete them through handles (icons) at the corners of the handled sticker.
 * A touch on a sticker selects it and drags it, two fingers zoom and turn it, a touch elsewhere
 * lets it go; a handle runs its icon event (delete, scale/rotate, flip, edit, align; a text sticker
 * shows EDIT where another sticker shows the handle EDIT shares its corner with). Locked, it
 * ignores touches and shows no handles. It reports to its stickerListener: selected (touched or
 * added), updated (moved, zoomed, turned, flipped or aligned), edit (EDIT handle), released
 * (deleted), deselected (touch outside).
 */
package sticker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.List;

import app.sticker.Sticker;
import app.text.StickerListener;
import app.text.TextSticker;
import icon.StickerItem;

public class CollageCallback extends RelativeLayout {
    /**
     * The mode is chosen on the first touch and on a second finger, then read on each move to pick
     * the gesture to apply. Up, cancel and the end of a two-finger zoom set it back to MODE_NONE.
     */
    private static final int MODE_NONE = 0;
    private static final int MODE_DRAG = 1;
    private static final int MODE_ZOOM_WITH_TWO_FINGER = 2;
    private static final int MODE_ICON = 3;
    /** Half the side of a handle, in dp. */
    private static final float ICON_RADIUS_DP = 14.0F;

    /**
     * Drawing order: later stickers are drawn over earlier ones, and findSticker searches from the
     * end, so the topmost sticker wins a touch.
     */
    public final List<Sticker> stickers = new ArrayList<>();
    public final List<StickerItem> icons = new ArrayList<>();
    public Sticker handlingSticker;
    /**
     * Replaced only by a sticker, never by null, so it still names the last sticker that was
     * handled after a touch outside or a removal.
     */
    public Sticker lastHandlingSticker;
    public boolean locked;
    /** Keeps the centre of a sticker inside the view while it is moved. */
    public boolean constrained;
    public StickerListener stickerListener;

    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * The sticker's matrix as the gesture began. Each move rebuilds moveMatrix from it rather than
     * adding to the matrix of the last move.
     */
    private final Matrix downMatrix = new Matrix();
    private final Matrix moveMatrix = new Matrix();
    /**
     * Pivot of the gesture: the sticker's centre for a handle, or the point between the two
     * fingers for a zoom.
     */
    private final PointF midPoint = new PointF();
    private int currentMode = MODE_NONE;
    private StickerItem currentIcon;
    private float downX;
    private float downY;
    /**
     * Baseline distance and angle the current distance and angle are compared against. Zero would
     * make the scale ratio divide by zero, so both zoom paths skip it.
     */
    private float oldDistance;
    private float oldRotation;
    /**
     * Latches once the finger leaves the touch slop. A press that stays inside it selects the
     * sticker without moving it.
     */
    private boolean moved;
    private int touchSlop;

    public CollageCallback(Context context) {
        super(context);
        init(context);
    }

    public CollageCallback(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        // A layout is marked by default as one that does not draw itself. Clearing the flag keeps
        // the drawing pass running for this view.
        setWillNotDraw(false);
        this.touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        this.borderPaint.setColor(Color.WHITE);
        this.borderPaint.setStrokeWidth(2.0F * getResources().getDisplayMetrics().density);
    }

    public void setIcons(List<StickerItem> icons) {
        // The handle size is scaled by screen density: at density 2, the 14 dp radius gives 28 px.
        float radius = ICON_RADIUS_DP * getResources().getDisplayMetrics().density;
        this.icons.clear();
        this.icons.addAll(icons);
        // The radius is written into the given StickerItem objects themselves, not into copies.
        for (StickerItem icon : this.icons) {
            icon.radius = radius;
        }
        invalidate();
    }

    public List<Sticker> getStickers() {
        return stickers;
    }

    /** Adds the sticker in the middle of the view, half as large as fits, and selects it. */
    public void addSticker(Sticker sticker) {
        // Before the first layout the size is zero, so placement is posted to run after it. The
        // sticker is still added and selected at once.
        if (getWidth() > 0 && getHeight() > 0) {
            placeSticker(sticker);
        } else {
            post(() -> {
                placeSticker(sticker);
                invalidate();
            });
        }
        stickers.add(sticker);
        handlingSticker = sticker;
        lastHandlingSticker = sticker;
        if (stickerListener != null) {
            stickerListener.onStickerSelected(sticker);
        }
        invalidate();
    }

    private void placeSticker(Sticker sticker) {
        int w = sticker.getWidth();
        int h = sticker.getHeight();
        if (w <= 0 || h <= 0 || getWidth() <= 0 || getHeight() <= 0) {
            return;
        }
        Matrix matrix = new Matrix();
        // Moves the sticker's centre onto the view's centre, then scales around that centre by
        // half the largest fitting scale. A 400x200 sticker in a 1000x800 view is moved by (300,
        // 300), then scaled by min(2.5, 4) / 2 = 1.25 to 500x250, still centred.
        matrix.postTranslate((getWidth() - w) / 2.0F, (getHeight() - h) / 2.0F);
        float scale = Math.min((float) getWidth() / w, (float) getHeight() / h) / 2.0F;
        matrix.postScale(scale, scale, getWidth() / 2.0F, getHeight() / 2.0F);
        sticker.setMatrix(matrix);
    }

    public void setHandlingSticker(Sticker sticker) {
        // Keeps lastHandlingSticker pointing at a sticker when the selection is cleared.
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

    /** DELETE: the handled sticker leaves the view. */
    public void removeCurrentSticker() {
        if (handlingSticker != null) {
            stickers.remove(handlingSticker);
            handlingSticker = null;
            if (stickerListener != null) {
                stickerListener.onStickerReleased();
            }
            invalidate();
        }
    }

    /** FLIP: mirrors the handled sticker left to right around its centre. */
    public void flipCurrentSticker() {
        Sticker sticker = handlingSticker;
        if (sticker != null) {
            // preScale mirrors in the sticker's own coordinates around its own centre, so the
            // sticker flips where it stands. The flag records the mirrored state for other code.
            sticker.matrix.preScale(-1.0F, 1.0F, sticker.getWidth() / 2.0F, sticker.getHeight() / 2.0F);
            sticker.flippedHorizontally = !sticker.flippedHorizontally;
            notifyStickerUpdated();
            invalidate();
        }
    }

    /** ALIGN: turns the handled sticker back upright around its centre. */
    public void alignCurrentSticker() {
        Sticker sticker = handlingSticker;
        if (sticker != null) {
            PointF center = sticker.getMappedCenterPoint();
            // Turns by the negative of the angle the sticker reports, around its centre on screen,
            // so its position stays put.
            sticker.matrix.postRotate(-sticker.getCurrentAngle(), center.x, center.y);
            notifyStickerUpdated();
            invalidate();
        }
    }

    /** EDIT: the listener edits the handled sticker (a text sticker reopens the text sheet). */
    public void editCurrentSticker() {
        if (handlingSticker != null && stickerListener != null) {
            stickerListener.onStickerEdit(handlingSticker);
        }
    }

    public void notifyStickerUpdated() {
        if (handlingSticker != null && stickerListener != null) {
            stickerListener.onStickerUpdated(handlingSticker);
        }
    }

    /**
     * SCALE/ROTATE handle: the distance of the finger from the sticker's centre scales it and the
     * angle turns it, both measured from where the handle was first touched.
     */
    public void zoomAndRotateCurrentSticker(MotionEvent event) {
        Sticker sticker = handlingSticker;
        if (sticker == null || oldDistance <= 0.0F) {
            return;
        }
        float newDistance = distance(midPoint.x, midPoint.y, event.getX(), event.getY());
        float newRotation = rotation(midPoint.x, midPoint.y, event.getX(), event.getY());
        moveMatrix.set(downMatrix);
        // Both ratio and angle are measured from the handle's first touch. A finger that started
        // 100 px from the centre and is now 150 px away scales the down-time matrix by 1.5.
        moveMatrix.postScale(newDistance / oldDistance, newDistance / oldDistance, midPoint.x, midPoint.y);
        moveMatrix.postRotate(newRotation - oldRotation, midPoint.x, midPoint.y);
        sticker.setMatrix(moveMatrix);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // Stickers are drawn after the children, so they lie over the photo layers.
        for (Sticker sticker : stickers) {
            if (sticker.visible) {
                sticker.draw(canvas);
            }
        }
        Sticker sticker = handlingSticker;
        // The border and handles are drawn only for a handled sticker that is visible and still in
        // the list, and never while locked.
        if (sticker == null || locked || !sticker.visible || !stickers.contains(sticker)) {
            return;
        }
        float[] corners = sticker.getMappedCorners();
        // An accent colour of 0 counts as none and gives a white border.
        int accent = sticker instanceof TextSticker ? ((TextSticker) sticker).accentColor : 0;
        borderPaint.setColor(accent != 0 ? accent : Color.WHITE);
        // left-top, right-top, right-bottom, left-bottom
        int[] order = {0, 1, 3, 2};
        for (int i = 0; i < 4; i++) {
            int a = order[i];
            int b = order[(i + 1) % 4];
            canvas.drawLine(corners[a * 2], corners[a * 2 + 1], corners[b * 2], corners[b * 2 + 1], borderPaint);
        }
        for (StickerItem icon : icons) {
            if (isShown(icon, sticker)) {
                // Handles are placed again on each draw because the sticker may have moved since
                // the last one.
                placeIcon(icon, corners);
                icon.draw(canvas);
            }
        }
    }

    /**
     * EDIT shares its corner with another handle (FLIP): a text sticker shows EDIT there, any other
     * sticker the other one.
     */
    private boolean isShown(StickerItem icon, Sticker sticker) {
        boolean text = sticker instanceof TextSticker;
        if ("EDIT".equals(icon.name)) {
            return text;
        }
        if (text) {
            for (StickerItem other : icons) {
                // The same gravity means the same corner, so a handle sharing EDIT's corner is
                // hidden on a text sticker.
                if ("EDIT".equals(other.name) && other.gravity == icon.gravity) {
                    return false;
                }
            }
        }
        return true;
    }

    private static void placeIcon(StickerItem icon, float[] corners) {
        // Gravity is clamped to a corner index: gravity 5 uses corner 3 and a negative gravity
        // uses corner 0.
        int index = Math.max(0, Math.min(3, icon.gravity));
        icon.x = corners[index * 2];
        icon.y = corners[index * 2 + 1];
    }

    private StickerItem findIcon(float x, float y) {
        Sticker sticker = handlingSticker;
        if (sticker == null || !sticker.visible || !stickers.contains(sticker)) {
            return null;
        }
        float[] corners = sticker.getMappedCorners();
        for (StickerItem icon : icons) {
            // Placing first makes the hit test use the sticker's current corners. The first shown
            // handle in list order that holds the point wins.
            placeIcon(icon, corners);
            if (isShown(icon, sticker) && icon.contains(x, y)) {
                return icon;
            }
        }
        return null;
    }

    /** The top sticker under the point. */
    private Sticker findSticker(float x, float y) {
        for (int i = stickers.size() - 1; i >= 0; i--) {
            Sticker sticker = stickers.get(i);
            if (sticker.visible && sticker.contains(x, y)) {
                return sticker;
            }
        }
        return null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // The touch is taken from the children only when a handle or sticker lies under the
        // finger. A touch anywhere else goes to the layers below.
        if (!locked && event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            return findIcon(event.getX(), event.getY()) != null || findSticker(event.getX(), event.getY()) != null;
        }
        return super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (locked) {
            // Locked, touches get the plain layout behaviour and no sticker gesture runs.
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                return onTouchDown(event);
            case MotionEvent.ACTION_POINTER_DOWN:
                // A second finger during a handle gesture is ignored. Otherwise the first two
                // pointers set the baseline and pivot of a zoom on the handled sticker.
                if (handlingSticker != null && currentMode != MODE_ICON && event.getPointerCount() >= 2) {
                    oldDistance = distance(event.getX(0), event.getY(0), event.getX(1), event.getY(1));
                    oldRotation = rotation(event.getX(0), event.getY(0), event.getX(1), event.getY(1));
                    midPoint.set((event.getX(0) + event.getX(1)) / 2.0F, (event.getY(0) + event.getY(1)) / 2.0F);
                    downMatrix.set(handlingSticker.matrix);
                    currentMode = MODE_ZOOM_WITH_TWO_FINGER;
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                handleMove(event);
                invalidate();
                return true;
            case MotionEvent.ACTION_POINTER_UP:
                // After one of the two fingers lifts, the mode is none, so the finger left down
                // does nothing until the next touch down.
                if (currentMode == MODE_ZOOM_WITH_TWO_FINGER) {
                    notifyStickerUpdated();
                    currentMode = MODE_NONE;
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // A handle's up event runs only on a real ACTION_UP, never on cancel. A drag
                // reports an update only if it passed the slop.
                if (currentMode == MODE_ICON && currentIcon != null && currentIcon.iconEvent != null
                        && event.getActionMasked() == MotionEvent.ACTION_UP) {
                    currentIcon.iconEvent.onActionUp(this, event);
                } else if (currentMode == MODE_DRAG && moved) {
                    notifyStickerUpdated();
                }
                currentMode = MODE_NONE;
                currentIcon = null;
                invalidate();
                return true;
            default:
                return true;
        }
    }

    private boolean onTouchDown(MotionEvent event) {
        downX = event.getX();
        downY = event.getY();
        moved = false;
        // A handle takes precedence over the sticker under it. findIcon returns a handle only
        // while a sticker is handled, so handlingSticker is set here.
        currentIcon = findIcon(downX, downY);
        if (currentIcon != null) {
            currentMode = MODE_ICON;
            PointF center = handlingSticker.getMappedCenterPoint();
            midPoint.set(center.x, center.y);
            // Baseline for zoomAndRotateCurrentSticker: distance and angle from the sticker's
            // centre to the touch point.
            oldDistance = distance(midPoint.x, midPoint.y, downX, downY);
            oldRotation = rotation(midPoint.x, midPoint.y, downX, downY);
            downMatrix.set(handlingSticker.matrix);
            if (currentIcon.iconEvent != null) {
                currentIcon.iconEvent.onActionDown(this, event);
            }
            invalidate();
            return true;
        }
        Sticker sticker = findSticker(downX, downY);
        if (sticker != null) {
            currentMode = MODE_DRAG;
            setHandlingSticker(sticker);
            downMatrix.set(sticker.matrix);
            if (stickerListener != null) {
                // Sent on each touch down on a sticker, including one that was already selected.
                stickerListener.onStickerSelected(sticker);
            }
            return true;
        }
        currentMode = MODE_NONE;
        if (handlingSticker != null) {
            setHandlingSticker(null);
            if (stickerListener != null) {
                stickerListener.onStickerDeselected();
            }
        }
        // Returning false on an empty spot stops the rest of this gesture from reaching the view.
        return false;
    }

    private void handleMove(MotionEvent event) {
        if (Math.abs(event.getX() - downX) > touchSlop || Math.abs(event.getY() - downY) > touchSlop) {
            moved = true;
        }
        Sticker sticker = handlingSticker;
        switch (currentMode) {
            case MODE_DRAG:
                if (sticker != null && moved) {
                    moveMatrix.set(downMatrix);
                    // The offset is measured from the down point and applied to the down-time
                    // matrix, so the sticker follows the finger exactly.
                    moveMatrix.postTranslate(event.getX() - downX, event.getY() - downY);
                    sticker.setMatrix(moveMatrix);
                    if (constrained) {
                        constrainSticker(sticker);
                    }
                }
                break;
            case MODE_ZOOM_WITH_TWO_FINGER:
                if (sticker != null && event.getPointerCount() >= 2 && oldDistance > 0.0F) {
                    float newDistance = distance(event.getX(0), event.getY(0), event.getX(1), event.getY(1));
                    float newRotation = rotation(event.getX(0), event.getY(0), event.getX(1), event.getY(1));
                    moveMatrix.set(downMatrix);
                    moveMatrix.postScale(newDistance / oldDistance, newDistance / oldDistance, midPoint.x, midPoint.y);
                    // Angles come from atan2 in the range -180 to 180. A change from 179 to -179
                    // rotates by -358 degrees, the same turn as +2.
                    moveMatrix.postRotate(newRotation - oldRotation, midPoint.x, midPoint.y);
                    sticker.setMatrix(moveMatrix);
                }
                break;
            case MODE_ICON:
                if (sticker != null && currentIcon != null && currentIcon.iconEvent != null) {
                    currentIcon.iconEvent.onActionMove(this, event);
                }
                break;
            default:
                break;
        }
    }

    /** Moves the sticker back so that its centre stays inside the view. */
    private void constrainSticker(Sticker sticker) {
        PointF center = sticker.getMappedCenterPoint();
        float moveX = 0.0F;
        float moveY = 0.0F;
        // Only the centre is kept inside the view. In a 500 px wide view, a centre at x 520 is
        // moved back by -20, and the sticker may still hang over the edge.
        if (center.x < 0.0F) {
            moveX = -center.x;
        } else if (center.x > getWidth()) {
            moveX = getWidth() - center.x;
        }
        if (center.y < 0.0F) {
            moveY = -center.y;
        } else if (center.y > getHeight()) {
            moveY = getHeight() - center.y;
        }
        sticker.matrix.postTranslate(moveX, moveY);
    }

    private static float distance(float x1, float y1, float x2, float y2) {
        return (float) Math.hypot(x1 - x2, y1 - y2);
    }

    private static float rotation(float x1, float y1, float x2, float y2) {
        return (float) Math.toDegrees(Math.atan2(y1 - y2, x1 - x2));
    }
}
