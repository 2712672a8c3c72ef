/*
 * Confirms the splash screen: publishes the splash view's result bitmap through BitmapHolder and
 * closes with a success result for the editor.
 */
package app.editor.listeners;

import shared.BitmapHolder;

import android.content.Intent;
import android.view.View;

import jp.gartenia.android.photo_editor_pro.activities.PolishEditorActivity;
import jp.gartenia.android.photo_editor_pro.layout.SplashLayout;

public final class SplashDoneClickListener implements View.OnClickListener {
    public final SplashLayout layout;

    public SplashDoneClickListener(SplashLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onClick(View view) {
        // Without a result bitmap, the holder keeps whatever it held before, yet the screen still
        // closes with RESULT_OK (-1).
        if (SplashLayout.splashView.resultBitmap != null) {
            BitmapHolder.bitmap = SplashLayout.splashView.resultBitmap;
        }
        Intent intent = new Intent(this.layout, PolishEditorActivity.class);
        intent.putExtra("MESSAGE", "done");
        this.layout.setResult(-1, intent);
        this.layout.finish();
    }
}
