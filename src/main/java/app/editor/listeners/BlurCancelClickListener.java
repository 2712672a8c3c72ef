/*
 * Leaves the blur screen by calling onBackPressed and then finish on the same activity.
 */
package app.editor.listeners;

import android.view.View;

import jp.gartenia.android.photo_editor_pro.layout.BlurLayout;

public final class BlurCancelClickListener implements View.OnClickListener {

    public final BlurLayout layout;

    public BlurCancelClickListener(BlurLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onClick(View view) {
        BlurLayout l = layout;
        l.onBackPressed();
        l.finish();
    }
}
