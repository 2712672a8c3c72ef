/*
 * Closes the AdjustDialogFragment it holds by calling dismiss(), leaving the editor's image
 * unchanged.
 */
package app.editor.dialog;

import android.view.View;

public final class DismissClickListener
        implements View.OnClickListener {
    public final AdjustDialogFragment owner;

    public DismissClickListener(AdjustDialogFragment adjustDialogFragment) {
        this.owner = adjustDialogFragment;
    }

    @Override
    public void onClick(View view) {
        this.owner.dismiss();
    }
}
