/*
 * Click handler that sets a SketchSquareBackgroundFragment's splash view to mode 0, sets its
 * overlay view's visibility to 0, then refreshes and redraws the splash view.
 */
package app.editor.dialog;

import android.view.View;

public final class PolishResetClickListener implements View.OnClickListener {
    public final SketchSquareBackgroundFragment owner;

    public PolishResetClickListener(SketchSquareBackgroundFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        SketchSquareBackgroundFragment owner = this.owner;
        owner.splashView.setcSplashMode(0);
        owner.overlayView.setVisibility(View.VISIBLE);
        // Drawable state is refreshed before invalidate so the redraw that follows uses it.
        owner.splashView.refreshDrawableState();
        owner.splashView.invalidate();
    }
}
