/*
 * Lets the user place the overlay of an effect screen (drip background, neon frame, wings) over
 * the photo: one finger drags the view, two fingers scale and rotate it.
 */
package app.touch;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;

import jp.gartenia.android.photo_editor_pro.layout.NeonLayout;

public final class DripTouchListener implements View.OnTouchListener {
    /** The effect screen the overlay belongs to. */
    public final Activity layout;
    private float lastX;
    private float lastY;
    private float startDistance;
    private float startAngle;
    private float startScale;
    private float startRotation;
    /** 0 none, 1 drag, 2 scale and rotate. */
    private int mode;

    public DripTouchListener(Activity layout) {
        this.layout = layout;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // The view scales and rotates itself, so the fingers are measured in its parent's coordinates.
        MotionEvent parentEvent = MotionEvent.obtain(event);
        parentEvent.transform(view.getMatrix());
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                this.lastX = event.getRawX();
                this.lastY = event.getRawY();
                this.mode = 1;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                if (event.getPointerCount() >= 2) {
                    this.startDistance = distance(parentEvent);
                    this.startAngle = angle(parentEvent);
                    this.startScale = view.getScaleX();
                    this.startRotation = view.getRotation();
                    this.mode = 2;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (this.mode == 1) {
                    float x = event.getRawX();
                    float y = event.getRawY();
                    view.setTranslationX(view.getTranslationX() + x - this.lastX);
                    view.setTranslationY(view.getTranslationY() + y - this.lastY);
                    this.lastX = x;
                    this.lastY = y;
                } else if (this.mode == 2 && event.getPointerCount() >= 2 && this.startDistance > 0.0F) {
                    float scale = this.startScale * distance(parentEvent) / this.startDistance;
                    view.setScaleX(scale);
                    view.setScaleY(scale);
                    view.setRotation(this.startRotation + angle(parentEvent) - this.startAngle);
                }
                followNeonFront(view);
                break;
            case MotionEvent.ACTION_POINTER_UP:
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                this.mode = 0;
                break;
            default:
                break;
        }
        parentEvent.recycle();
        return true;
    }

    /** On the neon screen the front image moves with the back image, so the neon stays one piece. */
    private void followNeonFront(View view) {
        if (this.layout instanceof NeonLayout && NeonLayout.previewImage != null && NeonLayout.previewImage != view) {
            View front = NeonLayout.previewImage;
            front.setTranslationX(view.getTranslationX());
            front.setTranslationY(view.getTranslationY());
            front.setScaleX(view.getScaleX());
            front.setScaleY(view.getScaleY());
            front.setRotation(view.getRotation());
        }
    }

    private static float distance(MotionEvent event) {
        float dx = event.getX(0) - event.getX(1);
        float dy = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(dx * dx + dy * dy);
    }

    private static float angle(MotionEvent event) {
        return (float) Math.toDegrees(Math.atan2(event.getY(1) - event.getY(0), event.getX(1) - event.getX(0)));
    }
}
