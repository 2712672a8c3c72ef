/*
 * The app's shared preferences: initialize opens the preference file once, in the given mode
 * (0 = MODE_PRIVATE), with the application context.
 */
package util;

import android.content.Context;
import android.content.SharedPreferences;

public final class PreferenceHelper {
    public static SharedPreferences preferences;

    private PreferenceHelper() {
    }

    public static void initialize(Context context, int mode) {
        if (preferences == null) {
            preferences = context.getSharedPreferences(context.getPackageName() + "_preferences", mode);
        }
    }
}
