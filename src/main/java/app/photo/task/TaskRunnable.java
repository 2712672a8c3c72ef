/*
 * Runs a background job chosen by kind, and the three constructor arguments are cast for it.
 * Kind 0 extracts the foreground of a bitmap with a subject segmenter and posts the result, or
 * null on any failure, back through a Handler. (The library kind merged into this class is in
 * left-out/.)
 */
package app.photo.task;

import dispatch.BitmapDeliveryRunnable;

import com.google.android.gms.tasks.Tasks;
import com.google.mlkit.vision.common.InputImage;
import com.google.mlkit.vision.segmentation.subject.SubjectSegmentation;

import app.feedback.LayoutInsetsListener;

import android.graphics.Bitmap;
import android.os.Handler;

import com.google.mlkit.vision.segmentation.subject.SubjectSegmentationResult;
import com.google.mlkit.vision.segmentation.subject.SubjectSegmenterOptions;

public final class TaskRunnable implements Runnable {
    public final int kind;
    public final Object primary, secondary, tertiary;

    public TaskRunnable(Object primary, Object secondary, Object tertiary, int kind) {
        this.kind = kind;
        this.primary = primary;
        this.secondary = secondary;
        this.tertiary = tertiary;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0: {
                Bitmap input = (Bitmap) primary;
                Handler handler = (Handler) secondary;
                LayoutInsetsListener feedbackAnimator = (LayoutInsetsListener) tertiary;
                Bitmap result = null;
                com.google.mlkit.vision.segmentation.subject.SubjectSegmenter segmenter = null;
                try {
                    SubjectSegmenterOptions.Builder opts = new SubjectSegmenterOptions.Builder();
                    opts.enableForegroundBitmap();
                    // Only the foreground bitmap output is requested from the segmenter.
                    segmenter = SubjectSegmentation.getClient(opts.build());
                    // Convert to ARGB_8888 if the input uses another config
                    Bitmap ready = (input.getConfig() != Bitmap.Config.ARGB_8888) ? input.copy(Bitmap.Config.ARGB_8888, false) : input;
                    InputImage img = InputImage.fromBitmap(ready, 0);
                    // Exceptions from building the image or awaiting the result are swallowed
                    // below, which leaves result null.
                    SubjectSegmentationResult subjectResult = Tasks.await(segmenter.process(img));
                    Bitmap mask = subjectResult.getForegroundBitmap();
                    if (mask != null) {
                        // Copied as a mutable ARGB_8888 bitmap before the segmenter is closed in
                        // the finally block.
                        result = mask.copy(Bitmap.Config.ARGB_8888, true);
                    }
                } catch (Throwable ignored) {
                } finally {
                    try {
                        // Closing has its own try, so a failing close cannot skip the delivery
                        // below.
                        if (segmenter != null) segmenter.close();
                    } catch (Throwable ignored) {
                    }
                }
                Bitmap out = result;
                // Every path reaches this post, on success and on failure, so the listener gets a
                // callback either way, and null means no foreground.
                handler.post(new BitmapDeliveryRunnable(feedbackAnimator, 3, out));
                break;
            }
        }
    }
}
