/*
 * Packs many small deferred jobs into one Runnable. The mode chosen at construction selects a
 * branch in run, and target is cast to the type that branch expects, so a mismatched mode and
 * target throws ClassCastException. Branches cover editor redraws, fragment and lifecycle
 * callbacks, task continuations, menu rebuilding, scrollbar fading, database invalidation checks,
 * keyboard and pager nudges, worker completion and popup display. Each run does its work once and
 * returns, and no state is shared between branches beyond the target object.
 */
package app.editor.listeners;

import android.view.View;
import android.view.ViewTreeObserver;


import app.popup.KeyResizePopupWindow;
import viewtools.LayoutListener;


import jp.gartenia.android.photo_editor_pro.layout.PixLabLayout;
import jp.gartenia.android.photo_editor_pro.layout.WingLayout;
import jp.gartenia.android.photo_editor_pro.polish.PolishGridView;

public final class DeferredTaskRunnable implements Runnable {
    public final int mode;
    public final Object target;

    public DeferredTaskRunnable(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0: {
                // Posted by PixLabPostRunnable. The pending flag is cleared before applying, so
                // when several posts queue up, only the first one applies the effect.
                PixLabLayout layout = ((PixLabPostRunnable) this.target).layout;
                if (layout.updatePending) {
                    layout.updatePending = false;
                    PixLabLayout.applyEffect(layout);
                }
                return;
            }
            case 1: {
                // Same as mode 0 for the wing screen, except that while no wing source exists, the
                // effect is skipped and the flag stays set for a later run.
                WingLayout wing = ((WingDelayedRunnable) this.target).layout;
                if (wing.updatePending && wing.wingSource != null) {
                    wing.updatePending = false;
                    WingLayout.applyEffect(wing);
                }
                return;
            }
            case 13: {
                PolishGridView grid = (PolishGridView) this.target;
                // Only while a touch is active is the state set to 5 and a redraw requested;
                // otherwise the run does nothing.
                if (grid.touchActive) {
                    grid.touchState = 5;
                    grid.invalidate();
                }

                return;
            }
            default: {
                KeyResizePopupWindow popup = (KeyResizePopupWindow) this.target;
                // A new layout listener is added on every run. The popup is then shown at the
                // origin with gravity 0, but only if it is not already showing and its anchor is
                // attached to a window, because showing without a window token would fail.
                ViewTreeObserver observer = popup.resizeContainer.getViewTreeObserver();
                popup.getClass();
                observer.addOnGlobalLayoutListener(new LayoutListener(5, popup));
                if (!popup.isShowing()) {
                    View anchor = popup.anchorView;
                    if ((anchor != null ? anchor.getWindowToken() : null) != null) {
                        popup.showAtLocation(popup.anchorView, 0, 0, 0);
                    }
                }
                return;
            }
        }
    }
}
