/*
 * Acts as several callbacks for the home activity, with the mode chosen at construction deciding
 * behaviour where it differs. onSuccess reacts to update information: in mode 7 it runs two status checks,
 * and otherwise it prompts at most once per code, guarded by a stored declined code. onActivityResult turns a
 * picker result into image URIs and starts the collage screen when two to nine images were chosen.
 * onError shows a toast when a permission request fails, onComplete sets a flag in preferences,
 * and onNavigationItemSelected (mode 3) opens the screen of a drawer item.
 */
package app.collage;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.util.Log;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.navigation.NavigationView;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateOptions;

import com.karumi.dexter.listener.DexterError;
import com.karumi.dexter.listener.PermissionRequestErrorListener;

import java.util.ArrayList;
import java.util.List;

import jp.gartenia.android.photo_editor_pro.AboutActivity;
import jp.gartenia.android.photo_editor_pro.PrivacyActivityNew;
import jp.gartenia.android.photo_editor_pro.R;
import jp.gartenia.android.photo_editor_pro.RateActivity;
import jp.gartenia.android.photo_editor_pro.SisterAppsActivity;
import jp.gartenia.android.photo_editor_pro.activities.PolishCollageActivity;
import jp.gartenia.android.photo_editor_pro.activities.PolishHomeActivity;
import jp.gartenia.android.photo_editor_pro.activities.PolishSettingsActivity;

public final class HomeCallbacks implements PermissionRequestErrorListener, NavigationView.OnNavigationItemSelectedListener, ActivityResultCallback<ActivityResult>, OnSuccessListener,
        OnCompleteListener {
    /**
     * Mode 7 selects the first branch of onSuccess, while 0, 1, 2, 4 and other values only change which
     * context onError builds its toast with.
     */
    public final int mode;
    public final PolishHomeActivity home;

    public HomeCallbacks(PolishHomeActivity activity, int i) {
        this.mode = i;
        this.home = activity;
    }

    @Override
    public void onComplete(Task originalTask) {
        // The task is never inspected, so the flag is written whatever the task's outcome.
        SharedPreferences.Editor editor = home.prefs.edit();
        editor.putBoolean("reviewzumi_new", true);
        editor.apply();
    }

    @Override
    public void onSuccess(Object obj) {
        final PolishHomeActivity home = this.home;
        final int i = this.mode;
        switch (i) {
            case 7:
                AppUpdateInfo updateInfo = (AppUpdateInfo) obj;
                try {
                    // Both checks are independent and can fire for the same info; the snackbar is
                    // shown before the flow built from AppUpdateOptions.newBuilder(1) options starts.
                    if (updateInfo.installStatus() == 11) {
                        home.showUpdateSnackbar();
                    }
                    if (updateInfo.updateAvailability() == 3) {
                        AppUpdateManager updateManager = home.appUpdateManager;
                        AppUpdateOptions options = AppUpdateOptions.newBuilder(1).build();
                        // getClass() throws NullPointerException when the manager is null, and the
                        // catch below absorbs and logs it, so a missing manager skips the call.
                        updateManager.getClass();
                        // 9100 is the request code PolishHomeActivity.onActivityResult checks.
                        updateManager.startUpdateFlowForResult(updateInfo, home, options, 9100);
                    }
                } catch (Exception e) {
                    Log.e("HomeCallbacks", "Could not start the resumed update flow", e);
                }
                break;
            default:
                updateInfo = (AppUpdateInfo) obj;
                try {
                    if (updateInfo.updateAvailability() == 2) {
                        // -1 is returned when nothing is stored, so only an info whose availableVersionCode()
                        // equals the stored code is skipped.
                        final int declinedCode =  home.prefs.getInt("update_declined_code", -1);
                        if (declinedCode != updateInfo.availableVersionCode()) {
                            // Only the activity field is set here; this class reads the preference
                            // but never writes it.
                            home.declinedUpdateCode = updateInfo.availableVersionCode();
                            // Uses options from newBuilder(0) when the info returns non-null for them, and
                            // otherwise tries newBuilder(1); if both return null, nothing is started.
                            int firstAllowed = updateInfo.isUpdateTypeAllowed(AppUpdateOptions.newBuilder(0).build()) ? 1 : 0;
                            if (firstAllowed != 0) {
                                AppUpdateManager updateManager = home.appUpdateManager;
                                AppUpdateOptions firstOptions = AppUpdateOptions.newBuilder(0).build();
                                updateManager.getClass();
                                updateManager.startUpdateFlowForResult(updateInfo, home, firstOptions, 9100);
                            } else if ((updateInfo.isUpdateTypeAllowed(AppUpdateOptions.newBuilder(1).build()) ? 1 : 0) != 0) {
                                AppUpdateManager updateManager = home.appUpdateManager;
                                AppUpdateOptions secondOptions = AppUpdateOptions.newBuilder(1).build();
                                updateManager.getClass();
                                updateManager.startUpdateFlowForResult(updateInfo, home, secondOptions, 9100);
                            }
                        }
                    }
                } catch (Exception e) {
                    Log.e("HomeCallbacks", "Could not start the update flow", e);
                }
        }
    }


    @Override
    public void onActivityResult(ActivityResult obj) {
        final ActivityResult result = obj;
        final int i = PolishHomeActivity.INITIAL_VALUE;
        final PolishHomeActivity home = this.home;
        // Any other result code, or a null intent, ends without feedback.
        if (result.getResultCode() == Activity.RESULT_OK) {
            Intent data = result.getData();
            List<String> imageUris = new ArrayList<>();
            if (data != null) {
                int count = 0;
                // Multiple selections arrive as ClipData, while a single pick comes through
                // getData. For example, three photos give count 3 and start the collage, one photo
                // gives count 1 and shows the toast, and an intent carrying neither keeps count 0
                // and also shows it.
                if (data.getClipData() != null) {
                    ClipData clipData = data.getClipData();
                    count = clipData.getItemCount();
                    for (int i2 = 0; i2 < count; i2++) {
                        ClipData.Item item = clipData.getItemAt(i2);
                        Uri uri = item.getUri();
                        imageUris.add(uri.toString());
                    }
                } else if (data.getData() != null) {
                    count = 1;
                    imageUris.add(data.getData().toString());
                }
                // A collage needs between 2 and 9 images
                if (count < 2 || count > 9) {
                    Toast.makeText(home.getApplicationContext(), home.getString(R.string.collage_main_not_two_or_more), Toast.LENGTH_LONG)
                            .show();
                    return;
                }
                Intent intent = new Intent(home, PolishCollageActivity.class);
                // The URIs travel as strings under KEY_DATA_RESULT; the cast holds because
                // imageUris was created as an ArrayList.
                intent.putStringArrayListExtra("KEY_DATA_RESULT", (ArrayList<String>) imageUris);
                home.startActivity(intent);
            }
        }
    }

    @Override
    public void onError(DexterError dexterError) {
        final int i = PolishHomeActivity.INITIAL_VALUE;
        final PolishHomeActivity home = this.home;
        // Modes 0 to 2 build the toast with the application context and the others with the
        // activity; the text is the same in every case.
        switch (mode) {
            case 0:
                Toast.makeText(home.getApplicationContext(), "Error occurred! ", Toast.LENGTH_SHORT)
                        .show();
                break;
            case 1:
                Toast.makeText(home.getApplicationContext(), "Error occurred! ", Toast.LENGTH_SHORT)
                        .show();
                break;
            case 2:
                Toast.makeText(home.getApplicationContext(), "Error occurred! ", Toast.LENGTH_SHORT)
                        .show();
                break;
            case 4:
                Toast.makeText(home, "Error occurred! ", Toast.LENGTH_SHORT).show();
                break;
            default:
                Toast.makeText(home, "Error occurred! ", Toast.LENGTH_SHORT).show();
                break;
        }
    }

    /**
     * Drawer items: settings, about, rate, sister apps, privacy and the changelog dialog. The
     * drawer closes after any item.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        final PolishHomeActivity home = this.home;
        int id = item.getItemId();
        if (id == R.id.nav_settings) {
            home.startActivity(new Intent(home, PolishSettingsActivity.class));
        } else if (id == R.id.nav_about) {
            home.startActivity(new Intent(home, AboutActivity.class));
        } else if (id == R.id.nav_rate) {
            home.startActivity(new Intent(home, RateActivity.class));
        } else if (id == R.id.nav_sister_apps) {
            home.startActivity(new Intent(home, SisterAppsActivity.class));
        } else if (id == R.id.nav_privacy) {
            home.startActivity(new Intent(home, PrivacyActivityNew.class));
        } else if (id == R.id.nav_changelog) {
            home.showAboutDialog();
        } else {
            return false;
        }
        home.drawerLayout.closeDrawers();
        return true;
    }
}
