// Skeleton: its behaviour comes with issue #14.
/*
 * Flip handle: mirrors the sticker left to right.
 */
package flip;

import android.view.MotionEvent;

import icon.StickerIconEvent;

public class FlipHandler implements StickerIconEvent {

    /** The editor calls this when it pauses and resumes; there is no shared flip state to bring in step. */
    public static void sync() {
    }
    @Override
    public void onActionDown(Object stickerView, MotionEvent event) {
    }

    @Override
    public void onActionMove(Object stickerView, MotionEvent event) {
    }

    @Override
    public void onActionUp(Object stickerView, MotionEvent event) {
    }
}
