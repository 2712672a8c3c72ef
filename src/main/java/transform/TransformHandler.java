// Skeleton: its behaviour comes with issue #14.
/*
 * Scale/rotate handle: zooms and turns the sticker with the finger.
 */
package transform;

import android.view.MotionEvent;

import icon.StickerIconEvent;

public class TransformHandler implements StickerIconEvent {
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
