/*
 * Runs one of two steps for the wing screen, chosen by mode. Mode 0 posts a DeferredTaskRunnable
 * holding this instance onto the image view's UI queue, and any other mode loads the preview
 * directly.
 */
package app.editor.listeners;

import jp.gartenia.android.photo_editor_pro.layout.WingLayout;

public final class WingDelayedRunnable implements Runnable {

    public final WingLayout layout;
    public final int mode;

    public WingDelayedRunnable(WingLayout layout, int mode) {
        this.mode = mode;
        this.layout = layout;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0: {
                layout.imageView.post(new DeferredTaskRunnable(1, this));
                return;
            }
            default:
                WingLayout.applyEffect(layout);
        }
    }
}
