/*
 * Routes a tap on the drip screen's back control to the activity's own onBackPressed, so both
 * paths share one exit behavior.
 */
package app.editor.listeners;

import android.view.View;

import jp.gartenia.android.photo_editor_pro.layout.DripLayout;

public final class DripBackClickListener implements View.OnClickListener {

    public final DripLayout layout;

    public DripBackClickListener(DripLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onClick(View view) {
        layout.onBackPressed();
    }
}
