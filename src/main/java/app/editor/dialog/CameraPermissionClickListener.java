/*
 * Camera button handler for PhotoPickerFragment. It compares ContextCompat.checkSelfPermission for CAMERA with 0 and calls
 * picker.requestPermissions with 1 and PermissionRequester.PERMISSIONS when the result is nonzero. It calls
 * launchCamera only when the result is 0 and PermissionRequester.checkPermissions also passes.
 */
package app.editor.dialog;

import android.view.View;

import androidx.core.content.ContextCompat;

import app.picker.PermissionRequester;

public final class CameraPermissionClickListener implements View.OnClickListener {
    public final PhotoPickerFragment owner;

    public CameraPermissionClickListener(PhotoPickerFragment picker) {
        this.owner = picker;
    }

    @Override
    public void onClick(View view) {
        PhotoPickerFragment picker = this.owner;
        // hasPermission is read once, before requestPermissions runs, so a click that finds a nonzero result never
        // reaches launchCamera.
        boolean hasPermission = ContextCompat.checkSelfPermission(picker.getContext(), "android.permission.CAMERA") == 0;
        if (!hasPermission) {
            picker.requestPermissions(PermissionRequester.PERMISSIONS, 1);
        }
        if (hasPermission && PermissionRequester.checkPermissions(picker)) {
            picker.launchCamera();
        }
    }
}
