/*
 * Reacts to a Dexter multi-permission check started from the home screen. The mode given at
 * construction decides what happens once every permission is granted: modes 0, 1 and 2 all call
 * launchSaveFile on the activity, mode 3 opens an image picker through the activity's
 * pickImageLauncher, and any other mode starts GridPickerActivity to pick images for a collage. In
 * every mode a rationale prompt just continues the request, and any permanently denied permission
 * opens the dialog from PermissionSettingsHelper.
 */
package app.collage;

import android.app.Activity;
import android.content.Intent;

import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import java.util.List;

import jp.gartenia.android.photo_editor_pro.activities.GridPickerActivity;
import jp.gartenia.android.photo_editor_pro.activities.PolishHomeActivity;
import util.PermissionSettingsHelper;

public final class PermissionResultListener implements MultiplePermissionsListener {

    /**
     * Selects the branch in both callbacks; only 0 to 3 are matched, and every other value falls
     * to the default grid-picker branch.
     */
    public final int mode;
    public final PolishHomeActivity activity;

    public PermissionResultListener(PolishHomeActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onPermissionRationaleShouldBeShown(List list, PermissionToken permissionToken) {
        // Every mode continues the request without showing an explanation, so the branches of this
        // switch all behave alike.
        switch (this.mode) {
            case 0:
                permissionToken.continuePermissionRequest();
                return;
            case 1:
                permissionToken.continuePermissionRequest();
                return;
            case 2:
                permissionToken.continuePermissionRequest();
                return;
            case 3:
                permissionToken.continuePermissionRequest();
                return;
            default:
                permissionToken.continuePermissionRequest();
                return;
        }
    }

    @Override
    public final void onPermissionsChecked(MultiplePermissionsReport multiplePermissionsReport) {
        switch (this.mode) {
            case 0:
                // The grant check and the permanent-denial check are independent. A report with a
                // denial that is not permanent triggers neither, so nothing at all happens.
                if (multiplePermissionsReport.areAllPermissionsGranted()) {
                    PolishHomeActivity polishHomeActivity = this.activity;
                    polishHomeActivity.launchSaveFile();
                }
                if (multiplePermissionsReport.isAnyPermissionPermanentlyDenied()) {
                    PermissionSettingsHelper.showSettingsDialog(this.activity);
                    return;
                }
                return;
            case 1:
                if (multiplePermissionsReport.areAllPermissionsGranted()) {
                    PolishHomeActivity polishHomeActivity = this.activity;
                    polishHomeActivity.launchSaveFile();
                }
                if (multiplePermissionsReport.isAnyPermissionPermanentlyDenied()) {
                    PermissionSettingsHelper.showSettingsDialog(this.activity);
                    return;
                }
                return;
            case 2:
                if (multiplePermissionsReport.areAllPermissionsGranted()) {
                    PolishHomeActivity polishHomeActivity = this.activity;
                    polishHomeActivity.launchSaveFile();

                }

                if (multiplePermissionsReport.isAnyPermissionPermanentlyDenied()) {
                    PermissionSettingsHelper.showSettingsDialog(this.activity);
                    return;
                }
                return;
            case 3:
                if (multiplePermissionsReport.areAllPermissionsGranted()) {
                    PolishHomeActivity activity = this.activity;
                    // The ACTION_PICK intent is tried first; if building or handing it over
                    // throws, a GET_CONTENT intent for images goes to the same launcher instead.
                    try {
                        Intent intent2 = new Intent("android.intent.action.PICK");
                        intent2.setType("image/*");
                        // Limits pickers that honour the MIME-types extra to images, on top of the
                        // type set above.
                        intent2.putExtra("android.intent.extra.MIME_TYPES", new String[]{"image/*"});
                        activity.pickImageLauncher.launch(intent2);
                    } catch (Exception e) {
                        Intent intent3 = new Intent("android.intent.action.GET_CONTENT");
                        intent3.setType("image/*");
                        activity.pickImageLauncher.launch(intent3);
                        e.getStackTrace();
                    }
                }

                if (multiplePermissionsReport.isAnyPermissionPermanentlyDenied()) {
                    PermissionSettingsHelper.showSettingsDialog(this.activity);
                    return;
                }
                return;
            default:
                if (multiplePermissionsReport.areAllPermissionsGranted()) {
                    Activity activity2 = this.activity;
                    // Asks GridPickerActivity for at least 2 and at most 9 images; the result
                    // returns to the home activity under request code 1001.
                    Intent intent4 = new Intent(activity2, GridPickerActivity.class);
                    intent4.putExtra("KEY_LIMIT_MAX_IMAGE", 9);
                    intent4.putExtra("KEY_LIMIT_MIN_IMAGE", 2);
                    activity2.startActivityForResult(intent4, 1001);
                }
                if (multiplePermissionsReport.isAnyPermissionPermanentlyDenied()) {
                    PermissionSettingsHelper.showSettingsDialog(this.activity);
                    return;
                }
                return;
        }
    }
}
