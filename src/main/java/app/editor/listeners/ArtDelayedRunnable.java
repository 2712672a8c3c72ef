/*
 * Runs one of two steps for the art screen, chosen by mode. Mode 0 posts a TaskRunnable built with
 * 25 and this instance onto the anchor view's UI queue, and any other mode loads the preview
 * directly.
 */
package app.editor.listeners;

import app.dispatch.TaskRunnable;

import jp.gartenia.android.photo_editor_pro.layout.ArtLayout;

public final class ArtDelayedRunnable implements Runnable {

    public final ArtLayout layout;
    public final int mode;

    public ArtDelayedRunnable(ArtLayout layout, int mode) {
        this.mode = mode;
        this.layout = layout;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0: {
                layout.anchorView.post(new TaskRunnable(25, this));
                return;
            }
            default:
                ArtLayout.applyStyle(layout);
        }
    }
}
