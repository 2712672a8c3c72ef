/*
 * Touch handling of a three-layer 2D mirror: pinches go to the layer's ScaleGestureDetector, and a
 * one-finger drag moves the layer's picture while the other two layers move theirs the mirrored
 * way (MirrorLayer.dragBy: left-right swapped for layers beside it), so all three keep showing
 * mirror images.
 */
package touch;

import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import jp.gartenia.android.photo_editor_pro.mirror.Mirror2D_3L;

public final class MirrorTouchListener implements View.OnTouchListener {
    public final Mirror2D_3L view;
    public final ScaleGestureDetector detector;
    public final Mirror2D_3L first;
    public final Mirror2D_3L second;
    private float lastX;
    private float lastY;

    public MirrorTouchListener(Mirror2D_3L view, ScaleGestureDetector detector, Mirror2D_3L first, Mirror2D_3L second) {
        this.view = view;
        this.detector = detector;
        this.first = first;
        this.second = second;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        detector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getRawX();
                lastY = event.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (event.getPointerCount() == 1 && !detector.isInProgress()) {
                    float dx = event.getRawX() - lastX;
                    float dy = event.getRawY() - lastY;
                    view.dragBy(dx, dy, first, second);
                }
                lastX = event.getRawX();
                lastY = event.getRawY();
                break;
            default:
                break;
        }
        return true;
    }
}
