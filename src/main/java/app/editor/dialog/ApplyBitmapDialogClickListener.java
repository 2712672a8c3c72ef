/*
 * Commits a SaturationSquareBackgroundFragment's splash edit to the editor and then closes the
 * fragment.
 */
package app.editor.dialog;

import android.graphics.Bitmap;
import android.view.View;

import jp.gartenia.android.photo_editor_pro.activities.PolishEditorActivity;

public final class ApplyBitmapDialogClickListener implements View.OnClickListener {

    public final SaturationSquareBackgroundFragment fragment;

    public ApplyBitmapDialogClickListener(SaturationSquareBackgroundFragment saturationSquareBackgroundFragment) {
        this.fragment = saturationSquareBackgroundFragment;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        SaturationSquareBackgroundFragment saturationSquareBackgroundFragment = this.fragment;
        BitmapCallback editorOwner2 = saturationSquareBackgroundFragment.listener;
        // The edited bitmap comes from the fragment's bitmap and is computed before dismiss() is called.
        Bitmap editedBitmap = saturationSquareBackgroundFragment.splashView.getEditedBitmap(saturationSquareBackgroundFragment.bitmap);
        // owner must be a PolishEditorActivity, or this cast throws ClassCastException; its
        // polishView receives the result, and editMode becomes 1.
        PolishEditorActivity polishEditorActivity = (PolishEditorActivity) editorOwner2;
        polishEditorActivity.polishView.setImageSource(editedBitmap);
        polishEditorActivity.currentMode = 1;
        saturationSquareBackgroundFragment.dismiss();
    }
}
