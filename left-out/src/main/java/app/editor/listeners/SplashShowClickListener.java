/*
 * Switches the splash editor to its first tab. The first icon and label get the highlight color
 * and the others are dimmed. The control panel is shown, and the shared splash view displays the
 * source bitmap in color.
 */
package app.editor.listeners;

import app.color.ColorResolver;

import android.view.View;

import jp.gartenia.android.photo_editor_pro.R;
import jp.gartenia.android.photo_editor_pro.layout.SplashLayout;

public final class SplashShowClickListener implements View.OnClickListener {

    public final SplashLayout layout;

    public SplashShowClickListener(SplashLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onClick(View view) {
        SplashLayout l = layout;
        l.iconOne.setColorFilter(ColorResolver.resolve(l, R.color.color_default));
        l.iconTwo.setColorFilter(ColorResolver.resolve(l, R.color.bg_default));
        l.iconThree.setColorFilter(ColorResolver.resolve(l, R.color.bg_default));
        l.labelOne.setTextColor(ColorResolver.resolve(l, R.color.color_default));
        l.labelTwo.setTextColor(ColorResolver.resolve(l, R.color.bg_default));
        l.labelThree.setTextColor(ColorResolver.resolve(l, R.color.bg_default));
        l.controlPanel.setVisibility(View.VISIBLE);
        SplashLayout.splashView.mode = 0;
        // The source bitmap itself is assigned, not a grayscale copy as in the other two tabs, and
        // then redraw and reset act on it.
        SplashLayout.splashView.displayedBitmap = SplashLayout.sourceBitmap;
        SplashLayout.splashView.redraw();
        SplashLayout.splashView.reset();
    }
}
