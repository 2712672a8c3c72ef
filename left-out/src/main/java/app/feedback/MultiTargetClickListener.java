/*
 * Left out of app/feedback/MultiTargetClickListener.java: the default case of its onClick switch,
 * verbatim. It resets a third version of the splash screen (shape/brush/eraser icons and labels, a
 * shape list, a static splash bitmap and undo history) that exists in no built class; the built
 * SplashLayout resets through app.editor.handlers.ToolClickListener instead.
 */
package app.feedback;

final class MultiTargetClickListenerSplashCase {
    void onClick(Object target) {
        switch (0) {
                default:
                    // Any action not listed above lands here and treats target as a SplashLayout,
                    // so an unexpected action code throws ClassCastException unless the target
                    // really is one.
                    final SplashLayout splashLayout = (SplashLayout) target;
                    // The shape icon and label take one colour resource, while the brush and
                    // eraser icons and labels both take another; after that the shape list is made
                    // visible.
                    splashLayout.shapeIcon.setColorFilter(z.e_2.a(splashLayout, 2131100100));
                    splashLayout.brushIcon.setColorFilter(z.e_2.a(splashLayout, 2131100297));
                    splashLayout.eraserIcon.setColorFilter(z.e_2.a(splashLayout, 2131100297));
                    splashLayout.shapeLabel.setTextColor(z.e_2.a(splashLayout, 2131100100));
                    splashLayout.brushLabel.setTextColor(z.e_2.a(splashLayout, 2131100297));
                    splashLayout.eraserLabel.setTextColor(z.e_2.a(splashLayout, 2131100297));
                    splashLayout.shapeList.setVisibility(View.VISIBLE);
                    // Rebuilds the static splash bitmap from the static source bitmap, so the
                    // reset affects every user of these statics, not only this instance.
                    SplashLayout.splashBitmap = SplashLayout.createSplashBitmap(SplashLayout.sourceBitmap);
                    SplashLayout.splashView.resetState();
                    // Scale is set to 1.0f before updateMatrix, so the matrix is rebuilt from the
                    // reset scale; the refresh and redraw come after both.
                    SplashLayout.splashView.scale = 1.0f;
                    SplashLayout.splashView.updateMatrix();
                    SplashLayout.splashView.refreshBitmap();
                    SplashLayout.splashView.redraw();
                    // Undo history is emptied last, so undo cannot step back to states from before
                    // the bitmap was rebuilt.
                    SplashLayout.undoHistory.clear();
                    return;
        }
    }
}
