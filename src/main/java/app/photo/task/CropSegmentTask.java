/*
 * An AsyncTask that shows a progress bar and then builds a subject cut-out of the saved original
 * image, or reuses the cached cut-out unless MirrorOptions.skipCache is set. Fresh results
 * come from segmenting a copy whose longer side is 513 pixels, fitting the mask back to the
 * original size and masking the original with it. The mask, cut-out and offsets are stored in
 * MirrorOptions. Afterward it hides the progress bar and passes the cut-out, possibly null, to the
 * callback.
 */
package app.photo.task;

import util.BitmapPadder;
import util.BitmapScaler;
import util.MirrorOptions;
import com.google.mlkit.vision.segmentation.subject.SubjectSegmentation;

import com.google.mlkit.vision.segmentation.subject.SubjectSegmenterOptions;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.AsyncTask;
import android.widget.ProgressBar;

public final class CropSegmentTask extends AsyncTask<Void, Void, Void> {

    public final BitmapCallback callback;
    public final Activity activity;
    public final ProgressBar progressBar;
    public Bitmap maskBitmap;
    public Bitmap croppedBitmap;
    /**
     * Only the horizontal offset is kept on the task; the vertical offset is written to
     * MirrorOptions only.
     */
    public int offsetX;


    public CropSegmentTask(BitmapCallback callback, Activity activity, ProgressBar progressBar) {
        this.callback = callback;
        this.activity = activity;
        this.progressBar = progressBar;
    }

    public void onPreExecute() {
        super.onPreExecute();
        if (activity != null) {
            activity.runOnUiThread(new VisibilityRunnable(this, true, 1));
        }
    }

    public Void doInBackground(Void... dims) {
        croppedBitmap = (MirrorOptions.skipCache) ? null : MirrorOptions.loadBitmap(activity, "temp_croped_bitmap.png");
        offsetX = MirrorOptions.offsetX;
        maskBitmap = (MirrorOptions.skipCache) ? null : MirrorOptions.loadBitmap(activity, "temp_croped_mask_bitmap.png");
        // When only the mask is cached, segmentation runs again, because no cut-out was found.
        if (croppedBitmap != null) return null;

        SubjectSegmenter segmenter = new SubjectSegmenter();
        SubjectSegmenterOptions.Builder options = new SubjectSegmenterOptions.Builder();
        options.enableForegroundConfidenceMask();
        segmenter.segmenter = SubjectSegmentation.getClient(options.build());
        Bitmap original = MirrorOptions.loadBitmap(activity, "temp_original_bitmap.png");
        Bitmap finalCroppedBitmap = null;
        if (original != null) {
            final int maxDim = 513;
            int startW = original.getWidth();
            int startH = original.getHeight();
            float scale = (float) maxDim / Math.max(original.getWidth(), original.getHeight());
            int targetW = Math.round(startW * scale);
            // For example, a 1200x900 original gives a scale of 0.4275 and a 513x385 target after
            // rounding.
            int targetH = Math.round(startH * scale);

            Bitmap scaledForSegmentation = BitmapScaler.scale(original, targetW, targetH);
            maskBitmap = segmenter.segment(scaledForSegmentation);
            if (maskBitmap != null) {
                int maskW = maskBitmap.getWidth();
                int maskH = maskBitmap.getHeight();
                int cropX = (maskW - targetW) / 2;
                int cropY = (maskH - targetH) / 2;
                // The crop origin is half the size difference, which centers the target-sized
                // window in the mask.
                maskBitmap = Bitmap.createBitmap(maskBitmap, cropX, cropY, targetW, targetH);
                maskBitmap = BitmapPadder.pad(maskBitmap, startW, startH);
                int finalOffsetX = (maskBitmap.getWidth() - startW) / 2;
                // For example, a padded mask 20 pixels wider than the original gives an x offset
                // of 10.
                int finalOffsetY = (maskBitmap.getHeight() - startH) / 2;
                MirrorOptions.offsetX = finalOffsetX;
                MirrorOptions.offsetY = finalOffsetY;
                offsetX = finalOffsetX;
                // Cached before compositing; a later run without a cached cut-out segments
                // again.
                MirrorOptions.saveMaskBitmap(activity, maskBitmap);
                if (maskBitmap != null) {
                    int targetWidth = original.getWidth();
                    int targetHeight = original.getHeight();
                    // Guards createBitmap, which rejects zero or negative sizes.
                    if (targetWidth <= 0 || targetHeight <= 0) {
                        finalCroppedBitmap = null;
                    } else {
                        finalCroppedBitmap = Bitmap.createBitmap(targetWidth, targetHeight, Bitmap.Config.ARGB_8888);
                        Canvas canvas = new Canvas(finalCroppedBitmap);
                        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
                        canvas.drawBitmap(original, 0, 0, null);
                        // Drawing the mask with DST_IN multiplies the original's alpha by the
                        // mask's alpha, which removes everything the mask leaves transparent.
                        canvas.drawBitmap(maskBitmap, 0, 0, paint);
                        paint.setXfermode(null);
                    }
                } else {
                    finalCroppedBitmap = null;
                }
            } else {
                finalCroppedBitmap = null;
            }
        } else {
            finalCroppedBitmap = null;
        }
        segmenter.segmenter.close();
        croppedBitmap = finalCroppedBitmap;
        MirrorOptions.saveCroppedBitmap(activity, croppedBitmap);
        return null;
    }

    @Override
    public void onPostExecute(Void aVoid) {
        if (activity != null) {
            activity.runOnUiThread(new VisibilityRunnable(this, false, 1));
        }
        // Called on every completion path, including cache hits and failures, so the callback must
        // handle null.
        callback.onBitmap(croppedBitmap);
    }
}
