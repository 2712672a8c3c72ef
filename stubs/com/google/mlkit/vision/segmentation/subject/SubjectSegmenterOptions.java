/*
 * Stand-in for ML Kit's SubjectSegmenterOptions (see SubjectSegmentation): it records which
 * outputs the stand-in segmenter fills. Only the called members.
 */
package com.google.mlkit.vision.segmentation.subject;

/**
 * Holds flags, set through the Builder, that say which outputs the segmenter fills; each stays
 * false until its enable method is called.
 */
public class SubjectSegmenterOptions {
    final boolean foregroundConfidenceMaskEnabled;
    final boolean foregroundBitmapEnabled;

    private SubjectSegmenterOptions(Builder builder) {
        this.foregroundConfidenceMaskEnabled = builder.foregroundConfidenceMaskEnabled;
        this.foregroundBitmapEnabled = builder.foregroundBitmapEnabled;
    }

    public static class Builder {
        private boolean foregroundConfidenceMaskEnabled;
        private boolean foregroundBitmapEnabled;

        public Builder enableForegroundConfidenceMask() {
            foregroundConfidenceMaskEnabled = true;
            return this;
        }

        public Builder enableForegroundBitmap() {
            foregroundBitmapEnabled = true;
            return this;
        }

        public SubjectSegmenterOptions build() {
            return new SubjectSegmenterOptions(this);
        }
    }
}
