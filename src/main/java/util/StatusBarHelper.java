/*
 * Status-bar icon colour for a screen: light = true asks for dark icons (for a light background
 * under the status bar), false for light icons. Callers reach it as apply or setLightStatusBar.
 */
package util;

import android.app.Activity;
import android.view.Window;

import androidx.core.view.WindowInsetsControllerCompat;

public final class StatusBarHelper {

    private StatusBarHelper() {
    }

    public static void apply(Activity activity, boolean light) {
        setLightStatusBar(activity, light);
    }

    public static void setLightStatusBar(Activity activity, boolean light) {
        Window window = activity.getWindow();
        new WindowInsetsControllerCompat(window, window.getDecorView()).setAppearanceLightStatusBars(light);
    }
}
