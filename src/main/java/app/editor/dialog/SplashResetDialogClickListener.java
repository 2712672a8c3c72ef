/*
 * Resets a SaturationSquareBackgroundFragment's splash view, using the same steps
 * SplashResetClickListener takes for BlurSquareBgFragment.
 */
package app.editor.dialog;

import android.view.View;

public final class SplashResetDialogClickListener implements View.OnClickListener {

    public final SaturationSquareBackgroundFragment fragment;

    public SplashResetDialogClickListener(SaturationSquareBackgroundFragment saturationSquareBackgroundFragment) {
        this.fragment = saturationSquareBackgroundFragment;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        SaturationSquareBackgroundFragment saturationSquareBackgroundFragment = this.fragment;
        // Mode 0 is set before refreshDrawableState and invalidate so the redraw uses it;
        // overlayView becomes VISIBLE.
        saturationSquareBackgroundFragment.splashView.setcSplashMode(0);
        saturationSquareBackgroundFragment.overlayView.setVisibility(View.VISIBLE);
        saturationSquareBackgroundFragment.splashView.refreshDrawableState();
        saturationSquareBackgroundFragment.splashView.invalidate();
    }
}
