/*
 * Each click creates a new BackgroundTask of type 0 for the PolishColorDialog and executes it with
 * no arguments.
 */
package app.editor.dialog;

import android.view.View;

public final class TaskStartClickListener implements View.OnClickListener {

    public final PolishColorDialog dialog;

    public TaskStartClickListener(PolishColorDialog polishColorDialog) {
        this.dialog = polishColorDialog;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        new BackgroundTask(0, this.dialog).execute(new Void[0]);
    }
}
