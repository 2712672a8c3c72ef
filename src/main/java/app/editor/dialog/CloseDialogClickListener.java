/*
 * Closes a PolishColorDialog by calling its dismiss(), without starting a
 * BackgroundTask the way TaskStartClickListener does.
 */
package app.editor.dialog;

import android.view.View;

public final class CloseDialogClickListener implements View.OnClickListener {

    public final PolishColorDialog dialog;

    public CloseDialogClickListener(PolishColorDialog polishColorDialog) {
        this.dialog = polishColorDialog;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        this.dialog.dismiss();
    }
}
