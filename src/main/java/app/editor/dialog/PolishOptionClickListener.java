/*
 * Click handler that passes the owning CropDialog's cropView to ClickTrigger.trigger with argument
 * 2; CropDialog attaches it to the button with id 2131362634.
 */
package app.editor.dialog;

import app.util.ClickTrigger;

import android.view.View;

public final class PolishOptionClickListener implements View.OnClickListener {
    public final CropDialog owner;

    public PolishOptionClickListener(CropDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        ClickTrigger.apply(owner.cropView, 2);
    }
}
