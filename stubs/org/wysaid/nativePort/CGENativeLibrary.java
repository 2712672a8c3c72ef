/*
 * Stand-in for org.wysaid.nativePort.CGENativeLibrary of the CGE engine (gpuimage-plus), a native
 * GPU filter library that no reachable registry serves. It interprets no filter config: filtering
 * hands back a copy of the input image. It keeps the image-load callback it was given.
 */
package org.wysaid.nativePort;

import android.graphics.Bitmap;

public class CGENativeLibrary {

    /** Loads the images a filter config names, and is told when the engine is done with one. */
    public interface LoadImageCallback {
        Bitmap loadImage(String name, Object arg);

        void loadImageOK(Bitmap bmp, Object arg);
    }

    static LoadImageCallback loadImageCallback;
    static Object callbackArg;

    public static void setLoadImageCallback(LoadImageCallback callback, Object arg) {
        loadImageCallback = callback;
        callbackArg = arg;
    }

    /** Applies the config to a copy of the bitmap; this stand-in returns the copy unchanged. */
    public static Bitmap filterImage_MultipleEffects(Bitmap bitmap, String config, float intensity) {
        if (bitmap == null) {
            return null;
        }
        return bitmap.copy(Bitmap.Config.ARGB_8888, true);
    }
}
