/*
 * Routes the neon screen's back button to the layout's own back handling, matching the system back
 * key.
 */
package app.editor.listeners;

import android.view.View;

import jp.gartenia.android.photo_editor_pro.layout.NeonLayout;

public final class NeonBackClickListener implements View.OnClickListener {
    public final NeonLayout layout;

    public NeonBackClickListener(NeonLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onClick(View view) {
        this.layout.onBackPressed();
    }
}
