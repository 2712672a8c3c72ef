/*
 * Square/background effect dialog: sketch over the background (PolishEffectTask). Apply hands the painted result to the
 * editor (PolishApplyClickListener), reset starts the painting again (PolishResetClickListener), close leaves the editor image as it
 * was (SketchSquareCancelClickListener).
 */
package app.editor.dialog;

import android.view.View;

import jp.gartenia.android.photo_editor_pro.R;

public class SketchSquareBackgroundFragment extends SquareEffectFragment {
    @Override
    public void bindButtons(View view) {
        view.findViewById(R.id.square_effect_save).setOnClickListener(new PolishApplyClickListener(this));
        view.findViewById(R.id.square_effect_reset).setOnClickListener(new PolishResetClickListener(this));
        view.findViewById(R.id.square_effect_close).setOnClickListener(new SketchSquareCancelClickListener(this));
    }
}
