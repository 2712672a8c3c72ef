/*
 * ThumbnailHolder calls this with the asset bitmap decoded for the tapped row.
 */
package app.polish.ui;

import android.graphics.Bitmap;

/** Receives a bitmap picked from a thumbnail grid. */
public interface BitmapCallback {
    void onBitmapReady2(Bitmap bitmap);
}
