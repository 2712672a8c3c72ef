/*
 * Scale/rotate handle: zooms and turns the sticker around its centre as the finger drags the
 * handle, and reports the sticker updated when the finger is lifted.
 */
package transform;

import android.view.MotionEvent;

import icon.StickerIconEvent;
import sticker.CollageCallback;

public class TransformHandler implements StickerIconEvent {
    @Override
    public void onActionDown(CollageCallback stickerView, MotionEvent event) {
    }

    @Override
    public void onActionMove(CollageCallback stickerView, MotionEvent event) {
        stickerView.zoomAndRotateCurrentSticker(event);
    }

    @Override
    public void onActionUp(CollageCallback stickerView, MotionEvent event) {
        stickerView.notifyStickerUpdated();
    }
}
