/*
 * Routes a tap on the wing screen's back control to the activity's own onBackPressed, so both
 * paths share one exit behavior.
 */
package app.editor.listeners;

import android.view.View;

import jp.gartenia.android.photo_editor_pro.layout.WingLayout;

public final class WingBackClickListener implements View.OnClickListener {

    public final WingLayout layout;

    public WingBackClickListener(WingLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onClick(View view) {
        layout.onBackPressed();
    }
}
