/*
 * On every tap, starts a new BackgroundTask built with 12 and the wing layout, passing no string
 * arguments; repeated taps each start another task.
 */
package app.editor.listeners;

import android.view.View;

import app.editor.dialog.BackgroundTask;

import jp.gartenia.android.photo_editor_pro.layout.WingLayout;

public final class WingTaskClickListener implements View.OnClickListener {

    public final WingLayout layout;

    public WingTaskClickListener(WingLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onClick(View view) {
        new BackgroundTask(12, layout).execute(new String[0]);
    }
}
