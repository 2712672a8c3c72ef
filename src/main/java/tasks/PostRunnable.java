/*
 * Posted by the splash screen after a new picture was picked: it sets the splash canvas up again
 * for the picture.
 */
package tasks;

import jp.gartenia.android.photo_editor_pro.layout.SplashLayout;

public final class PostRunnable implements Runnable {
    public final SplashLayout layout;

    public PostRunnable(SplashLayout layout) {
        this.layout = layout;
    }

    @Override
    public void run() {
        SplashLayout.drawingView.setupView();
        SplashLayout.drawingView.applyBitmap();
        SplashLayout.drawingView.resetState();
    }
}
