/*
 * Hides the drip screen's edit panel and shows its view panel, the mirror image of
 * DripShowClickListener.
 */
package app.editor.listeners;

import android.view.View;

import jp.gartenia.android.photo_editor_pro.layout.DripLayout;

public final class DripHideClickListener implements View.OnClickListener {

    public final DripLayout layout;

    public DripHideClickListener(DripLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onClick(View view) {
        DripLayout l = layout;
        l.editPanel.setVisibility(View.GONE);
        l.viewPanel.setVisibility(View.VISIBLE);
    }
}
