/*
 * Click handler that renders a SketchSquareFragment's splash view over its sourceBitmap, installs
 * the result as the editor activity's image, sets editState to 1 and then makes the owner's P
 * call.
 */
package app.editor.dialog;

import android.graphics.Bitmap;
import android.view.View;

import jp.gartenia.android.photo_editor_pro.activities.PolishEditorActivity;

public final class CropApplyClickListener implements View.OnClickListener {
    public final SketchSquareFragment owner;

    public CropApplyClickListener(SketchSquareFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        SketchSquareFragment owner = this.owner;
        PolishTarget target = owner.target;
        Bitmap bitmap = owner.splashView.renderBitmap(owner.sourceBitmap);
        // The cast requires owner.target to be a PolishEditorActivity; any other PolishTarget
        // throws ClassCastException.
        PolishEditorActivity activity = (PolishEditorActivity) target;
        activity.editorView.setImageSource(bitmap);
        activity.editState = 1;
        owner.dismiss();
    }
}
