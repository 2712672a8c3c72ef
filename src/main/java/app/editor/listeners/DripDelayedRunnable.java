/*
 * Runs one of two steps for the drip screen, chosen by mode. Mode 0 posts a TaskRunnable built
 * with 27 and this instance onto the anchor view's UI queue, and any other mode loads the preview
 * directly.
 */
package app.editor.listeners;

import app.dispatch.TaskRunnable;

import jp.gartenia.android.photo_editor_pro.layout.DripLayout;

public final class DripDelayedRunnable implements Runnable {

    public final DripLayout layout;
    public final int mode;

    public DripDelayedRunnable(DripLayout layout, int mode) {
        this.mode = mode;
        this.layout = layout;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0: {
                layout.anchorView.post(new TaskRunnable(27, this));
                return;
            }
            default:
                DripLayout.applyStyle(layout);
        }
    }
}
