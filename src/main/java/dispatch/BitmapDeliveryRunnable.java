/*
 * Posted to the main thread by app.photo.task.TaskRunnable (kind 0, background removal): hands
 * the cut-out bitmap, or null when segmentation failed, to its listener. Kind 3 is the only kind
 * the code builds.
 */
package dispatch;

import android.graphics.Bitmap;

import app.photo.task.BitmapCallback;

public final class BitmapDeliveryRunnable implements Runnable {
    public final BitmapCallback listener;
    public final int kind;
    public final Bitmap bitmap;

    public BitmapDeliveryRunnable(BitmapCallback listener, int kind, Bitmap bitmap) {
        this.listener = listener;
        this.kind = kind;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        listener.onBitmap(bitmap);
    }
}
