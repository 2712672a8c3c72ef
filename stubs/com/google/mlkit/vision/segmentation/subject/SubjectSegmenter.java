/*
 * Stand-in for ML Kit's SubjectSegmenter (subject segmentation is a model no reachable registry
 * serves). It segments nothing: every pixel of the image is subject. The foreground confidence
 * mask, when enabled, is 1 for every pixel; the foreground bitmap, when enabled, is a copy of the
 * whole input. The result comes back as an already completed Task. Only the called members.
 */
package com.google.mlkit.vision.segmentation.subject;

import android.graphics.Bitmap;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.mlkit.vision.common.InputImage;

import java.io.Closeable;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

public class SubjectSegmenter implements Closeable {
    private final SubjectSegmenterOptions options;

    SubjectSegmenter(SubjectSegmenterOptions options) {
        this.options = options;
    }

    public Task<SubjectSegmentationResult> process(InputImage image) {
        Bitmap bitmap = image.getBitmapInternal();
        FloatBuffer mask = null;
        Bitmap foreground = null;
        if (options.foregroundConfidenceMaskEnabled) {
            int size = bitmap.getWidth() * bitmap.getHeight();
            mask = ByteBuffer.allocateDirect(size * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
            for (int i = 0; i < size; i++) {
                mask.put(i, 1f);
            }
        }
        if (options.foregroundBitmapEnabled) {
            foreground = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        }
        return Tasks.forResult(new SubjectSegmentationResult(mask, foreground));
    }

    @Override
    public void close() {
    }
}
