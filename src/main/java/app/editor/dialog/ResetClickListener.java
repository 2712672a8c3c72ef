/*
 * Click handler that sets a SketchSquareFragment's splash view to mode 0, sets its overlay view's
 * visibility to 0, then refreshes the splash view before redrawing it.
 */
package app.editor.dialog;

import android.view.View;

public final class ResetClickListener implements View.OnClickListener {
    public final SketchSquareFragment owner;

    public ResetClickListener(SketchSquareFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        SketchSquareFragment owner = this.owner;
        owner.splashView.setcSplashMode(0);
        owner.overlayView.setVisibility(View.VISIBLE);
        owner.splashView.refreshDrawableState();
        owner.splashView.invalidate();
    }
}
