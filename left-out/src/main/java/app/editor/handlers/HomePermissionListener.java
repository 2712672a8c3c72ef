/*
 * Receives the outcome of a multi-permission request made for PolishHomeActivity. The camera opens
 * only when every permission is granted. A permanent denial of any permission is passed to
 * PermissionHelper.onPermanentlyDenied.
 */
package app.editor.handlers;

import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import java.util.List;

import permission.PermissionHelper;
import jp.gartenia.android.photo_editor_pro.activities.PolishHomeActivity;

public class HomePermissionListener implements MultiplePermissionsListener {
    public final PolishHomeActivity activity;

    public HomePermissionListener(PolishHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPermissionsChecked(MultiplePermissionsReport report) {
        // The two checks are separate ifs, so both are tested on every report.
        if (report.areAllPermissionsGranted()) {
            activity.openCamera();
        }
        if (report.isAnyPermissionPermanentlyDenied()) {
            PermissionHelper.onPermanentlyDenied(activity);
        }
    }

    @Override
    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
        // No rationale is shown; the request continues at once.
        token.continuePermissionRequest();
    }
}
