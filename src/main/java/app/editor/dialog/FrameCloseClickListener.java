/*
 * Close button of BackgroundEffectFragment: closes the dialog and leaves the editor image as it
 * was.
 */
package app.editor.dialog;

import android.view.View;

public final class FrameCloseClickListener implements View.OnClickListener {
    public final BackgroundEffectFragment owner;

    public FrameCloseClickListener(BackgroundEffectFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        this.owner.dismiss();
    }
}
