/*
 * Applies a pinch to the view being moved: scales it by the factor, kept between the touch
 * listener's minScale and maxScale, and moves it with the fingers' midpoint.
 */
package erasing;

import android.view.View;

public final class PinchHandler {
    public final MoveTouchListener listener;

    public PinchHandler(MoveTouchListener listener) {
        this.listener = listener;
    }

    public void onPinch(View view, float scaleFactor, float dx, float dy) {
        float scale = Math.max(listener.minScale, Math.min(listener.maxScale, view.getScaleX() * scaleFactor));
        view.setScaleX(scale);
        view.setScaleY(scale);
        view.setTranslationX(view.getTranslationX() + dx);
        view.setTranslationY(view.getTranslationY() + dy);
    }
}
