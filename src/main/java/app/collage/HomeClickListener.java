/*
 * Handles clicks on the home screen, with the mode fixed per instance. Mode 0 opens the drawer,
 * mode 1 dispatches on the clicked view's id to the album list, the camera or one of two image
 * pickers, and any other mode calls the update manager. Where camera or storage access is needed,
 * the permissions requested depend on the API level. A PermissionResultListener and a
 * HomeCallbacks error listener are created with mode numbers, so the code that handles the result
 * knows which button started the request. On API 33 and above, both pickers launch directly
 * without any permission check.
 */
package app.collage;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

import android.Manifest;
import android.content.Intent;
import android.os.Build;
import android.provider.MediaStore;
import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

import com.karumi.dexter.Dexter;

import jp.gartenia.android.photo_editor_pro.R;
import jp.gartenia.android.photo_editor_pro.activities.AlbumActivity;
import jp.gartenia.android.photo_editor_pro.activities.PolishHomeActivity;

public final class HomeClickListener implements View.OnClickListener {
    /**
     * Set by the creator; this one class serves the drawer button, the home buttons and the update
     * action.
     */
    public final int mode;
    public final PolishHomeActivity home;

    public HomeClickListener(PolishHomeActivity activity, int i) {
        this.mode = i;
        this.home = activity;
    }

    @Override
    public void onClick(View v) {
        final PolishHomeActivity home = this.home;
        switch (mode) {
            case 0:
                DrawerLayout dl = home.drawerLayout;
                // Without a drawer layout the click does nothing.
                if (dl != null) {
                    // Opens the drawer child for gravity 8388611 (START); if there is none, the
                    // click throws IllegalArgumentException.
                    dl.openDrawer(8388611);
                    return;
                }
                return;
            case 1:
                final int i = PolishHomeActivity.INITIAL_VALUE;
                // This inner switch has no default, so ids not listed here do nothing.
                switch (v.getId()) {
                    case R.id.button_all_albums_list:
                        home.startActivity(new Intent(home, AlbumActivity.class));
                        break;
                    case R.id.button_camera:
                        // Determine whether app has gained camera-permission:
                        if (Build.VERSION.SDK_INT >= 33) {
                            // API 33 and above asks for the camera alone, levels 29 to 32 add read
                            // access, and older levels add write access too. The numbers 0, 1 and
                            // 2 given to both listeners tell them which set was requested.
                            Dexter.withContext(home)
                                    .withPermissions(Manifest.permission.CAMERA)
                                    .withListener(new PermissionResultListener(home, 0))
                                    .withErrorListener(new HomeCallbacks(home, 0))
                                    .onSameThread()
                                    .check();
                        } else if (Build.VERSION.SDK_INT >= 29) {
                            Dexter.withContext(home)
                                    .withPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE)
                                    .withListener(new PermissionResultListener(home, 1))
                                    .withErrorListener(new HomeCallbacks(home, 1))
                                    .onSameThread()
                                    .check();
                        } else {
                            Dexter.withContext(home)
                                    .withPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                    .withListener(new PermissionResultListener(home, 2))
                                    .withErrorListener(new HomeCallbacks(home, 2))
                                    .onSameThread()
                                    .check();
                        }
                        break;
                    case R.id.button_open_file:
                        // On API 33 and above no storage permission is requested, and the picker
                        // allows multiple selection, so several images can come back in one
                        // result.
                        if (Build.VERSION.SDK_INT >= 33) {
                            try {
                                Intent intent = new Intent(Intent.ACTION_PICK);
                                intent.setType("image/*");
                                intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
                                home.importFileLauncher.launch(intent);
                            } catch (Exception e) {
                                // If launching ACTION_PICK throws, the same request is sent again
                                // with ACTION_GET_CONTENT; an exception from this second launch is
                                // not caught.
                                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                                intent.setType("image/*");
                                intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
                                home.importFileLauncher.launch(intent);
                                e.printStackTrace();
                            }

                        } else {
                            // Below API 33 the request is for read and write access, narrowed to
                            // read only from API 29; number 4 links both listeners to this button.
                            String[] permissions = { READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE };
                            if (Build.VERSION.SDK_INT >= 29) {
                                permissions = new String[] { READ_EXTERNAL_STORAGE };
                            }
                            Dexter.withContext(home)
                                    .withPermissions(permissions)
                                    .withListener(new PermissionResultListener(home, 4))
                                    .withErrorListener(new HomeCallbacks(home, 4))
                                    .onSameThread()
                                    .check();
                        }
                        break;
                    case R.id.button_pick_screen_image:
                        if (Build.VERSION.SDK_INT >= 33) {
                            try {
                                // Asks for a single image through the system photo picker action,
                                // with no multiple flag, and falls back to ACTION_GET_CONTENT if
                                // the launch throws.
                                Intent intent = new Intent(MediaStore.ACTION_PICK_IMAGES);
                                intent.setType("image/*");
                                home.pickImageLauncher.launch(intent);
                            } catch (Exception e) {
                                Intent intent2 = new Intent(Intent.ACTION_GET_CONTENT);
                                intent2.setType("image/*");
                                home.pickImageLauncher.launch(intent2);
                                e.getStackTrace();
                            }
                        } else {
                            // Determine whether app has gained storage-permission:
                            String[] permissions = { READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE };
                            if (Build.VERSION.SDK_INT >= 29) {
                                permissions = new String[] { READ_EXTERNAL_STORAGE };
                            }
                            // The permission listener gets mode 3 but the error listener gets mode
                            // 5, which HomeCallbacks.onError handles in its default branch.
                            Dexter.withContext(home)
                                    .withPermissions(permissions)
                                    .withListener(new PermissionResultListener(home, 3))
                                    .withErrorListener(new HomeCallbacks(home, 5))
                                    .onSameThread()
                                    .check();
                        }
                }
                break;
            default:
                try {
                    // The call is skipped when there is no update manager, and any exception from
                    // completeUpdate() is caught, so it does not propagate out of the click.
                    if (home.appUpdateManager != null) {
                        home.appUpdateManager.completeUpdate();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }
}
