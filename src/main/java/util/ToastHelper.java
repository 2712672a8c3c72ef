/*
 * One toast shared by a screen: activityRef says which activity it was made for, so a screen
 * remakes it when it is not its own (or its activity has gone).
 */
package util;

import java.lang.ref.Reference;

import android.widget.Toast;

public final class ToastHelper {
    public static Reference activityRef;
    public static Toast toast;

    private ToastHelper() {
    }
}
