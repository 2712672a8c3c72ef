/*
 * Click listener that calls dismiss() on the PolishEditorFragment it was built with,
 * whichever view was clicked.
 */
package app.editor.dialog;

import android.view.View;

public final class CancelClickListener implements View.OnClickListener {
    public final PolishEditorFragment owner;

    public CancelClickListener(PolishEditorFragment editor) {
        this.owner = editor;
    }

    @Override
    public void onClick(View view) {
        this.owner.dismiss();
    }
}
