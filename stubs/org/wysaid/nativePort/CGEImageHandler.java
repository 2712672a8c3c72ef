/*
 * Stand-in for org.wysaid.nativePort.CGEImageHandler of the CGE engine (gpuimage-plus), a native
 * GPU filter library that no reachable registry serves. Like the CGENativeLibrary stand-in it
 * interprets no filter config: it keeps the bitmap, the config and the intensity it was given, and
 * its result is a copy of the input image. Only the members the app calls.
 */
package org.wysaid.nativePort;

import android.graphics.Bitmap;

public class CGEImageHandler {
    private Bitmap bitmap;
    private String config;
    private float intensity = 1.0f;

    public CGEImageHandler() {
    }

    public boolean initWithBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        return bitmap != null;
    }

    public void setFilterWithConfig(String config) {
        this.config = config;
    }

    public void setFilterIntensity(float intensity) {
        this.intensity = intensity;
    }

    /** The config is not interpreted; nothing is drawn. */
    public void processFilters() {
    }

    /** A copy of the input image, or null when none was given. */
    public Bitmap getResultBitmap() {
        if (bitmap == null) {
            return null;
        }
        Bitmap.Config bitmapConfig = bitmap.getConfig() != null ? bitmap.getConfig() : Bitmap.Config.ARGB_8888;
        return bitmap.copy(bitmapConfig, true);
    }

    /** Frees the engine's hold on the image; the handler keeps no bitmap after this. */
    public void release() {
        bitmap = null;
    }
}
