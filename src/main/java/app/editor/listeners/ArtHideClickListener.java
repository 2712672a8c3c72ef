/*
 * Hides the art screen's primary panel and shows the secondary one, the mirror image of
 * ArtShowClickListener.
 */
package app.editor.listeners;

import android.view.View;

import jp.gartenia.android.photo_editor_pro.layout.ArtLayout;

public final class ArtHideClickListener implements View.OnClickListener {

    public final ArtLayout layout;

    public ArtHideClickListener(ArtLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onClick(View view) {
        ArtLayout l = layout;
        l.primaryPanel.setVisibility(View.GONE);
        l.secondaryPanel.setVisibility(View.VISIBLE);
    }
}
