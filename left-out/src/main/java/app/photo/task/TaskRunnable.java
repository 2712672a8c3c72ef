/*
 * Left out of app/photo/task/TaskRunnable.java (moved verbatim): its default case, the library
 * internal that the build tool merged into that class, androidx.emoji2's
 * EmojiCompatInitializer.BackgroundDefaultLoader.doLoad (look up the emoji font provider, give its
 * loader the executor, load with a callback; on failure report it and shut the executor down).
 * It names emoji2 internals under mangled names (androidx.emoji2.text.f, m_2, h_2, j_2) and
 * helpers that no served library has, and no app code builds a TaskRunnable of this kind.
 */
package app.photo.task;

import util.FailureCallback;
import util.FontProviderLookup;

import fonts.FontRequestHolder;

import androidx.emoji2.text.h_2;
import androidx.emoji2.text.j_2;

import java.util.concurrent.ThreadPoolExecutor;

public final class TaskRunnable implements Runnable {
    public final int kind;
    public final Object primary, secondary, tertiary;

    @Override
    public void run() {
        switch (kind) {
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
