/*
 * Pan and zoom of the eraser canvas (mode 0): one finger drags the touched view, two fingers pinch
 * it through pinchDetector. activePointerId is the finger that drags (-1 for none).
 */
package erasing;

import android.view.MotionEvent;
import android.view.View;

import gesture.PinchDetector;

/**
 * Every event goes to pinchDetector first, so its isInProgress answer already reflects this event
 * when the drag checks it. lastX and lastY carry the drag's last screen position from one event to
 * the next. Every action returns true, so the view keeps receiving the whole gesture.
 */
public final class MoveTouchListener implements View.OnTouchListener {
    public int activePointerId = -1;
    public PinchDetector pinchDetector;
    public float maxScale = 8.0f;
    public float minScale = 0.5f;
    private float lastX;
    private float lastY;

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (pinchDetector != null) {
            pinchDetector.onTouchEvent(view, event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                activePointerId = event.getPointerId(0);
                lastX = event.getRawX();
                lastY = event.getRawY();
                return true;
            case MotionEvent.ACTION_MOVE:
                // The drag pauses while a pinch runs, so two fingers never both pan the view.
                if (activePointerId != -1 && (pinchDetector == null || !pinchDetector.isInProgress())) {
                    float x = event.getRawX();
                    float y = event.getRawY();
                    // Raw screen coordinates are used because the view's own coordinates shift as
                    // it is translated.
                    view.setTranslationX(view.getTranslationX() + x - lastX);
                    view.setTranslationY(view.getTranslationY() + y - lastY);
                    lastX = x;
                    lastY = y;
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                activePointerId = -1;
                return true;
            case MotionEvent.ACTION_POINTER_UP:
                // The drag goes on from where the remaining finger is.
                int remaining = event.getActionIndex() == 0 ? 1 : 0;
                activePointerId = event.getPointerId(remaining);
                // getRawX gives only the first finger's screen position, so the remaining finger's
                // position is that plus the gap between the two fingers. The gap is mapped through
                // the view's matrix to undo its scale and rotation.
                float[] pts = {event.getX(0), event.getY(0), event.getX(remaining), event.getY(remaining)};
                view.getMatrix().mapPoints(pts);
                lastX = event.getRawX() + pts[2] - pts[0];
                lastY = event.getRawY() + pts[3] - pts[1];
                return true;
            default:
                return true;
        }
    }
}
