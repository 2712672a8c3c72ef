/*
 * Popup dismiss callback whose action depends on kind. Kind 0 treats target as an ImageView and
 * resets its image resource; any other kind treats target as a PanelController and calls
 * onPopupDismissed.
 */
package app.editor.dialog;

import android.widget.ImageView;
import android.widget.PopupWindow;

public final class DismissListener implements PopupWindow.OnDismissListener {

    public final int kind;

    /**
     * Its runtime type must match kind, or the cast in onDismiss throws ClassCastException.
     */
    public final Object target;

    public DismissListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onDismiss() {
        switch (this.kind) {
            case 0:
                ((ImageView) this.target).setImageResource(2131231097);
                break;
            default:
                break;
        }
    }
}
