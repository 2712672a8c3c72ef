/*
 * Stand-in for ML Kit subject segmentation (com.google.android.gms:play-services-mlkit-subject-
 * segmentation), a model that no reachable registry serves. Its client is a plain stand-in: every
 * pixel is subject, with confidence 1 (see SubjectSegmenter). Only the members the app calls.
 */
package com.google.mlkit.vision.segmentation.subject;

public class SubjectSegmentation {
    private SubjectSegmentation() {
    }

    public static SubjectSegmenter getClient(SubjectSegmenterOptions options) {
        return new SubjectSegmenter(options);
    }
}
