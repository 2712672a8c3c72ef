/*
 * Handles a tap that returns the splash editor to its grayscale starting state. The third icon and
 * label take the highlight color and the other two are dimmed. The control panel is hidden, and
 * the shared splash view shows a fresh grayscale copy of the source bitmap.
 */
package app.editor.listeners;

import app.color.ColorResolver;
import app.polish.ui.ColorSwatchAdapter;

import android.view.View;

import jp.gartenia.android.photo_editor_pro.R;
import jp.gartenia.android.photo_editor_pro.layout.SplashLayout;

public final class SplashResetClickListener implements View.OnClickListener {

    public final SplashLayout layout;

    public SplashResetClickListener(SplashLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onClick(View view) {
        SplashLayout l = layout;
        l.iconOne.setColorFilter(ColorResolver.resolve(l, R.color.bg_default));
        l.iconTwo.setColorFilter(ColorResolver.resolve(l, R.color.bg_default));
        l.iconThree.setColorFilter(ColorResolver.resolve(l, R.color.color_default));
        l.labelOne.setTextColor(ColorResolver.resolve(l, R.color.bg_default));
        l.labelTwo.setTextColor(ColorResolver.resolve(l, R.color.bg_default));
        l.labelThree.setTextColor(ColorResolver.resolve(l, R.color.color_default));
        l.controlPanel.setVisibility(View.GONE);
        SplashLayout.splashView.mode = 0;
        // The bitmap is swapped before redraw and reset, so both of them act on the grayscale
        // copy.
        SplashLayout.splashView.displayedBitmap = SplashLayout.toGrayscale(SplashLayout.sourceBitmap);
        SplashLayout.splashView.redraw();
        SplashLayout.splashView.reset();
        // Thumbnail selection goes back to the first entry and the adapter is refreshed; with no
        // adapter attached, both steps are skipped.
        ColorSwatchAdapter adapter = (ColorSwatchAdapter) l.thumbnailList.getAdapter();
        if (adapter != null) {
            adapter.selected = 0;
        }
        if (adapter != null) {
            adapter.refresh();
        }
    }
}
