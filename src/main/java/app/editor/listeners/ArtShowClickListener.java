/*
 * Shows the art screen's primary panel and hides the secondary one. ArtHideClickListener does the
 * reverse, so exactly one of the two panels is visible after either tap.
 */
package app.editor.listeners;

import android.view.View;

import jp.gartenia.android.photo_editor_pro.layout.ArtLayout;

public final class ArtShowClickListener implements View.OnClickListener {

    public final ArtLayout layout;

    public ArtShowClickListener(ArtLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onClick(View view) {
        ArtLayout l = layout;
        l.primaryPanel.setVisibility(View.VISIBLE);
        l.secondaryPanel.setVisibility(View.GONE);
    }
}
