// Skeleton: its behaviour comes with issue #14.
/*
 * Delete handle: removes the touched sticker.
 */
package drawer;

import android.view.MotionEvent;

import icon.StickerIconEvent;

public class NoneDrawer implements StickerIconEvent {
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
