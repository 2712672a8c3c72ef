/*
 * Square/background effect dialog: sketch in a square (PolishEffectTask). Apply hands the painted result to the
 * editor (CropApplyClickListener), reset starts the painting again (ResetClickListener), close leaves the editor image as it
 * was (CollageCancelClickListener).
 */
package app.editor.dialog;

import android.view.View;

import jp.gartenia.android.photo_editor_pro.R;

public class SketchSquareFragment extends SquareEffectFragment {
    @Override
    public void bindButtons(View view) {
        view.findViewById(R.id.square_effect_save).setOnClickListener(new CropApplyClickListener(this));
        view.findViewById(R.id.square_effect_reset).setOnClickListener(new ResetClickListener(this));
        view.findViewById(R.id.square_effect_close).setOnClickListener(new CollageCancelClickListener(this));
    }
}
