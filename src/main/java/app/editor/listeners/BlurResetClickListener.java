/*
 * Removes the blur from the shared blur view and resets its scale to 1. It then reapplies the
 * radius, redraws and commits, in that order.
 */
package app.editor.listeners;

import android.view.View;

import jp.gartenia.android.photo_editor_pro.layout.BlurLayout;
import jp.gartenia.android.photo_editor_pro.polish.PolishBlurView;

public final class BlurResetClickListener implements View.OnClickListener {

    public BlurResetClickListener() {
    }

    @Override
    public void onClick(View view) {
        BlurLayout.blurView.clearBlur();
        PolishBlurView blurView = BlurLayout.blurView;
        blurView.scale = 1.0F;
        blurView.applyRadius();
        BlurLayout.blurView.redraw();
        BlurLayout.blurView.commit();
    }
}
