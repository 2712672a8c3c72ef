/*
 * Turns a segmenter's per-pixel confidence mask into a binary alpha mask bitmap the size of the
 * input. It returns null when no segmenter or bitmap is set, when no confidence mask comes back,
 * or when anything throws.
 */
package app.photo.task;

import com.google.android.gms.tasks.Tasks;

import com.google.mlkit.vision.common.InputImage;
import com.google.mlkit.vision.segmentation.subject.SubjectSegmentationResult;

import android.graphics.Bitmap;

import java.nio.FloatBuffer;

public class SubjectSegmenter {
    public volatile com.google.mlkit.vision.segmentation.subject.SubjectSegmenter segmenter = null;

    // Run segmentation on a bitmap and return a foreground mask bitmap
    public Bitmap segment(Bitmap bitmap) {
        if (segmenter == null || bitmap == null) return null;

        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        Bitmap mask = null;
        try {
            InputImage img = InputImage.fromBitmap(bitmap, 0);
            SubjectSegmentationResult result = Tasks.await(segmenter.process(img));
            FloatBuffer floatMask = result.getForegroundConfidenceMask();
            if (floatMask != null) {
                // Reads one float per pixel in row order; a buffer shorter than w*h makes get
                // throw, and the method then returns null.
                int[] arr = new int[w * h];
                for (int i = 0; i < arr.length; i++) {
                    float v = floatMask.get(i);
                    // A confidence of 0.5 or above becomes opaque black and anything lower becomes
                    // fully transparent; for example, 0.49 is dropped.
                    arr[i] = (v >= 0.5f) ? 0xFF000000 : 0x00000000;
                }
                mask = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
                mask.setPixels(arr, 0, w, 0, 0, w, h);
            }
        } catch (Exception e) {
        }
        return mask;
    }
}
