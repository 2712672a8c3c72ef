/*
 * Receives notch heights from NotchHelper for the editor. It records them either in the "QUSHOT"
 * shared preferences or through NotchPrefs, in which case it also passes them to the open text
 * fragment.
 */
package app.editor.handlers;

import jp.gartenia.android.photo_editor_pro.activities.PolishEditorActivity;
import notch.NotchHelper;
import prefs.NotchPrefs;

public final class PolishNotchListener implements NotchHelper.NotchListener {
    public final PolishEditorActivity editor;

    public PolishNotchListener(PolishEditorActivity activity) {
        this.editor = activity;
    }

    @Override
    public final void setNotchHeight(int i) {
        PolishEditorActivity activity = this.editor;
        int i2 = PolishEditorActivity.notchRequest;
        // Non-positive values are stored negated as the notch height; positive ones are added to the stored notch
        if (i <= 0) {
            // Negating turns a reported value of -24 into a stored height of 24.
            activity.getApplicationContext().getSharedPreferences("QUSHOT", 0).edit().putInt("height_of_notch", -i).apply();
        } else if (activity.textFragment != null) {
            activity.textFragment.setHeight(NotchPrefs.getNotch(activity.getApplicationContext()) + i);
            NotchPrefs.setNotch(activity.getApplicationContext(), NotchPrefs.getNotch(activity.getApplicationContext()) + i);
        }
    }
}
