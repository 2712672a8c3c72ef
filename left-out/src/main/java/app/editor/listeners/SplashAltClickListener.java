/*
 * Switches the splash editor to its second tab. The second icon and label are highlighted, the
 * others are dimmed, and the control panel stays visible.
 */
package app.editor.listeners;

import app.color.ColorResolver;

import android.view.View;

import jp.gartenia.android.photo_editor_pro.R;
import jp.gartenia.android.photo_editor_pro.layout.SplashLayout;

public final class SplashAltClickListener implements View.OnClickListener {

    public final SplashLayout layout;

    public SplashAltClickListener(SplashLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onClick(View view) {
        SplashLayout l = layout;
        l.iconOne.setColorFilter(ColorResolver.resolve(l, R.color.bg_default));
        l.iconTwo.setColorFilter(ColorResolver.resolve(l, R.color.color_default));
        l.iconThree.setColorFilter(ColorResolver.resolve(l, R.color.bg_default));
        l.labelOne.setTextColor(ColorResolver.resolve(l, R.color.bg_default));
        l.labelTwo.setTextColor(ColorResolver.resolve(l, R.color.color_default));
        l.labelThree.setTextColor(ColorResolver.resolve(l, R.color.bg_default));
        l.controlPanel.setVisibility(View.VISIBLE);
        SplashLayout.splashView.mode = 0;
        // Unlike the reset tab, the panel stays open while the view shows a grayscale copy of the
        // source, recomputed from sourceBitmap on every tap.
        SplashLayout.splashView.displayedBitmap = SplashLayout.toGrayscale(SplashLayout.sourceBitmap);
        SplashLayout.splashView.redraw();
        SplashLayout.splashView.reset();
    }
}
