/*
 * Schedules the PixLab effect. Mode 0 posts a DeferredTaskRunnable onto the preview image's queue,
 * which applies the effect only if an update is still pending; other modes apply the effect
 * immediately.
 */
package app.editor.listeners;

import jp.gartenia.android.photo_editor_pro.layout.PixLabLayout;

public final class PixLabPostRunnable implements Runnable {
    public final int mode;
    public final PixLabLayout layout;

    public PixLabPostRunnable(PixLabLayout layout, int mode) {
        this.mode = mode;
        this.layout = layout;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                // Posting defers the work to the UI thread's queue and lets repeated requests
                // collapse on the pending flag.
                layout.previewImage.post(new DeferredTaskRunnable(0, this));
                return;
            default:
                PixLabLayout.applyEffect(layout);
                return;
        }
    }
}
