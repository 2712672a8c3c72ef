/*
 * Reacts to notch height reports on the collage screen. A non-positive value is negated and saved
 * in the "QUSHOT" preferences under "height_of_notch". A positive value is added to the height
 * NotchPrefs returns; the sum becomes the dialog builder's top offset and is saved back through
 * NotchPrefs. A positive value is ignored while the activity has no dialogBuilder.
 */
package app.editor.handlers;

import android.content.Context;
import android.content.SharedPreferences;

import app.notch.NotchHelper;
import app.prefs.NotchPrefs;
import app.ratio.DialogBuilder;
import jp.gartenia.android.photo_editor_pro.activities.PolishCollageActivity;

public final class CollageNotchListener implements NotchHelper.NotchListener {
    public final PolishCollageActivity collageActivity;

    public CollageNotchListener(PolishCollageActivity collageActivity) {
        this.collageActivity = collageActivity;
    }

    @Override
    public final void onNotchHeightChanged(int notchHeight) {
        PolishCollageActivity collageActivity = this.collageActivity;
        int notchHeightOffset = notchHeight;

        PolishCollageActivity instance = PolishCollageActivity.instance;
        // Non-positive values are stored as the notch height; positive ones shift the dialog.
        if (notchHeightOffset <= 0) {
            // Mode 0 is Context.MODE_PRIVATE; for example, a report of -24 stores 24.
            SharedPreferences sharedPreferences = collageActivity.getApplicationContext().getSharedPreferences("QUSHOT", 0);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putInt("height_of_notch", -notchHeightOffset);
            // apply writes in the background, so this callback does not block on disk.
            editor.apply();
        } else {
            DialogBuilder dialogCallbackBuilder = collageActivity.dialogBuilder;
            if (dialogCallbackBuilder != null) {
                // Example: a stored height of 24 and a report of 10 give a top offset of 34, and
                // 34 is then saved as the new height.
                dialogCallbackBuilder.setTopOffset(NotchPrefs.getHeight(collageActivity.getApplicationContext()) + notchHeightOffset);
                Context context = collageActivity.getApplicationContext();
                NotchPrefs.setHeight(context, NotchPrefs.getHeight(collageActivity.getApplicationContext()) + notchHeightOffset);
            }
        }

    }
}
