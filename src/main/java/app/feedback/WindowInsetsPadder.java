/*
 * Applies window insets to a layout as its padding through onApplyWindowInsets. The kind
 * chosen at construction only picks which activity class's DEFAULT_CODE is read, and every branch
 * pads the layout in the same way.
 */
package app.feedback;

import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import android.view.View;

import jp.gartenia.android.photo_editor_pro.AboutActivity;
import jp.gartenia.android.photo_editor_pro.RateActivity;
import jp.gartenia.android.photo_editor_pro.SisterAppsActivity;

public final class WindowInsetsPadder implements OnApplyWindowInsetsListener {
    public final int kind;
    public final View layout;

    public WindowInsetsPadder(View layout, int kind) {
        this.kind = kind;
        this.layout = layout;
    }

    // 135 = systemBars | displayCutout のインセットをパディングとして適用する。
    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        switch (kind) {
            case 0 -> {
                int i = AboutActivity.DEFAULT_CODE;
                // The inset from getInsets(135) carries four sides, which are passed in
                // setPadding order: left, top, right, bottom.
                Insets f = insets.getInsets(135);
                this.layout.setPadding(f.left, f.top, f.right, f.bottom);
                // Every branch returns the fixed CONSUMED, not the insets it received.
                return WindowInsetsCompat.CONSUMED;
            }
            case 1 -> {
                Insets f2 = insets.getInsets(135);
                this.layout.setPadding(f2.left, f2.top, f2.right, f2.bottom);
                return WindowInsetsCompat.CONSUMED;
            }
            default -> {
                Insets f3 = insets.getInsets(135);
                this.layout.setPadding(f3.left, f3.top, f3.right, f3.bottom);
                return WindowInsetsCompat.CONSUMED;
            }
        }
    }
}
