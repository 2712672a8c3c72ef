/*
 * Align handle: turns the sticker back upright around its centre when the finger is lifted (the
 * int is the kind of alignment the editor and the collage give it).
 */
package align;

import android.view.MotionEvent;

import icon.StickerIconEvent;
import sticker.CollageCallback;

public class AlignHandler implements StickerIconEvent {
    public final int kind;

    public AlignHandler(int kind) {
        this.kind = kind;
    }

    @Override
    public void onActionDown(CollageCallback stickerView, MotionEvent event) {
    }

    @Override
    public void onActionMove(CollageCallback stickerView, MotionEvent event) {
    }

    @Override
    public void onActionUp(CollageCallback stickerView, MotionEvent event) {
        stickerView.alignCurrentSticker();
    }
}
