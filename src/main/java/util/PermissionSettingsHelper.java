/*
 * When a permission was denied for good, the app can no longer ask for it: this dialog explains
 * that and offers to open the app's page in the system settings, where it can be granted.
 */
package util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import androidx.appcompat.app.AlertDialog;

import jp.gartenia.android.photo_editor_pro.R;

public final class PermissionSettingsHelper {
    private PermissionSettingsHelper() {
    }

    public static void showSettingsDialog(Activity activity) {
        new AlertDialog.Builder(activity)
                .setTitle(R.string.permission_settings_title)
                .setMessage(R.string.permission_settings_message)
                .setPositiveButton(R.string.permission_settings_open, (dialog, which) -> {
                    dialog.cancel();
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
                    activity.startActivity(intent);
                })
                .setNegativeButton(android.R.string.cancel, (dialog, which) -> dialog.cancel())
                .show();
    }
}
