/*
 * Drives neon preview work by mode. Mode 0 re-posts a TaskRunnable onto the preview image's
 * message queue so it runs later on the UI thread; other modes call NeonLayout.loadPreview
 * directly.
 */
package app.editor.listeners;

import app.dispatch.TaskRunnable;

import jp.gartenia.android.photo_editor_pro.layout.NeonLayout;

public final class NeonPostRunnable implements Runnable {
    public final int mode;
    public final NeonLayout layout;

    public NeonPostRunnable(NeonLayout neonLayout, int mode) {
        this.mode = mode;
        this.layout = neonLayout;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                // Posting through the view defers the work until messages already queued on the UI
                // thread have run.
                this.layout.previewImage.post(new TaskRunnable(29, this));
                return;
            default:
                NeonLayout.applyStyle(this.layout);
                return;
        }
    }
}
