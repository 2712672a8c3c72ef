/*
 * Holds the collage activity and, in its o method, reacts to a result object: when that object's k
 * field is -1 the activity's main menu is made visible again, and for any other value nothing
 * happens.
 */
package app.collage;

import androidx.activity.result.a_2;
import androidx.activity.result.b_2;

import events.EditorCallback;
import events.EditorListener;
import jp.gartenia.android.photo_editor_pro.activities.PolishCollageActivity;

public final class ActivityResultHandler implements b_2, EditorListener, EditorCallback {
    public final PolishCollageActivity activity;

    public ActivityResultHandler(PolishCollageActivity activity) {
        this.activity = activity;
    }

    @Override // androidx.activity.result.b_2
    public final void o(Object obj) {
        a_2 result = (a_2) obj;
        PolishCollageActivity instance = PolishCollageActivity.instance;
        PolishCollageActivity activity = this.activity;
        if (result.k == -1) {
            activity.mainMenuLayout.setVisibility(0);
        }
    }
}
