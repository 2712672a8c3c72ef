/*
 * Closes a BlurSquareBgFragment through dismiss(), leaving the editor image
 * unchanged.
 */
package app.editor.dialog;

import android.view.View;

public final class BlurSquareCloseClickListener implements View.OnClickListener {

    public final BlurSquareBgFragment fragment;

    public BlurSquareCloseClickListener(BlurSquareBgFragment blurSquareBgFragment) {
        this.fragment = blurSquareBgFragment;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        this.fragment.dismiss();
    }
}
