/*
 * Flip handle: mirrors the sticker left to right when the finger is lifted.
 */
package flip;

import android.view.MotionEvent;

import icon.StickerIconEvent;
import sticker.CollageCallback;

public class FlipHandler implements StickerIconEvent {

    /** The editor calls this when it pauses and resumes; there is no shared flip state to bring in step. */
    public static void sync() {
    }
    @Override
    public void onActionDown(CollageCallback stickerView, MotionEvent event) {
    }

    @Override
    public void onActionMove(CollageCallback stickerView, MotionEvent event) {
    }

    @Override
    public void onActionUp(CollageCallback stickerView, MotionEvent event) {
        stickerView.flipCurrentSticker();
    }
}
