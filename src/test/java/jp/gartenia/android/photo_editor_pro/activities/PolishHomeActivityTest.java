/*
 * Robolectric tests drive PolishHomeActivity through its cards, drawer, camera permission, update
 * and review flows, the way a user would. Each test checks which activity the home screen starts,
 * with which extras, and what toast, dialog or snackbar appears. Two shadows replace the Play
 * update and review factories with the libraries' fakes. FakeUpdates keeps the last manager it
 * built and a static availableVersion: a test sets the version before building the activity and
 * resets it in a finally block. The helpers home, idle, settle, pick and askCamera build the
 * activity, run the paused main looper and answer launched activities or the permission request.
 * The "app" preferences file carries the declined update code and the review keys from one
 * activity instance to the next within a test.
 */
package jp.gartenia.android.photo_editor_pro.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.android.play.core.review.testing.FakeReviewManager;
import com.karumi.dexter.DexterActivity;

import java.time.Duration;
import java.util.Arrays;

import jp.gartenia.android.photo_editor_pro.AboutActivity;
import jp.gartenia.android.photo_editor_pro.PrivacyActivityNew;
import jp.gartenia.android.photo_editor_pro.R;
import jp.gartenia.android.photo_editor_pro.RateActivity;
import jp.gartenia.android.photo_editor_pro.SisterAppsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The home screen's jobs, each started from the home screen as a user would. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {"com.google.android.play.core.appupdate", "com.google.android.play.core.review"},
        shadows = {PolishHomeActivityTest.FakeUpdates.class, PolishHomeActivityTest.FakeReviews.class})
public class PolishHomeActivityTest {

    /** The Play factories hand out the libraries' own fakes (the real ones need the Play Store). */
    @Implements(AppUpdateManagerFactory.class)
    public static class FakeUpdates {
        /**
         * Set on every create call so a test can reach the fake the activity just got. Building a
         * second activity overwrites it.
         */
        static FakeAppUpdateManager manager;
        /**
         * Zero or less means no update is offered. A positive value is passed to
         * setUpdateAvailable. It is static, so the tests that set it put it back to 0 in finally.
         */
        static int availableVersion;

        @Implementation
        public static AppUpdateManager create(Context context) {
            manager = new FakeAppUpdateManager(context);
            // With availableVersion 202 the fake reports version 202 as available. With 0 the call
            // is skipped.
            if (availableVersion > 0) manager.setUpdateAvailable(availableVersion);
            return manager;
        }
    }

    @Implements(ReviewManagerFactory.class)
    public static class FakeReviews {
        @Implementation
        public static ReviewManager create(Context context) {
            // Returns a fresh fake on each call and keeps no reference. Tests see the review
            // outcome only through shared preferences.
            return new FakeReviewManager(context);
        }
    }

    // Used for preferences, permission grants and for starts made from the application context,
    // such as Dexter's.
    private final Application app = RuntimeEnvironment.getApplication();

    // setup() runs create, start, postCreate, resume and visible. Each call makes a new
    // PolishHomeActivity, which the update and review tests use to act as a fresh app start.
    private PolishHomeActivity home() {
        return Robolectric.buildActivity(PolishHomeActivity.class).setup().get();
    }

    // Advances the paused main looper by one second, running tasks that fall due within it, such
    // as work posted when a result arrives.
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** Runs the drawer's slide frame by frame (Robolectric draws no frames by itself). */
    private static void settle(DrawerLayout drawer) {
        // 60 steps of 16 ms give about 0.96 s of simulated time. computeScroll moves the drawer's
        // slide forward on each step.
        for (int i = 0; i < 60; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            drawer.computeScroll();
        }
    }

    /** Clicks a card and answers the launcher it starts with resultCode and data. */
    private static Intent pick(PolishHomeActivity home, int card, int resultCode, Intent data) {
        // getNextStartedActivityForResult consumes the recorded request, so a second pick reads
        // the next launch rather than the first one again. It returns null, and .intent throws, if
        // the click launched nothing for a result.
        EditorTestSupport.click(home.findViewById(card));
        ShadowActivity shadow = shadowOf(home);
        Intent request = shadow.getNextStartedActivityForResult().intent;
        // receiveResult finds the request by its intent and delivers the answer as if the picker
        // had returned. idle then runs any work the handler posts.
        shadow.receiveResult(request, resultCode, data);
        idle();
        return request;
    }

    @Test
    public void editCardPicksAnImageAndOpensTheEditor() {
        PolishHomeActivity home = home();
        Intent request = pick(home, R.id.button_pick_screen_image, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("file:///sdcard/DCIM/a.jpg")));
        // The edit card asks for one image through the system photo picker action.
        assertEquals(MediaStore.ACTION_PICK_IMAGES, request.getAction());
        Intent editor = shadowOf(home).getNextStartedActivity();
        assertEquals(PolishEditorActivity.class.getName(), editor.getComponent().getClassName());
        assertEquals("/sdcard/DCIM/a.jpg", editor.getStringExtra("SELECTED_PHOTOS"));

        // A second pick with a .pdf file is refused with the unsupported toast.
        pick(home, R.id.button_pick_screen_image, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("file:///sdcard/Download/notes.pdf")));
        assertEquals(home.getString(R.string.error_unsupported), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void collageCardPicksTwoToNineImages() {
        PolishHomeActivity home = home();
        Intent three = new Intent();
        // The raw URI clip has an empty label. With the two added items, the collage gets three
        // URIs in clip order.
        ClipData clip = ClipData.newRawUri("", Uri.parse("content://media/external/images/media/1"));
        clip.addItem(new ClipData.Item(Uri.parse("content://media/external/images/media/2")));
        clip.addItem(new ClipData.Item(Uri.parse("content://media/external/images/media/3")));
        three.setClipData(clip);
        Intent request = pick(home, R.id.button_open_file, Activity.RESULT_OK, three);
        assertTrue(request.getBooleanExtra(Intent.EXTRA_ALLOW_MULTIPLE, false));
        Intent collage = shadowOf(home).getNextStartedActivity();
        assertEquals(PolishCollageActivity.class.getName(), collage.getComponent().getClassName());
        // The URIs are passed as strings, in the same order as the clip items.
        assertEquals(Arrays.asList("content://media/external/images/media/1", "content://media/external/images/media/2",
                "content://media/external/images/media/3"), collage.getStringArrayListExtra("KEY_DATA_RESULT"));

        // A single data URI with no ClipData counts as one image, which is below the minimum of
        // two. The collage-count toast appears.
        pick(home, R.id.button_open_file, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://media/external/images/media/1")));
        assertEquals(home.getString(R.string.collage_main_not_two_or_more), ShadowToast.getTextOfLatestToast());
    }

    /** Clicks the camera card and answers Dexter's permission request with result. */
    private DexterActivity askCamera(PolishHomeActivity home, int result) {
        // Dexter asks for the permission from its own activity, started from the application
        // context. That start is therefore recorded on the app shadow, not on the home shadow.
        EditorTestSupport.click(home.findViewById(R.id.button_camera));
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(DexterActivity.class.getName(), started.getComponent().getClassName());
        // Building DexterActivity from the started intent makes it issue the requestPermissions
        // call that the next line reads.
        DexterActivity dexter = Robolectric.buildActivity(DexterActivity.class, started).setup().get();
        ShadowActivity.PermissionsRequest asked = shadowOf(dexter).getLastRequestedPermission();
        assertEquals(Arrays.asList(Manifest.permission.CAMERA), Arrays.asList(asked.requestedPermissions));
        // Granting on the application shadow makes later permission checks see CAMERA as granted.
        // A denied result leaves it ungranted.
        if (result == PackageManager.PERMISSION_GRANTED) shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        // Calling onRequestPermissionsResult directly gives Dexter the answer that the system
        // dialog would give.
        dexter.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{result});
        idle();
        return dexter;
    }

    @Test
    public void cameraCardCapturesIntoAFileAndOpensTheEditor() {
        PolishHomeActivity home = home();
        askCamera(home, PackageManager.PERMISSION_GRANTED);
        // Once the permission is granted, the home activity launches the camera for a result.
        ShadowActivity.IntentForResult capture = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());
        Uri output = capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The output URI must use the authority named by R.string.authorities.
        assertEquals(home.getString(R.string.authorities), output.getAuthority());
        String path = home.appHelper.getCurrentPhotoPath();
        // The kept photo path must end with the URI's last segment, which ties the capture URI to
        // that file.
        assertTrue(path.endsWith(output.getLastPathSegment()));

        // The result has null data. The editor's path comes from appHelper, not from the result
        // intent.
        shadowOf(home).receiveResult(capture.intent, Activity.RESULT_OK, null);
        idle();
        Intent editor = shadowOf(home).getNextStartedActivity();
        assertEquals(PolishEditorActivity.class.getName(), editor.getComponent().getClassName());
        assertEquals(path, editor.getStringExtra("SELECTED_PHOTOS"));
    }

    @Test
    public void cameraPermissionDeniedForGoodShowsTheSettingsDialog() {
        PolishHomeActivity home = home();
        askCamera(home, PackageManager.PERMISSION_DENIED);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // The title is found through AppCompat's alertTitle id, so the dialog must be an AppCompat
        // alert dialog.
        TextView title = ShadowDialog.getLatestDialog().findViewById(androidx.appcompat.R.id.alertTitle);
        assertEquals(home.getString(R.string.permission_settings_title), title.getText().toString());
    }

    @Test
    public void albumCardOpensTheAlbum() {
        PolishHomeActivity home = home();
        EditorTestSupport.click(home.findViewById(R.id.button_all_albums_list));
        assertEquals(AlbumActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void menuButtonOpensTheDrawerWhoseItemsOpenTheScreens() {
        PolishHomeActivity home = home();
        // img_menu opens the drawer with an animation. settle runs the slide to its end before
        // isDrawerOpen is checked.
        EditorTestSupport.click(home.findViewById(R.id.img_menu));
        settle(home.drawerLayout);
        assertTrue(home.drawerLayout.isDrawerOpen(GravityCompat.START));
        // Back while the drawer is open must close it and must not finish the activity.
        home.onBackPressed();
        settle(home.drawerLayout);
        assertFalse(home.drawerLayout.isDrawerOpen(GravityCompat.START));
        assertFalse(home.isFinishing());

        // items and screens are parallel arrays: items[i] must start screens[i].
        int[] items = {R.id.nav_settings, R.id.nav_about, R.id.nav_rate, R.id.nav_sister_apps, R.id.nav_privacy};
        Class<?>[] screens = {PolishSettingsActivity.class, AboutActivity.class, RateActivity.class,
                SisterAppsActivity.class, PrivacyActivityNew.class};
        for (int i = 0; i < items.length; i++) {
            // performIdentifierAction returns true when the item's selection is handled.
            assertTrue(home.navigationView.getMenu().performIdentifierAction(items[i], 0));
            assertEquals(screens[i].getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        }
        // The changelog item opens a dialog rather than an activity. Its about_version view shows
        // the version.
        home.navigationView.getMenu().performIdentifierAction(R.id.nav_changelog, 0);
        TextView version = ShadowDialog.getLatestDialog().findViewById(R.id.about_version);
        assertEquals("v2.0.1", version.getText().toString());
    }

    @Test
    public void updatesAreOfferedDownloadedCompletedOrDeclined() {
        // Set before home() so that the first create call offers version 202.
        FakeUpdates.availableVersion = 202;
        try {
            PolishHomeActivity home = home();
            idle();
            FakeAppUpdateManager updates = FakeUpdates.manager;
            // The fake shows its confirmation dialog only after the activity starts an update
            // flow, so this proves the offer was made.
            assertTrue(updates.isConfirmationDialogVisible());
            // The fake is moved through accept, download start and download completion. The
            // activity's install-state handling must then react to the finished download.
            updates.userAcceptsUpdate();
            updates.downloadStarts();
            updates.downloadCompletes();
            idle();
            // Once the download is done, a snackbar with the update action appears. Its click must
            // ask the manager to complete the update, which the fake shows as the install splash.
            TextView action = home.findViewById(com.google.android.material.R.id.snackbar_action);
            assertEquals(home.getString(R.string.msg_btn_update), action.getText().toString());
            EditorTestSupport.click(action);
            assertTrue(updates.isInstallSplashScreenVisible());

            // "Later" on Play's dialog: the version is kept and not offered again.
            home.onActivityResult(9100, Activity.RESULT_CANCELED, null);
            // The declined version 202 is stored under update_declined_code. -1 is only the
            // default for a missing key.
            assertEquals(202, app.getSharedPreferences("app", 0).getInt("update_declined_code", -1));
            // A fresh activity reads the stored code and, with 202 still available, must not show
            // the confirmation again.
            home();
            idle();
            assertFalse(FakeUpdates.manager.isConfirmationDialogVisible());
        } finally {
            // Reset so later tests build the home screen with no update available.
            FakeUpdates.availableVersion = 0;
        }
    }

    @Test
    public void updateDownloadedAfterComingBackIsOffered() {
        FakeUpdates.availableVersion = 202;
        try {
            // The controller is kept so the lifecycle can be replayed on the same activity
            // instance.
            org.robolectric.android.controller.ActivityController<PolishHomeActivity> screen =
                    Robolectric.buildActivity(PolishHomeActivity.class).setup();
            idle();
            FakeAppUpdateManager updates = FakeUpdates.manager;
            updates.userAcceptsUpdate();
            updates.downloadStarts();
            // The user leaves the home screen and comes back while the update downloads.
            screen.pause().stop().restart().start().resume();
            idle();
            // The download completes only after the pause-to-resume round trip. The snackbar check
            // therefore shows that the activity still hears install-state changes after coming
            // back.
            updates.downloadCompletes();
            idle();
            TextView action = screen.get().findViewById(com.google.android.material.R.id.snackbar_action);
            // isShown needs the view and each of its parents to be visible, so a snackbar that is
            // attached but hidden fails the check.
            assertTrue(action != null && action.isShown());
        } finally {
            FakeUpdates.availableVersion = 0;
        }
    }

    @Test
    public void reviewIsAskedOnceHalfAnHourAfterTheFirstStart() {
        home();
        idle();
        // The first start alone must not set reviewzumi_new.
        assertFalse(app.getSharedPreferences("app", 0).getBoolean("reviewzumi_new", false));
        // Backdating reviewtime2 by 31 × 60 × 1000 = 1,860,000 ms puts it past the half-hour mark.
        // commit writes synchronously, so the next activity reads the new value.
        app.getSharedPreferences("app", 0).edit()
                .putLong("reviewtime2", System.currentTimeMillis() - 31 * 60 * 1000).commit();
        home();
        idle();
        // The second start must request the review and set reviewzumi_new to true.
        assertTrue(app.getSharedPreferences("app", 0).getBoolean("reviewzumi_new", false));
    }
}
