/*
 * Applies a BlurSquareBgFragment's splash result to the editor and then closes the fragment.
 */
package app.editor.dialog;

import android.graphics.Bitmap;
import android.view.View;

import jp.gartenia.android.photo_editor_pro.activities.PolishEditorActivity;

public final class ApplyBitmapClickListener implements View.OnClickListener {

    public final BlurSquareBgFragment fragment;

    public ApplyBitmapClickListener(BlurSquareBgFragment blurSquareBgFragment) {
        this.fragment = blurSquareBgFragment;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        BlurSquareBgFragment blurSquareBgFragment = this.fragment;
        BitmapCallback editorOwner = blurSquareBgFragment.listener;
        // The edited bitmap is built from the fragment's bitmap before dismiss() is called.
        Bitmap editedBitmap = blurSquareBgFragment.splashView.getEditedBitmap(blurSquareBgFragment.bitmap);
        // owner must be a PolishEditorActivity, or this cast throws ClassCastException; editMode
        // is set to 1 only after the image has been replaced.
        PolishEditorActivity polishEditorActivity = (PolishEditorActivity) editorOwner;
        polishEditorActivity.polishView.setImageSource(editedBitmap);
        polishEditorActivity.currentMode = 1;
        blurSquareBgFragment.dismiss();
    }
}
