/*
 * Routes a tap on the art screen's back control to the activity's own onBackPressed, so both paths
 * share one exit behavior.
 */
package app.editor.listeners;

import android.view.View;

import jp.gartenia.android.photo_editor_pro.layout.ArtLayout;

public final class ArtBackClickListener implements View.OnClickListener {

    public final ArtLayout layout;

    public ArtBackClickListener(ArtLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onClick(View view) {
        layout.onBackPressed();
    }
}
