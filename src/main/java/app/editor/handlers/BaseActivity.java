package app.editor.handlers;

import android.content.pm.PackageManager;

import androidx.appcompat.app.AppCompatActivity;

public class BaseActivity extends AppCompatActivity {
    public void onPermissionResult(boolean granted, String permission) { }
    public void enableFullscreen() {
        // 1 is Window.FEATURE_NO_TITLE and 1024 is FLAG_FULLSCREEN. Window features must be
        // requested before setContentView.
        requestWindowFeature(1);
        getWindow().setFlags(1024, 1024);
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, final String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 52 is handled, and only the first permission is reported. An empty
        // result array, sent on cancel, is ignored.
        if (requestCode == 52 && grantResults.length > 0) {
            final boolean granted = grantResults[0] == PackageManager.PERMISSION_GRANTED;
            onPermissionResult(granted, permissions[0]);
        }
    }
}
