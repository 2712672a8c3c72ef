/*
 * Resets the blur view's scale to 1, then gives the blur view and the shape preview the same shape
 * radius ratio from the shape seek bar.
 */
package app.editor.listeners;

import android.view.View;

import jp.gartenia.android.photo_editor_pro.layout.BlurLayout;
import jp.gartenia.android.photo_editor_pro.polish.PolishBlurView;

public final class BlurShapeClickListener implements View.OnClickListener {

    public BlurShapeClickListener() {
    }

    @Override
    public void onClick(View view) {
        PolishBlurView blurView = BlurLayout.blurView;
        blurView.scale = 1.0F;
        // With the scale just set to 1, the ratio is the progress plus 10, so a progress of 40
        // gives 50 on both views.
        blurView.shapeRatio = (float) (BlurLayout.shapeSeekBar.getProgress() + 10) / BlurLayout.blurView.scale;
        BlurLayout.brushView.setShapeRadiusRatio((float) (BlurLayout.shapeSeekBar.getProgress() + 10) / BlurLayout.blurView.scale);
        BlurLayout.blurView.applyRadius();
        BlurLayout.blurView.redraw();
    }
}
