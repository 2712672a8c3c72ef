/*
 * Puts the shared blur view in mode 1; the enable and disable listeners set it back to 0.
 */
package app.editor.listeners;

import android.view.View;

import jp.gartenia.android.photo_editor_pro.layout.BlurLayout;

public final class BlurModeClickListener implements View.OnClickListener {

    public BlurModeClickListener() {
    }

    @Override
    public void onClick(View view) {
        BlurLayout.blurView.mode = 1;
    }
}
