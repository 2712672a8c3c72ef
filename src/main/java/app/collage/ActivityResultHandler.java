/*
 * Holds the collage activity and, in its onActivityResult method, reacts to a result object: when that object's getResultCode()
 * is -1 the activity's main menu is made visible again, and for any other value nothing
 * happens.
 */
package app.collage;

import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import events.EditorCallback;
import events.EditorListener;
import grid.QueShotGrid;
import jp.gartenia.android.photo_editor_pro.activities.PolishCollageActivity;

public final class ActivityResultHandler implements ActivityResultCallback<ActivityResult>, EditorListener, EditorCallback {
    public final PolishCollageActivity activity;

    public ActivityResultHandler(PolishCollageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onActivityResult(ActivityResult obj) {
        ActivityResult result = obj;
        PolishCollageActivity instance = PolishCollageActivity.instance;
        PolishCollageActivity activity = this.activity;
        if (result.getResultCode() == -1) {
            activity.mainMenuRecycler.setVisibility(View.VISIBLE);
        }
    }

    /**
     * A cell was picked: its tool strip (replace, flip, rotate, crop) slides up, and back (state
     * 39, back-case 38) closes it again.
     */
    @Override
    public final void onQueShotSelected(QueShotGrid grid, int index) {
        PolishCollageActivity activity = this.activity;
        activity.subMenuRecycler.setVisibility(View.VISIBLE);
        activity.slideUp(activity.subMenuRecycler);
        activity.editState = 39;
    }

    /**
     * The cell lost its selection: the tool strip slides away and back returns to the main menu.
     */
    @Override
    public final void onQueShotUnSelected() {
        PolishCollageActivity activity = this.activity;
        activity.slideDown(activity.subMenuRecycler);
        if (activity.editState == 39) {
            activity.editState = 1;
        }
    }
}
