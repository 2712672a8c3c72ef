/*
 * What a sticker handle does while it is touched (delete, scale/rotate, flip, align, edit), on the
 * sticker view that shows it.
 */
package icon;

import android.view.MotionEvent;

import sticker.CollageCallback;

public interface StickerIconEvent {
    void onActionDown(CollageCallback stickerView, MotionEvent event);

    void onActionMove(CollageCallback stickerView, MotionEvent event);

    void onActionUp(CollageCallback stickerView, MotionEvent event);
}
