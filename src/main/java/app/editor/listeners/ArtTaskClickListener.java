/*
 * On every tap, starts a new BackgroundTask built with 7 and the art layout, passing no string
 * arguments; repeated taps each start another task.
 */
package app.editor.listeners;

import android.view.View;

import app.editor.dialog.BackgroundTask;

import jp.gartenia.android.photo_editor_pro.layout.ArtLayout;

public final class ArtTaskClickListener implements View.OnClickListener {

    public final ArtLayout layout;

    public ArtTaskClickListener(ArtLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onClick(View view) {
        new BackgroundTask(7, layout).execute(new String[0]);
    }
}
