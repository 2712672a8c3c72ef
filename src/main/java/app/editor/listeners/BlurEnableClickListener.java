/*
 * Switches the blur screen to shape mode. The top image and title take the highlight color, while
 * the bottom image and hint are dimmed. isShapeMode is set, and the shared blur view returns to
 * mode 0 showing the unblurred source bitmap.
 */
package app.editor.listeners;

import android.view.View;

import compat.ColorResolver;

import jp.gartenia.android.photo_editor_pro.R;
import jp.gartenia.android.photo_editor_pro.layout.BlurLayout;

public final class BlurEnableClickListener implements View.OnClickListener {

    public final BlurLayout layout;

    public BlurEnableClickListener(BlurLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onClick(View view) {
        BlurLayout l = layout;
        l.topImage.setColorFilter(ColorResolver.getColor(l, R.color.color_default));
        l.bottomImage.setColorFilter(ColorResolver.getColor(l, R.color.bg_default));
        l.titleView.setTextColor(ColorResolver.getColor(l, R.color.color_default));
        l.hintView.setTextColor(ColorResolver.getColor(l, R.color.bg_default));
        l.isShapeMode = true;
        BlurLayout.blurView.mode = 0;
        BlurLayout.blurView.displayedBitmap = BlurLayout.sourceBitmap;
        // matrixValues is refreshed from the current matrix, nine floats of its 3x3 transform,
        // before reset runs.
        BlurLayout.blurView.matrix.getValues(BlurLayout.blurView.matrixValues);
        BlurLayout.blurView.reset();
    }
}
