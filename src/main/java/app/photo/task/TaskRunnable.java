/*
 * Runs one of two background jobs chosen by kind, and the three constructor arguments are cast
 * differently for each kind. Kind 0 extracts the foreground of a bitmap with a subject segmenter
 * and posts the result, or null on any failure, back through a Handler. Every other kind looks up
 * the emoji font provider, gives its loader the supplied executor and starts loading with a
 * callback. On failure it reports to the FailureCallback and shuts the executor down.
 */
package app.photo.task;

import dispatch.BitmapDeliveryRunnable;

import util.FailureCallback;
import util.FontProviderLookup;
import util.SegmenterFactory;
import util.TaskAwaiter;

import vision.VisionImage;

import fonts.FontRequestHolder;

import app.feedback.LayoutInsetsListener;
import app.state.ToggleFlags;

import android.graphics.Bitmap;
import android.os.Handler;

import androidx.emoji2.text.h_2;
import androidx.emoji2.text.j_2;

import java.util.concurrent.ThreadPoolExecutor;

import segmentation.SegmentationResult;
import segmentation.SegmenterOptions;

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
                com.google.mlkit.vision.segmentation.subject.internal.zzd segmenter = null;
                try {
                    ToggleFlags opts = new ToggleFlags();
                    opts.foregroundBitmapEnabled = true;
                    // Only the foreground bitmap output is requested from the segmenter.
                    segmenter = SegmenterFactory.create(new SegmenterOptions(opts));
                    // Convert to ARGB_8888 if the input uses another config
                    Bitmap ready = (input.getConfig() != Bitmap.Config.ARGB_8888) ? input.copy(Bitmap.Config.ARGB_8888, false) : input;
                    VisionImage img = VisionImage.fromBitmap(ready);
                    // Exceptions from building the image or awaiting the result are swallowed
                    // below, which leaves result null.
                    SegmentationResult subjectResult = (SegmentationResult) TaskAwaiter.await(segmenter.j(img));
                    Bitmap mask = subjectResult.foregroundBitmap;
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
            default: {
                FontRequestHolder holder = (FontRequestHolder) primary;
                FailureCallback callback = (FailureCallback) secondary;
                ThreadPoolExecutor pool = (ThreadPoolExecutor) tertiary;
                try {
                    androidx.emoji2.text.f info = FontProviderLookup.lookup(holder.context);

                    if (info == null) {
                        throw new RuntimeException("EmojiCompat font provider not available on this device.");
                    }

                    androidx.emoji2.text.m_2 loader = (androidx.emoji2.text.m_2) info.b;
                    // The executor is set under loader.n's monitor; loader is the same info.b
                    // object that is cast to h_2 on the next line.
                    synchronized (loader.n) {
                        loader.p = pool;
                    }
                    ((h_2) info.b).a(new j_2(callback, pool));
                } catch (Throwable throwable) {
                    // Any failure, including a missing provider, is reported to the callback, and
                    // the pool is shut down because no loading will use it.
                    callback.onFailed(throwable);
                    pool.shutdown();
                }
                break;
            }
        }
    }
}
