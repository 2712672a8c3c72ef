/*
 * Copies the adjusted preview into the editor, then closes the dialog.
 */
package app.editor.dialog;

import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import jp.gartenia.android.photo_editor_pro.activities.PolishEditorActivity;

public final class ApplyClickListener
        implements View.OnClickListener {
    public final AdjustDialogFragment owner;

    public ApplyClickListener(AdjustDialogFragment adjustDialogFragment) {
        this.owner = adjustDialogFragment;
    }

    @Override
    public void onClick(View view) {
        // The cast throws ClassCastException unless previewImage holds a BitmapDrawable. editState
        // is set to 1 before dismiss(), the same close call DismissClickListener uses.
        PolishEditorActivity editor = this.owner.editor;
        editor.polishView.setImageSource(((BitmapDrawable) this.owner.previewImage.getDrawable()).getBitmap());
        editor.currentMode = 1;
        this.owner.dismiss();
    }
}
