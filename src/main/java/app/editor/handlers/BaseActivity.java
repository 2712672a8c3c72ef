/*
 * Base activity with a full-screen helper and a permission hook: subclasses override
 * onPermissionResult to learn whether the first requested permission was granted.
 */
package app.editor.handlers;

import android.content.pm.PackageManager;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

public class BaseActivity extends AppCompatActivity {
    /**
     * Empty by default, so activities that do not override it ignore permission results.
     */
    public void onPermissionResult(boolean granted, String permission) { }
    public void enableFullscreen() {
        // Window features must be requested before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, final String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 52 with at least one result is forwarded; results for any further
        // permissions in the same request are ignored.
        if (requestCode == 52 && grantResults.length > 0) {
            final boolean granted = grantResults[0] == PackageManager.PERMISSION_GRANTED;
            onPermissionResult(granted, permissions[0]);
        }
    }
}
