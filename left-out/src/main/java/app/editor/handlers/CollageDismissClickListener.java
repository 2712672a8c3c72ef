/*
 * Handles a click in a dialog on the collage screen. It closes the dialog, resets the activity's
 * currentMode to 0 and finishes the activity.
 */
package app.editor.handlers;

import android.app.Dialog;
import android.view.View;

import java.util.Objects;

import jp.gartenia.android.photo_editor_pro.activities.PolishCollageActivity;

public final class CollageDismissClickListener implements View.OnClickListener {
    public final PolishCollageActivity collageActivity;
    public final Dialog dialog;

    public CollageDismissClickListener(PolishCollageActivity collageActivity, Dialog dialog) {
        this.collageActivity = collageActivity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        PolishCollageActivity collageActivity = this.collageActivity;
        Dialog dialog = this.dialog;
        PolishCollageActivity instance = PolishCollageActivity.instance;
        Objects.requireNonNull(collageActivity);
        // The dialog is dismissed first so that it is not left attached to an activity that is
        // finishing.
        dialog.dismiss();
        collageActivity.currentMode = 0;
        collageActivity.finish();
        collageActivity.finish();
    }
}
