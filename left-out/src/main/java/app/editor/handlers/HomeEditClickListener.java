/*
 * Handles the three home buttons by view id: camera, collage and single-photo editing. For each
 * button it picks the permissions or picker that fit the device's API level. Permission checks go
 * through Dexter, with one listener that carries the flow on and an error listener that reports
 * failures. From API 33 (TIRAMISU), the collage and photo buttons open a picker directly and
 * request no storage permission.
 */
package app.editor.handlers;

import android.content.Intent;
import android.os.Build;
import android.provider.MediaStore;
import android.view.View;

import com.karumi.dexter.Dexter;

import java.util.Objects;

import app.listener.DexterRetryListener;
import jp.gartenia.android.photo_editor_pro.R;
import jp.gartenia.android.photo_editor_pro.activities.PolishHomeActivity;

public final class HomeEditClickListener implements View.OnClickListener {
    public final PolishHomeActivity homeActivity;

    public HomeEditClickListener(PolishHomeActivity homeActivity, int type) {
        this.homeActivity = homeActivity;

    }

    @Override
    public final void onClick(View view) {
        final PolishHomeActivity homeActivity = this.homeActivity;
        // The API level is read once, so every branch compares against the same value.
        final int kVersion = Build.VERSION.SDK_INT;

        int requestCode = PolishHomeActivity.requestCode;
        Objects.requireNonNull(homeActivity);
        String[] permissionArray;
        switch (view.getId()) {
            case R.id.relative_layout_edit_camera:
                // From API 33 only CAMERA is requested; HomeMultiplePermissionsListener opens the
                // camera once it is granted.
                if (kVersion >= 33) {
                    Dexter.withContext(homeActivity)
                            .withPermissions("android.permission.CAMERA")
                            .withListener(new HomeMultiplePermissionsListener(homeActivity))
                            .withErrorListener(new HomeActivityResultListener(homeActivity, 1))
                            .onSameThread()
                            .check();
                } else if (kVersion >= 29) {
                    // API 29 to 32 also request READ_EXTERNAL_STORAGE, and older versions add
                    // WRITE_EXTERNAL_STORAGE.
                    Dexter.withContext(homeActivity)
                            .withPermissions("android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE")
                            .withListener(new HomePermissionListener(homeActivity))
                            .withErrorListener(new HomePermissionErrorListener(homeActivity, 0))
                            .onSameThread()
                            .check();
                } else {
                    Dexter.withContext(homeActivity)
                            .withPermissions("android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE")
                            .withListener(new HomePermissionListenerAlt(homeActivity))
                            .withErrorListener(new DexterRetryListener(homeActivity))
                            .onSameThread()
                            .check();
                }
                break;
            case R.id.relative_layout_edit_collage:
                if (kVersion >= Build.VERSION_CODES.TIRAMISU) {
                    try {
                        // ACTION_PICK with ALLOW_MULTIPLE lets the user choose several images; the
                        // result goes to settingsLauncher.
                        Intent intent = new Intent(Intent.ACTION_PICK);
                        intent.setType("image/*");
                        intent.putExtra("android.intent.extra.ALLOW_MULTIPLE", true);
                        homeActivity.settingsLauncher.launch(intent, null);
                    } catch (Exception e) {
                        // If ACTION_PICK cannot be launched, ACTION_GET_CONTENT with the same type
                        // and multi-select extra is tried; an exception thrown here is not caught.
                        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                        intent.setType("image/*");
                        intent.putExtra("android.intent.extra.ALLOW_MULTIPLE", true);
                        homeActivity.settingsLauncher.launch(intent, null);
                        e.printStackTrace();
                    }
                } else {
                    // Below API 29 both storage permissions are requested; from API 29 only read
                    // access is asked for.
                    permissionArray = new String[]{
                            "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"
                    };
                    if (kVersion >= 29) {
                        permissionArray = new String[]{"android.permission.READ_EXTERNAL_STORAGE"};
                    }

                    // CollagePermissionListener carries the collage flow on once permissions are
                    // checked; errors go to HomeActivityResultListener in mode 2, which shows its
                    // toast with the activity as context.
                    Dexter.withContext(homeActivity)
                            .withPermissions(permissionArray)
                            .withListener(new CollagePermissionListener(homeActivity))
                            .withErrorListener(new HomeActivityResultListener(homeActivity, 2))
                            .onSameThread()
                            .check();
                }
                break;
            case R.id.relative_layout_edit_photo:
                String[] permissionsArray;
                if (kVersion >= Build.VERSION_CODES.TIRAMISU) {
                    try {
                        // ACTION_PICK_IMAGES opens the system photo picker; photo results go to
                        // pickLauncher, which is separate from the collage launcher.
                        Intent intent = new Intent(MediaStore.ACTION_PICK_IMAGES);
                        intent.setType("image/*");
                        homeActivity.pickLauncher.launch(intent, null);
                    } catch (Exception e) {
                        // The fallback uses ACTION_GET_CONTENT with the same image type.
                        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                        intent.setType("image/*");
                        homeActivity.pickLauncher.launch(intent, null);
                        e.getStackTrace();
                    }
                } else {
                    permissionsArray = new String[]{
                            "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"
                    };
                    if (kVersion >= 29) {
                        permissionsArray = new String[]{"android.permission.READ_EXTERNAL_STORAGE"};
                    }

                    // Error listener mode 1 shows its toast with the activity as context.
                    Dexter.withContext(homeActivity)
                            .withPermissions(permissionsArray)
                            .withListener(new PhotoPermissionListener(homeActivity))
                            .withErrorListener(new HomePermissionErrorListener(homeActivity, 1))
                            .onSameThread()
                            .check();
                }
                break;

            // Clicks on any other view id are ignored.
            default:
                break;
        }

    }
}
