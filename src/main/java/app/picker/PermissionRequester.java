/*
 * Permissions of the photo picker's camera tile. The camera needs CAMERA (asked with request code
 * 1); the picture file needs storage write access before Android 10 (asked with request code 3),
 * while from Android 10 on the camera writes through the app's FileProvider and needs none.
 * checkPermissions and canRequest answer whether the storage side is granted, asking for it when
 * it is not.
 */
package app.picker;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

public final class PermissionRequester {
    /** Asked when the camera tile is tapped without the camera permission. */
    public static final String[] PERMISSIONS = {Manifest.permission.CAMERA};
    /** Asked again after a storage grant when the camera permission is still missing. */
    public static final String[] CAMERA_PERMISSIONS = {Manifest.permission.CAMERA};
    public static final String[] STORAGE_PERMISSIONS = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
    public static final int REQUEST_CAMERA = 1;
    public static final int REQUEST_STORAGE = 3;

    private PermissionRequester() {
    }

    /** True when the picture may be written now; otherwise storage access is asked for. */
    public static boolean checkPermissions(Fragment fragment) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return true;
        }
        boolean granted = ContextCompat.checkSelfPermission(fragment.requireContext(),
                Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
        if (!granted) {
            fragment.requestPermissions(STORAGE_PERMISSIONS, REQUEST_STORAGE);
        }
        return granted;
    }

    /** The same check, made when a permission answer arrives. */
    public static boolean canRequest(Fragment fragment) {
        return checkPermissions(fragment);
    }
}
