/*
 * Reset button of the splash screen (kind 2): back to the gray image with nothing coloured, the
 * colour list on its first entry and no colour to undo to.
 */
package app.editor.handlers;

import android.view.View;

import adapter.ColorAdapter;
import jp.gartenia.android.photo_editor_pro.layout.SplashLayout;

public final class ToolClickListener implements View.OnClickListener {
    public final SplashLayout layout;
    public final int kind;

    public ToolClickListener(SplashLayout layout, int kind) {
        this.layout = layout;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        SplashLayout.drawingView.mode = 0;
        SplashLayout.drawingView.displayBitmap = layout.makeGrayscale(SplashLayout.originalBitmap);
        SplashLayout.drawingView.applyBitmap();
        SplashLayout.drawingView.resetState();
        SplashLayout.drawingView.paintColor = -2;
        layout.undoHistory.clear();
        ColorAdapter adapter = (ColorAdapter) layout.colorRecycler.getAdapter();
        if (adapter != null) {
            adapter.selectedPosition = 0;
            adapter.notifyDataSetChanged();
        }
    }
}
