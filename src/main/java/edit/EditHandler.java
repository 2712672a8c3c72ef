// Skeleton: its behaviour comes with issue #14.
/*
 * Edit handle: opens the text editor for a text sticker.
 */
package edit;

import android.view.MotionEvent;

import icon.StickerIconEvent;

public class EditHandler implements StickerIconEvent {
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
