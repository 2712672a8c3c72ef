/*
 * Starts PixLab background processing by executing a new BackgroundTask in mode 11, with an empty
 * argument array, on every tap.
 */
package app.editor.listeners;

import android.view.View;

import app.editor.dialog.BackgroundTask;

import jp.gartenia.android.photo_editor_pro.layout.PixLabLayout;

public final class PixLabTaskClickListener implements View.OnClickListener {
    public final PixLabLayout layout;

    public PixLabTaskClickListener(PixLabLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onClick(View view) {
        new BackgroundTask(11, this.layout).execute(new String[0]);
    }
}
