/*
 * Shows the drip screen's edit panel and hides its view panel. DripHideClickListener does the
 * reverse, so only one of the two is visible after either tap.
 */
package app.editor.listeners;

import android.view.View;

import jp.gartenia.android.photo_editor_pro.layout.DripLayout;

public final class DripShowClickListener implements View.OnClickListener {

    public final DripLayout layout;

    public DripShowClickListener(DripLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onClick(View view) {
        DripLayout l = layout;
        l.editPanel.setVisibility(View.VISIBLE);
        l.viewPanel.setVisibility(View.GONE);
    }
}
