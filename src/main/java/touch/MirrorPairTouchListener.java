/*
 * Touch handling of a two-layer 2D mirror: pinches go to the layer's ScaleGestureDetector, and a
 * one-finger drag moves the layer's picture while its partner moves its own the mirrored way
 * (MirrorLayer.dragBy: left-right swapped for a partner beside it), so both halves keep showing
 * mirror images. mode is kept as given (0: the pair lies side by side).
 */
package touch;

import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import jp.gartenia.android.photo_editor_pro.mirror.Mirror2D_2Layer;

public final class MirrorPairTouchListener implements View.OnTouchListener {
    public final Mirror2D_2Layer view;
    public final ScaleGestureDetector detector;
    public final Mirror2D_2Layer partner;
    public final int mode;
    private float lastX;
    private float lastY;

    public MirrorPairTouchListener(Mirror2D_2Layer view, ScaleGestureDetector detector, Mirror2D_2Layer partner, int mode) {
        this.view = view;
        this.detector = detector;
        this.partner = partner;
        this.mode = mode;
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
                    view.dragBy(dx, dy, partner);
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
