/*
 * Single-method callback through which a finished Bitmap is handed to whoever implements it.
 */
package app.editor.dialog;

import android.graphics.Bitmap;

public interface BitmapCallback {
    void onBitmapReady(Bitmap resultBitmap);
}
