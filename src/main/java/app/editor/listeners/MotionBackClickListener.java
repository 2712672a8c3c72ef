/*
 * Routes the on-screen back button to the motion screen's own back handling, so it behaves like
 * the system back key.
 */
package app.editor.listeners;

import android.view.View;

import jp.gartenia.android.photo_editor_pro.layout.MotionLayout;

public final class MotionBackClickListener implements View.OnClickListener {
    public final MotionLayout layout;

    public MotionBackClickListener(MotionLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onClick(View view) {
        this.layout.onBackPressed();
    }
}
