/*
 * Does the inverse of BlurEnableClickListener. The bottom image and hint are highlighted and the
 * top pair dimmed, isShapeMode is cleared, and the blur view returns to mode 0 showing
 * blurredBitmap.
 */
package app.editor.listeners;

import android.view.View;

import compat.ColorResolver;

import jp.gartenia.android.photo_editor_pro.R;
import jp.gartenia.android.photo_editor_pro.layout.BlurLayout;

public final class BlurDisableClickListener implements View.OnClickListener {

    public final BlurLayout layout;

    public BlurDisableClickListener(BlurLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onClick(View view) {
        BlurLayout l = layout;
        l.topImage.setColorFilter(ColorResolver.getColor(l, R.color.bg_default));
        l.bottomImage.setColorFilter(ColorResolver.getColor(l, R.color.color_default));
        l.titleView.setTextColor(ColorResolver.getColor(l, R.color.bg_default));
        l.hintView.setTextColor(ColorResolver.getColor(l, R.color.color_default));
        l.isShapeMode = false;
        BlurLayout.blurView.mode = 0;
        BlurLayout.blurView.displayedBitmap = BlurLayout.blurredBitmap;
        // As in shape mode, the nine matrix floats are copied into matrixValues before reset runs.
        BlurLayout.blurView.matrix.getValues(BlurLayout.blurView.matrixValues);
        BlurLayout.blurView.reset();
    }
}
