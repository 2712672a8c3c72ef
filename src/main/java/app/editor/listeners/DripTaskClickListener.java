/*
 * On every tap, starts a new BackgroundTask built with 9 and the drip layout, passing no string
 * arguments; repeated taps each start another task.
 */
package app.editor.listeners;

import android.view.View;

import app.editor.dialog.BackgroundTask;

import jp.gartenia.android.photo_editor_pro.layout.DripLayout;

public final class DripTaskClickListener implements View.OnClickListener {

    public final DripLayout layout;

    public DripTaskClickListener(DripLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onClick(View view) {
        new BackgroundTask(9, layout).execute(new String[0]);
    }
}
