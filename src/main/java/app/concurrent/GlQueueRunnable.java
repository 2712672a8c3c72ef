/*
 * A runnable whose job depends on kind, with two untyped slots. Kind 5 (posted on the main thread
 * by IconDownloadTask job 0) shows a downloaded sister-app icon: payload is the IconDownloadTask, whose
 * own payload is the ImageView, and extra is the decoded bitmap. Kind 9 (run on a new thread by
 * AddImageClickListener) posts the scroll of the grid picker's picked-photo strip to its end
 * (app.dispatch.TaskRunnable kind 9) to the Handler in extra, so the scroll runs on that
 * handler's thread as a separate message. The flag is kept as given.
 */
package app.concurrent;

import android.graphics.Bitmap;
import android.os.Handler;
import android.widget.ImageView;

import app.dispatch.TaskRunnable;
import app.feedback.IconDownloadTask;

public final class GlQueueRunnable implements Runnable {
    public final Object payload;
    public final Object extra;
    public final int kind;
    public final boolean flag;

    public GlQueueRunnable(Object payload, Object extra, int kind, boolean flag) {
        this.payload = payload;
        this.extra = extra;
        this.kind = kind;
        this.flag = flag;
    }

    @Override
    public void run() {
        switch (kind) {
            case 5:
                ((ImageView) ((IconDownloadTask) payload).payload).setImageBitmap((Bitmap) extra);
                break;
            default:
                ((Handler) extra).post(new TaskRunnable(9, this));
                break;
        }
    }
}
