/*
 * Handles the result of the camera permission check on API 33 and above. When every requested
 * permission is granted, it opens the camera. When any permission is permanently denied, it shows
 * a dialog that points to the settings screen. The two checks are independent, so an ordinary
 * denial does neither.
 */
package app.editor.handlers;

import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import java.util.List;

import app.permission.PermissionHelper;
import jp.gartenia.android.photo_editor_pro.activities.PolishHomeActivity;

public class HomeMultiplePermissionsListener implements MultiplePermissionsListener {
    public final PolishHomeActivity homeActivity;

    public HomeMultiplePermissionsListener(PolishHomeActivity homeActivity) {
        this.homeActivity = homeActivity;
    }

    @Override
    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
        // Goes straight on to the system request without showing a rationale first.
        token.continuePermissionRequest();
    }

    @Override
    public void onPermissionsChecked(MultiplePermissionsReport report) {
        if (report.areAllPermissionsGranted()) {
            homeActivity.openCamera();
        }
        if (report.isAnyPermissionPermanentlyDenied()) {
            PermissionHelper.showSettingsDialog(homeActivity);
        }
    }
}
