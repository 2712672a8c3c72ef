/*
 * Follows two fingers on a view: for each move it reports to its handler how much the distance
 * between them grew (scale factor) and how far their midpoint moved.
 */
package gesture;

import android.view.MotionEvent;
import android.view.View;

import erasing.PinchHandler;

/**
 * Between moves it keeps the last span and midpoint, so each report is relative to the previous
 * event. The first two-finger event only records a baseline, and any finger lifting ends the
 * pinch.
 */
public final class PinchDetector {
    public final PinchHandler handler;
    private float lastSpan;
    private float lastFocusX;
    private float lastFocusY;
    private boolean inProgress;

    public PinchDetector(PinchHandler handler) {
        this.handler = handler;
    }

    public boolean isInProgress() {
        return inProgress;
    }

    public void onTouchEvent(View view, MotionEvent event) {
        int action = event.getActionMasked();
        if (event.getPointerCount() < 2 || action == MotionEvent.ACTION_POINTER_UP
                || action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            inProgress = false;
            return;
        }
        // This copy is mapped into parent coordinates, since the pinch itself moves and scales the
        // view and its local coordinates would drift.
        MotionEvent parentEvent = MotionEvent.obtain(event);
        parentEvent.transform(view.getMatrix());
        parentEvent.offsetLocation(view.getLeft(), view.getTop());
        float dx = parentEvent.getX(1) - parentEvent.getX(0);
        float dy = parentEvent.getY(1) - parentEvent.getY(0);
        float span = (float) Math.hypot(dx, dy);
        float focusX = (parentEvent.getX(0) + parentEvent.getX(1)) / 2.0f;
        float focusY = (parentEvent.getY(0) + parentEvent.getY(1)) / 2.0f;
        parentEvent.recycle();
        // A new finger restarts the baseline, so the view does not jump.
        if (!inProgress || action == MotionEvent.ACTION_POINTER_DOWN) {
            inProgress = true;
        } else if (lastSpan > 0) {
            handler.onPinch(view, span / lastSpan, focusX - lastFocusX, focusY - lastFocusY);
        }
        lastSpan = span;
        lastFocusX = focusX;
        lastFocusY = focusY;
    }
}
