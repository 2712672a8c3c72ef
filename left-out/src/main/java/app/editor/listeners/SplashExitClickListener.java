/*
 * Leaves the splash screen by running its back handling and then finishing it.
 */
package app.editor.listeners;

import android.view.View;

import jp.gartenia.android.photo_editor_pro.layout.SplashLayout;

public final class SplashExitClickListener implements View.OnClickListener {
    public final SplashLayout layout;

    public SplashExitClickListener(SplashLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onClick(View view) {
        SplashLayout splashLayout = this.layout;
        splashLayout.onBackPressed();
        // finish runs after onBackPressed regardless of what that handling did, so the screen
        // always closes.
        splashLayout.finish();
    }
}
