/*
 * Closes EditDialogFragment from its dismiss button by calling the fragment's dismiss().
 */
package app.editor.dialog;

import android.view.View;

public final class RatioDismissClickListener implements View.OnClickListener {

    public final EditDialogFragment fragment;

    public RatioDismissClickListener(EditDialogFragment editDialogFragment) {
        this.fragment = editDialogFragment;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        this.fragment.dismiss();
    }
}
