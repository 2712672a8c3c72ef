/*
 * A Runnable that carries a deferred job, chosen by taskId, with its inputs held in four untyped
 * slots whose meaning changes per job. Job 0 downloads an image into a file and passes the decoded
 * bitmap to the main thread (the library jobs merged into this class are in left-out/). The
 * constructor must fill exactly the slots its job casts back, or run fails with
 * ClassCastException.
 */
package app.feedback;

import app.concurrent.GlQueueRunnable;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;

public final class IconDownloadTask implements Runnable {
    /**
     * Selects the branch in run; id 0 is the only one left here.
     */
    public final int taskId;
    /**
     * The four slots are typed Object and reinterpreted per job; for example, target is the
     * download File in job 0.
     */
    public final Object target;
    public final Object payload;
    public final Object owner;
    public final Object aux;

    /**
     * Puts the first argument in owner, the second in aux, the third in target and the fourth in
     * payload.
     */
    public IconDownloadTask(Object obj, Object obj2, Object obj3, Object obj4, int i) {
        this.taskId = i;
        this.owner = obj;
        this.aux = obj2;
        this.target = obj3;
        this.payload = obj4;
    }

    @Override
    public final void run() {
        switch (this.taskId) {
            case 0:
                try {
                    // Downloads from the URL in aux; a null result ends the job without touching
                    // the file.
                    byte[] bArrDownloadBytes2 = AppUtils.downloadBytes((String) this.aux);
                    if (bArrDownloadBytes2 != null) {
                        File file = (File) this.target;
                        // The raw bytes are written to the target file first, replacing any
                        // earlier content, before any attempt to decode them.
                        FileOutputStream fileOutputStream = new FileOutputStream(file);
                        try {
                            fileOutputStream.write(bArrDownloadBytes2);
                            fileOutputStream.flush();
                        } finally {
                            try {
                                // A failure while closing is swallowed, so decoding still goes
                                // ahead with the in-memory bytes.
                                fileOutputStream.close();
                            } catch (Exception e) {
                            }
                        }
                        // Decodes from the downloaded array rather than rereading the file; data
                        // that cannot be decoded yields null, and then nothing is posted.
                        Bitmap bitmapDecodeByteArray = BitmapFactory.decodeByteArray(bArrDownloadBytes2, 0, bArrDownloadBytes2.length);
                        if (bitmapDecodeByteArray != null) {
                            // Posting through a Handler on the main looper makes the
                            // GlQueueRunnable run on the main thread instead of this one.
                            new Handler(Looper.getMainLooper()).post(new GlQueueRunnable(this, bitmapDecodeByteArray, 5, false));
                        }
                        break;
                    } else {
                        break;
                    }
                } catch (Exception e2) {
                    // An exception from the download, the write or the decode ends this job
                    // without being rethrown.
                    Log.w("IconDownloadTask", "Image download job failed", e2);
                    break;
                }
        }
    }
}
