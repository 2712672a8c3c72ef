// Skeleton: its behaviour comes with issue #14.
/*
 * Align handle: straightens the sticker (the int is the kind of alignment).
 */
package align;

import android.view.MotionEvent;

import icon.StickerIconEvent;

public class AlignHandler implements StickerIconEvent {
    public final int kind;

    public AlignHandler(int kind) {
        this.kind = kind;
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
