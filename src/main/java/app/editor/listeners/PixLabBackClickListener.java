/*
 * Routes the PixLab screen's back button to the layout's own back handling, so it behaves like the
 * system back key.
 */
package app.editor.listeners;

import android.view.View;

import jp.gartenia.android.photo_editor_pro.layout.PixLabLayout;

public final class PixLabBackClickListener implements View.OnClickListener {
    public final PixLabLayout layout;

    public PixLabBackClickListener(PixLabLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onClick(View view) {
        this.layout.onBackPressed();
    }
}
