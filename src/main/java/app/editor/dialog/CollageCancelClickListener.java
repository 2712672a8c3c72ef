/*
 * Click handler that calls a SketchSquareFragment's dismiss() and changes no
 * other state before doing so.
 */
package app.editor.dialog;

import android.view.View;

public final class CollageCancelClickListener implements View.OnClickListener {
    public final SketchSquareFragment owner;

    public CollageCancelClickListener(SketchSquareFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        owner.dismiss();
    }
}
