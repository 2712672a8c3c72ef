/*
 * Stand-in for ML Kit's InputImage (com.google.mlkit:vision-common), which no reachable registry
 * serves. It only holds the bitmap handed to the subject-segmentation stand-in; the rotation is
 * not used. Only the members the app calls are here.
 */
package com.google.mlkit.vision.common;

import android.graphics.Bitmap;

public class InputImage {
    private final Bitmap bitmap;

    private InputImage(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public static InputImage fromBitmap(Bitmap bitmap, int rotationDegrees) {
        return new InputImage(bitmap);
    }

    public Bitmap getBitmapInternal() {
        return bitmap;
    }
}
