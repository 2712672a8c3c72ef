/*
 * Click handler that passes the owning CropDialog's cropView to ClickTrigger.trigger with argument
 * 1; CropDialog attaches it to button_flip.
 */
package app.editor.dialog;

import app.util.ClickTrigger;

import android.view.View;

public final class PolishStyleClickListener implements View.OnClickListener {
    public final CropDialog owner;

    public PolishStyleClickListener(CropDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        ClickTrigger.apply(owner.cropView, 1);
    }
}
