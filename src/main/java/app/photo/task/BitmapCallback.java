/*
 * Receives the finished cut-out from CropSegmentTask, which may be null.
 */
package app.photo.task;

import android.graphics.Bitmap;

public interface BitmapCallback {
    void onBitmap(Bitmap bitmap);

}
