/*
 * Dismisses a SaturationSquareBackgroundFragment through dismiss(), without applying
 * the splash edit that ApplyBitmapDialogClickListener applies.
 */
package app.editor.dialog;

import android.view.View;

public final class DismissDialogClickListener implements View.OnClickListener {

    public final SaturationSquareBackgroundFragment fragment;

    public DismissDialogClickListener(SaturationSquareBackgroundFragment saturationSquareBackgroundFragment) {
        this.fragment = saturationSquareBackgroundFragment;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        this.fragment.dismiss();
    }
}
