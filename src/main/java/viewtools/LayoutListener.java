/*
 * Global-layout listener of the editor's key popup (kind 5): on each layout of the popup's resize
 * container it measures how much of the screen the soft keyboard covers, and records it in the
 * popup's selectedPosition.
 */
package viewtools;

import android.graphics.Rect;
import android.view.ViewTreeObserver;

import app.popup.KeyResizePopupWindow;

public final class LayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final int kind;
    public final Object target;

    public LayoutListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onGlobalLayout() {
        KeyResizePopupWindow popup = (KeyResizePopupWindow) target;
        Rect visible = new Rect();
        popup.resizeContainer.getWindowVisibleDisplayFrame(visible);
        int screenHeight = popup.context.getResources().getDisplayMetrics().heightPixels;
        // What the visible frame leaves below it is the keyboard (0 when it is hidden).
        int keyboardHeight = Math.max(0, screenHeight - visible.bottom);
        if (keyboardHeight != popup.selectedPosition) {
            popup.selectedPosition = keyboardHeight;
        }
    }
}
