/*
 * Applies window insets to a RelativeLayout as its padding through the s_2 callback c. The kind
 * chosen at construction only picks which activity class's DEFAULT_CODE is read, and every branch
 * pads the layout in the same way.
 */
package app.feedback;

import K.n0;
import K.s_2;

import android.view.View;
import android.widget.RelativeLayout;

import jp.gartenia.android.photo_editor_pro.AboutActivity;
import jp.gartenia.android.photo_editor_pro.RateActivity;
import jp.gartenia.android.photo_editor_pro.SisterAppsActivity;

public final class WindowInsetsPadder implements s_2 {
    public final int kind;
    public final RelativeLayout layout;

    public WindowInsetsPadder(RelativeLayout layout, int kind) {
        this.kind = kind;
        this.layout = layout;
    }

    // 135 = systemBars | displayCutout のインセットをパディングとして適用する。
    @Override
    public final n0 c(View view, n0 insets) {
        switch (kind) {
            case 0 -> {
                int i = AboutActivity.DEFAULT_CODE;
                // The inset from f(135) carries four sides, a, b, c and d, which are passed in
                // setPadding order: left, top, right, bottom.
                B.c f = insets.a.f(135);
                this.layout.setPadding(f.a, f.b, f.c, f.d);
                // Every branch returns the fixed n0.b, not the insets it received.
                return n0.b;
            }
            case 1 -> {
                int i2 = RateActivity.DEFAULT_CODE;
                B.c f2 = insets.a.f(135);
                this.layout.setPadding(f2.a, f2.b, f2.c, f2.d);
                return n0.b;
            }
            default -> {
                int i3 = SisterAppsActivity.DEFAULT_CODE;
                B.c f3 = insets.a.f(135);
                this.layout.setPadding(f3.a, f3.b, f3.c, f3.d);
                return n0.b;
            }
        }
    }
}
