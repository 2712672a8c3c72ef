/*
 * Click handler that starts a new BackgroundTask holding the CropDialog; each click builds a fresh
 * task, so repeated clicks start separate tasks.
 */
package app.editor.dialog;

import android.view.View;

public final class CropSaveClickListener implements View.OnClickListener {
    public final CropDialog owner;

    public CropSaveClickListener(CropDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        new BackgroundTask(1, owner).execute(new Void[0]);
    }
}
