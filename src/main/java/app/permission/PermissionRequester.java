/*
 * Storage permission for saving and picking photos. check answers true when the app may write
 * its picture now; otherwise it asks for PERMISSIONS with request code 52, whose answer reaches
 * PermissionRequestActivity.onPermissionResult. From Android 10 on it asks nothing (a work is
 * saved in the app's own pictures folder, which needs no permission). isSupportedFile tells
 * whether a picked file is an image the editor can open, by its extension.
 */
package app.permission;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.Locale;

public final class PermissionRequester {
    public static final String[] PERMISSIONS = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    private PermissionRequester() {
    }

    public static boolean check(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return true;
        }
        for (String permission : PERMISSIONS) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(activity, PERMISSIONS, 52);
                return false;
            }
        }
        return true;
    }

    /** True for a path ending in an image extension the platform decoder reads. */
    public static boolean isSupportedFile(String path) {
        if (path == null) {
            return false;
        }
        String name = path.toLowerCase(Locale.ROOT);
        for (String extension : new String[]{".jpg", ".jpeg", ".png", ".webp", ".gif", ".bmp", ".heic", ".heif"}) {
            if (name.endsWith(extension)) {
                return true;
            }
        }
        return false;
    }
}
