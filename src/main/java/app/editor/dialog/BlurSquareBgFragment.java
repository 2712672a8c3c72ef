/*
 * Square/background effect dialog: blur over the background (PolishEffectTask). Apply hands the painted result to the
 * editor (ApplyBitmapClickListener), reset starts the painting again (SplashResetClickListener), close leaves the editor image as it
 * was (BlurSquareCloseClickListener).
 */
package app.editor.dialog;

import android.view.View;

import jp.gartenia.android.photo_editor_pro.R;

public class BlurSquareBgFragment extends SquareEffectFragment {
    @Override
    public void bindButtons(View view) {
        view.findViewById(R.id.square_effect_save).setOnClickListener(new ApplyBitmapClickListener(this));
        view.findViewById(R.id.square_effect_reset).setOnClickListener(new SplashResetClickListener(this));
        view.findViewById(R.id.square_effect_close).setOnClickListener(new BlurSquareCloseClickListener(this));
    }
}
