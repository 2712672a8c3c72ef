/*
 * Resets the splash view's zoom to 1 and recomputes its brush radius from the radius seek bar,
 * then applies and commits it.
 */
package app.editor.listeners;

import android.view.View;

import jp.gartenia.android.photo_editor_pro.layout.SplashLayout;
import jp.gartenia.android.photo_editor_pro.polish.PolishSplashView;

public final class SplashZoomClickListener implements View.OnClickListener {

    public SplashZoomClickListener() {
    }

    @Override
    public void onClick(View view) {
        PolishSplashView splashView = SplashLayout.splashView;
        splashView.scale = 1.0F;
        // Radius is the progress plus 10, divided by the scale just set to 1, so a progress of 20
        // gives 30.
        float radius = (float) (SplashLayout.radiusSeekBar.getProgress() + 10);
        PolishSplashView current = SplashLayout.splashView;
        splashView.radius = radius / current.scale;
        current.applyRadius();
        SplashLayout.splashView.commit();
    }
}
