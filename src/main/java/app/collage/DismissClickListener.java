/*
 * Click listener that closes the dialog it was built with; both action branches end in
 * dialog.dismiss(), so any click on the bound view closes that dialog whatever the action code is.
 */
package app.collage;

import android.app.Dialog;
import android.view.View;

import jp.gartenia.android.photo_editor_pro.activities.PolishCollageActivity;
import jp.gartenia.android.photo_editor_pro.activities.PolishEditorActivity;

public final class DismissClickListener implements View.OnClickListener {
    public final int action;
    public final Dialog dialog;

    public DismissClickListener(Dialog dialog, int i) {
        this.action = i;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        Dialog dialog = this.dialog;
        switch (this.action) {
            case 0:
                PolishCollageActivity instance = PolishCollageActivity.instance;
                dialog.dismiss();
                return;
            default:
                dialog.dismiss();
                return;
        }
    }
}
