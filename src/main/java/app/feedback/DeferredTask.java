/*
 * Runs one of several deferred actions on a target object. The kind chosen at construction decides
 * which one and what type the target must be. The actions are: finishing the privacy screen,
 * refreshing the home screen's appHelper, and copying a bottom inset onto bottom views (the
 * library kinds merged into this class are in left-out/). The object is built once and posted to
 * run later.
 */
package app.feedback;

import app.callback.ActivityCallback;

import app.dispatch.TaskDispatcher;

import app.editor.dialog.BottomSheetFactory;

import android.view.View;

import jp.gartenia.android.photo_editor_pro.PrivacyActivityNew;
import jp.gartenia.android.photo_editor_pro.activities.PolishHomeActivity;

public final class DeferredTask implements Runnable {
    public final int kind;
    public final Object target;

    public DeferredTask(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        // Each kind casts target to a different type, so whoever creates the task must pair kind
        // and target exactly; a mismatch throws ClassCastException only when the task runs.
        switch (kind) {
            case 0 -> {
                ((PrivacyActivityNew) this.target).finish();
            }
            // Kinds 1 and 2 both end by refreshing the PolishHomeActivity's appHelper; they differ
            // only in whether the activity is reached through a TaskDispatcher or an
            // ActivityCallback.
            case 1 -> {
                TaskDispatcher item = (TaskDispatcher) this.target;
                PolishHomeActivity activity = (PolishHomeActivity) item.target;
                activity.appHelper.refresh();
            }
            case 2 -> {
                ActivityCallback activityCallback = (ActivityCallback) this.target;
                ((PolishHomeActivity) activityCallback.activity).appHelper.refresh();
            }
            case 3 -> {
                BottomSheetFactory bottomSheetFactory = (BottomSheetFactory) this.target;
                // The inset is read once and set as the bottom padding of all three views, keeping
                // their other padding; any view that is still null is skipped.
                int bottomInset = bottomSheetFactory.getBottomInset();
                View view = bottomSheetFactory.bottomBar;
                if (view != null) {
                    view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(), bottomInset);
                }
                View view2 = bottomSheetFactory.bottomPanel;
                if (view2 != null) {
                    view2.setPadding(view2.getPaddingLeft(), view2.getPaddingTop(), view2.getPaddingRight(), bottomInset);
                }
                View view3 = bottomSheetFactory.bottomContainer;
                if (view3 != null) {
                    view3.setPadding(view3.getPaddingLeft(), view3.getPaddingTop(), view3.getPaddingRight(), bottomInset);
                }
            }
        }
    }
}
