/*
 * Starts the neon screen's background work by executing a new BackgroundTask in mode 10, with no
 * string arguments, on every tap.
 */
package app.editor.listeners;

import android.view.View;

import app.editor.dialog.BackgroundTask;

import jp.gartenia.android.photo_editor_pro.layout.NeonLayout;

public final class NeonTaskClickListener implements View.OnClickListener {
    public final NeonLayout layout;

    public NeonTaskClickListener(NeonLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onClick(View view) {
        new BackgroundTask(10, this.layout).execute(new String[0]);
    }
}
