/*
 * Delete handle: removes the touched sticker when the finger is lifted.
 */
package drawer;

import android.view.MotionEvent;

import icon.StickerIconEvent;
import sticker.CollageCallback;

public class NoneDrawer implements StickerIconEvent {
    @Override
    public void onActionDown(CollageCallback stickerView, MotionEvent event) {
    }

    @Override
    public void onActionMove(CollageCallback stickerView, MotionEvent event) {
    }

    @Override
    public void onActionUp(CollageCallback stickerView, MotionEvent event) {
        stickerView.removeCurrentSticker();
    }
}
