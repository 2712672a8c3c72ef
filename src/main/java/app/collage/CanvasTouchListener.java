/*
 * Acts as a press-and-hold compare control. While a finger is down on the bound view the GL
 * surface is fully transparent, and lifting the finger makes it opaque again.
 */
package app.collage;

import android.view.MotionEvent;
import android.view.View;

import jp.gartenia.android.photo_editor_pro.activities.PolishEditorActivity;

public final class CanvasTouchListener implements View.OnTouchListener {
    public final PolishEditorActivity activity;

    public CanvasTouchListener(PolishEditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        PolishEditorActivity activity = this.activity;

        // Hide the filtered surface while pressed so the original shows through
        switch (motionEvent.getAction()) {
            // Returning true on ACTION_DOWN keeps the gesture routed to this listener, so the
            // later ACTION_UP arrives here and restores the alpha.
            case MotionEvent.ACTION_DOWN:
                activity.polishView.getGLSurfaceView().setAlpha(0.0F);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                activity.polishView.getGLSurfaceView().setAlpha(1.0F);
                return false;
            default:
                return true;
        }
    }
}
