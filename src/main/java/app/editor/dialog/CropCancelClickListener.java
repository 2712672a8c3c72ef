/*
 * Click handler that calls the owning CropDialog's dismiss(); CropDialog
 * attaches it to the button with id 2131362241.
 */
package app.editor.dialog;

import android.view.View;

public final class CropCancelClickListener implements View.OnClickListener {
    public final CropDialog owner;

    public CropCancelClickListener(CropDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        owner.dismiss();
    }
}
