/*
 * Resets a BlurSquareBgFragment's splash view to mode 0, shows its overlay, and redraws it.
 */
package app.editor.dialog;

import android.view.View;

public final class SplashResetClickListener implements View.OnClickListener {

    public final BlurSquareBgFragment fragment;

    public SplashResetClickListener(BlurSquareBgFragment blurSquareBgFragment) {
        this.fragment = blurSquareBgFragment;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        BlurSquareBgFragment blurSquareBgFragment = this.fragment;
        // refreshDrawableState and invalidate come after the mode change so the redraw uses mode
        // 0.
        blurSquareBgFragment.splashView.setcSplashMode(0);
        blurSquareBgFragment.overlayView.setVisibility(View.VISIBLE);
        blurSquareBgFragment.splashView.refreshDrawableState();
        blurSquareBgFragment.splashView.invalidate();
    }
}
