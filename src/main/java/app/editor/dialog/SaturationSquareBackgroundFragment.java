/*
 * Square/background effect dialog: black and white over the background (PolishEffectTask). Apply hands the painted result to the
 * editor (ApplyBitmapDialogClickListener), reset starts the painting again (SplashResetDialogClickListener), close leaves the editor image as it
 * was (DismissDialogClickListener).
 */
package app.editor.dialog;

import android.view.View;

import jp.gartenia.android.photo_editor_pro.R;

public class SaturationSquareBackgroundFragment extends SquareEffectFragment {
    @Override
    public void bindButtons(View view) {
        view.findViewById(R.id.square_effect_save).setOnClickListener(new ApplyBitmapDialogClickListener(this));
        view.findViewById(R.id.square_effect_reset).setOnClickListener(new SplashResetDialogClickListener(this));
        view.findViewById(R.id.square_effect_close).setOnClickListener(new DismissDialogClickListener(this));
    }
}
