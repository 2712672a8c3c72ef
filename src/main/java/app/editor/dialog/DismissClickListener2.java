/*
 * Closes EditDialogFragment from its dismiss button by calling the fragment's P with both flags
 * false.
 */
package app.editor.dialog;

import android.view.View;

public final class DismissClickListener2 implements View.OnClickListener {

    public final EditDialogFragment fragment;

    public DismissClickListener2(EditDialogFragment editDialogFragment) {
        this.fragment = editDialogFragment;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        this.fragment.dismiss();
    }
}
