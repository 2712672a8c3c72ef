/*
 * A callback whose role depends on kind. Kind 0 (PrivacyActivityNew) applies the window insets
 * (system bars and display cutout) to the target layout as its padding, like WindowInsetsPadder.
 * Kind 1 (the editor's background-removal tool) receives the subject cut-out on the UI thread:
 * it hides the editor's loading state and, when a cut-out came back, makes it the editor's
 * image. SegmentTask keeps one as its host and reads the target.
 */
package app.feedback;

import android.graphics.Bitmap;
import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import app.photo.task.BitmapCallback;

import jp.gartenia.android.photo_editor_pro.activities.PolishEditorActivity;

public final class LayoutInsetsListener implements OnApplyWindowInsetsListener, BitmapCallback {
    public final int kind;
    public final Object target;

    public LayoutInsetsListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    // 135 = systemBars | displayCutout
    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        Insets f = insets.getInsets(135);
        ((View) this.target).setPadding(f.left, f.top, f.right, f.bottom);
        return WindowInsetsCompat.CONSUMED;
    }

    // A null bitmap means segmentation failed; the editor then keeps its image and goes back to
    // its main state, as when there was no image to segment.
    @Override
    public final void onBitmap(Bitmap bitmap) {
        PolishEditorActivity editor = (PolishEditorActivity) this.target;
        editor.showLoading(false);
        if (bitmap != null) {
            editor.onBitmapReady(bitmap);
        } else {
            editor.currentMode = 1;
        }
    }
}
