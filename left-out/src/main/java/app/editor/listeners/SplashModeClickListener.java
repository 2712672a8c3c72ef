/*
 * On tap, sets the shared static splash view's draw mode to 1; nothing else is changed.
 */
package app.editor.listeners;

import android.view.View;

import jp.gartenia.android.photo_editor_pro.layout.SplashLayout;

public final class SplashModeClickListener implements View.OnClickListener {
    @Override
    public void onClick(View view) {
        SplashLayout.splashView.drawMode = 1;
    }
}
