/*
 * Edit handle: asks the sticker view's listener to edit the touched sticker (a text sticker
 * reopens the text sheet) when the finger is lifted.
 */
package edit;

import android.view.MotionEvent;

import icon.StickerIconEvent;
import sticker.CollageCallback;

public class EditHandler implements StickerIconEvent {
    @Override
    public void onActionDown(CollageCallback stickerView, MotionEvent event) {
    }

    @Override
    public void onActionMove(CollageCallback stickerView, MotionEvent event) {
    }

    @Override
    public void onActionUp(CollageCallback stickerView, MotionEvent event) {
        stickerView.editCurrentSticker();
    }
}
