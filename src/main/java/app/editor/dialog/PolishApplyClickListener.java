/*
 * Click handler that renders the owner's splash view over its sourceBitmap, installs the result as
 * the editor activity's image and sets editState to 1.
 */
package app.editor.dialog;

import android.graphics.Bitmap;
import android.view.View;

import jp.gartenia.android.photo_editor_pro.activities.PolishEditorActivity;

public final class PolishApplyClickListener implements View.OnClickListener {
    public final SketchSquareBackgroundFragment owner;

    public PolishApplyClickListener(SketchSquareBackgroundFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        SketchSquareBackgroundFragment owner = this.owner;
        BitmapCallback target = owner.listener;
        Bitmap bitmap = owner.splashView.getEditedBitmap(owner.bitmap);
        // The cast requires owner.target to be a PolishEditorActivity; any other EditorTarget
        // throws ClassCastException.
        PolishEditorActivity activity = (PolishEditorActivity) target;
        activity.polishView.setImageSource(bitmap);
        activity.currentMode = 1;
        // The rendered bitmap is handed to the activity before the owner's dismiss() call.
        owner.dismiss();
    }
}
