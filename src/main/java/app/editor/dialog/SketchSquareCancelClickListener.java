/*
 * Click handler that calls a SketchSquareBackgroundFragment's dismiss() and
 * changes no other state before doing so.
 */
package app.editor.dialog;

import android.view.View;

public final class SketchSquareCancelClickListener implements View.OnClickListener {
    public final SketchSquareBackgroundFragment owner;

    public SketchSquareCancelClickListener(SketchSquareBackgroundFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        owner.dismiss();
    }
}
