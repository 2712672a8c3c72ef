/*
 * Click listener that starts a new BackgroundTask with argument 5 for its PolishEditorFragment on
 * every click.
 */
package app.editor.dialog;

import android.view.View;

public final class MosaicApplyClickListener implements View.OnClickListener {
    public final PolishEditorFragment owner;

    public MosaicApplyClickListener(PolishEditorFragment editor) {
        this.owner = editor;
    }

    @Override
    public void onClick(View view) {
        PolishEditorFragment editor = this.owner;
        new BackgroundTask(5, editor).execute();
    }
}
