/*
 * Base activity that turns the framework's permission callback for request code 52 into one
 * onPermissionResult call that subclasses override.
 */
package app.collage;

import androidx.appcompat.app.AppCompatActivity;

@SuppressWarnings("deprecation")
public abstract class PermissionRequestActivity extends AppCompatActivity {

    public void onPermissionResult(boolean z) {
    }

    @Override
    public void onRequestPermissionsResult(int i, String[] strArr, int[] iArr) {
        super.onRequestPermissionsResult(i, strArr, iArr);
        // Empty arrays mean the request was cancelled
        if (i == 52 && iArr.length > 0 && strArr.length > 0) {
            // Only the first permission's result is reported, as granted when its code is 0.
            boolean granted = iArr[0] == 0;
            String permission = strArr[0];
            onPermissionResult(granted);
        }
    }
}
