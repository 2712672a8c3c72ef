/*
 * Click handler that makes a CollageDialog's P call with both flags false and changes no other
 * state before doing so.
 */
package app.editor.dialog;

import android.view.View;

public final class CollageDismissClickListener implements View.OnClickListener {
    public final CollageDialog owner;

    public CollageDismissClickListener(CollageDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        owner.P(false, false);
    }
}
