/*
 * Stand-in for ML Kit's SubjectSegmentationResult (see SubjectSegmentation): the foreground
 * confidence mask (one float per pixel, row order) and the foreground bitmap, each null unless
 * its output was enabled. Only the called members.
 */
package com.google.mlkit.vision.segmentation.subject;

import android.graphics.Bitmap;

import java.nio.FloatBuffer;

public class SubjectSegmentationResult {
    private final FloatBuffer foregroundConfidenceMask;
    private final Bitmap foregroundBitmap;

    SubjectSegmentationResult(FloatBuffer foregroundConfidenceMask, Bitmap foregroundBitmap) {
        this.foregroundConfidenceMask = foregroundConfidenceMask;
        this.foregroundBitmap = foregroundBitmap;
    }

    public FloatBuffer getForegroundConfidenceMask() {
        return foregroundConfidenceMask;
    }

    public Bitmap getForegroundBitmap() {
        return foregroundBitmap;
    }
}
