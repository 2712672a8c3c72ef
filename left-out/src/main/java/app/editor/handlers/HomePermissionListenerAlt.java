/*
 * Handles a multi-permission result for PolishHomeActivity in the same way as
 * HomePermissionListener. A fully granted report opens the camera, and any permanently denied
 * permission is passed to PermissionHelper.onPermanentlyDenied.
 */
package app.editor.handlers;

import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import java.util.List;

import permission.PermissionHelper;
import jp.gartenia.android.photo_editor_pro.activities.PolishHomeActivity;

public class HomePermissionListenerAlt implements MultiplePermissionsListener {
    public final PolishHomeActivity activity;

    public HomePermissionListenerAlt(PolishHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPermissionsChecked(MultiplePermissionsReport report) {
        // Both conditions are checked on each report. A partial grant with no permanent denial
        // leads to neither call.
        if (report.areAllPermissionsGranted()) {
            activity.openCamera();
        }
        if (report.isAnyPermissionPermanentlyDenied()) {
            PermissionHelper.onPermanentlyDenied(activity);
        }
    }

    @Override
    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
        // The request continues without showing the user any rationale.
        token.continuePermissionRequest();
    }
}
