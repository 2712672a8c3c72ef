// Skeleton: its behaviour comes with issue #14.
/*
 * What a sticker handle does while it is touched (delete, scale/rotate, flip, align, edit).
 */
package icon;

import android.view.MotionEvent;

public interface StickerIconEvent {
    void onActionDown(Object stickerView, MotionEvent event);

    void onActionMove(Object stickerView, MotionEvent event);

    void onActionUp(Object stickerView, MotionEvent event);
}
