/*
 * An AsyncTask that makes a subject cut-out of the saved original image for the editor. It shows a
 * progress bar before running. It reuses the cached cropped bitmap unless
 * MirrorOptions.skipCache is set. Otherwise it segments a downscaled copy, pads the mask back to
 * the original size, masks the original with it, and saves both bitmaps and the mask offsets into
 * MirrorOptions. Afterward it hides the progress bar and, if a cut-out exists, installs it and its
 * offsets on the editor's motion layout.
 */
package app.photo.task;

import util.BitmapPadder;
import util.BitmapScaler;
import util.MirrorOptions;
import com.google.mlkit.vision.segmentation.subject.SubjectSegmentation;

import app.feedback.LayoutInsetsListener;
import com.google.mlkit.vision.segmentation.subject.SubjectSegmenterOptions;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.AsyncTask;
import android.widget.ProgressBar;

import jp.gartenia.android.photo_editor_pro.layout.MotionLayout;

public final class SegmentTask extends AsyncTask<Void, Void, Void> {

    public Activity mContext;
    public Bitmap croppedBitmap;
    public Bitmap maskBitmap;

    /**
     * Position of the original inside the padded mask, copied from MirrorOptions or written back
     * to it.
     */
    public int offsetX;
    public int offsetY;

    public ProgressBar progressBar;
    public LayoutInsetsListener host;

    @Override
    public void onPreExecute() {
        super.onPreExecute();
        if (mContext != null) {
            mContext.runOnUiThread(new VisibilityRunnable(this, true, 0));
        }
    }

    public Void doInBackground(Void... nos) {
        croppedBitmap = (MirrorOptions.skipCache) ? null : MirrorOptions.loadBitmap(mContext, "temp_croped_bitmap.png");
        offsetX = MirrorOptions.offsetX;
        offsetY = MirrorOptions.offsetY;
        maskBitmap = (MirrorOptions.skipCache) ? null : MirrorOptions.loadBitmap(mContext, "temp_croped_mask_bitmap.png");
        // A cached cut-out ends the task. When only the mask is cached, segmentation runs again,
        // because no cut-out was found.
        if (croppedBitmap != null) return null;

        SubjectSegmenter segmenter = new SubjectSegmenter();
        SubjectSegmenterOptions.Builder options = new SubjectSegmenterOptions.Builder();
        options.enableForegroundConfidenceMask();
        segmenter.segmenter = SubjectSegmentation.getClient(options.build());
        Bitmap original = MirrorOptions.loadBitmap(mContext, "temp_original_bitmap.png");
        Bitmap finalCroppedBitmap = null;
        if (original != null) {
            final int maxDim = 513;
            int startW = original.getWidth();
            int startH = original.getHeight();
            // Scales so the longer side becomes maxDim; for example, 1026x513 gives a scale of 0.5
            // and a 513x257 target, because 256.5 rounds up.
            float scale = (float) maxDim / Math.max(original.getWidth(), original.getHeight());
            int targetW = Math.round(startW * scale);
            int targetH = Math.round(startH * scale);

            Bitmap scaledForSegmentation = BitmapScaler.scale(original, targetW, targetH);
            maskBitmap = segmenter.segment(scaledForSegmentation);
            if (maskBitmap != null) {
                int maskW = maskBitmap.getWidth();
                int maskH = maskBitmap.getHeight();
                // Center-crops the mask to the target size; when the mask already matches it, both
                // crop origins are 0.
                int cropX = (maskW - targetW) / 2;
                int cropY = (maskH - targetH) / 2;
                maskBitmap = Bitmap.createBitmap(maskBitmap, cropX, cropY, targetW, targetH);
                maskBitmap = BitmapPadder.pad(maskBitmap, startW, startH);
                // Each offset is half the size difference between the padded mask and the
                // original; for example, it is 0 when padding returns exactly startW by startH.
                int finalOffsetX = (maskBitmap.getWidth() - startW) / 2;
                int finalOffsetY = (maskBitmap.getHeight() - startH) / 2;
                MirrorOptions.offsetX = finalOffsetX;
                MirrorOptions.offsetY = finalOffsetY;
                offsetX = finalOffsetX;
                offsetY = finalOffsetY;
                // The mask is saved before compositing, so it is cached even if no cut-out can be
                // built.
                MirrorOptions.saveMaskBitmap(mContext, maskBitmap);
                if (maskBitmap != null) {
                    int targetWidth = original.getWidth();
                    int targetHeight = original.getHeight();
                    if (targetWidth <= 0 || targetHeight <= 0) {
                        finalCroppedBitmap = null;
                    } else {
                        finalCroppedBitmap = Bitmap.createBitmap(targetWidth, targetHeight, Bitmap.Config.ARGB_8888);
                        Canvas canvas = new Canvas(finalCroppedBitmap);
                        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                        // DST_IN keeps the original's pixels only where the mask is opaque,
                        // weighted by mask alpha, so transparent areas of the mask become
                        // transparent.
                        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
                        canvas.drawBitmap(original, 0, 0, null);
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
        MirrorOptions.saveCroppedBitmap(mContext, croppedBitmap);
        return null;
    }

    @Override
    public void onPostExecute(Void aVoid) {
        if (mContext != null) {
            mContext.runOnUiThread(new VisibilityRunnable(this, false, 0));
        }
        Bitmap result = croppedBitmap;
        int offX = offsetX;
        int offY = offsetY;
        // The cast throws unless host.target is the motion screen.
        MotionLayout motionLayout = (MotionLayout) host.target;
        // A null result, from failed segmentation, leaves the editor's crop untouched.
        if (result != null) {
            motionLayout.croppedBitmap = result;
            motionLayout.offsetX = offX;
            motionLayout.offsetY = offY;
            motionLayout.hasCrop = true;
            Color.parseColor("#FFFFFF");
            motionLayout.updateMotion(0, 0);
        }

    }

}
