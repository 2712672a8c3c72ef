/*
 * Click handler that renders a SketchSquareFragment's splash view over its sourceBitmap, installs
 * the result as the editor activity's image, sets editState to 1 and then calls the owner's dismiss().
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
        BitmapCallback target = owner.listener;
        Bitmap bitmap = owner.splashView.getEditedBitmap(owner.bitmap);
        // The cast requires owner.target to be a PolishEditorActivity; any other PolishTarget
        // throws ClassCastException.
        PolishEditorActivity activity = (PolishEditorActivity) target;
        activity.polishView.setImageSource(bitmap);
        activity.currentMode = 1;
        owner.dismiss();
    }
}
