/*
 * Drives the drawer's info screens through Robolectric. Each test builds the home screen, fires a
 * drawer item, and builds the activity that home started from its intent. It then checks what that
 * screen shows, what it starts, and that its close button finishes it. The rate tests feed star
 * answers question by question and read the intent for the store listing or the feedback mail. The
 * sister-apps test switches the default locale for its labels and restores it afterwards.
 */
package jp.gartenia.android.photo_editor_pro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Locale;

import jp.gartenia.android.photo_editor_pro.activities.EditorTestSupport;
import jp.gartenia.android.photo_editor_pro.activities.PolicyActivity;
import jp.gartenia.android.photo_editor_pro.activities.PolishHomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The drawer's small screens: about, privacy, rate, sister apps; and the bundled policy page. */
@RunWith(RobolectricTestRunner.class)
public class InfoScreensTest {

    /** Opens a screen the way a user does: home, drawer, item. */
    private static <T extends Activity> T open(int item, Class<T> type) {
        PolishHomeActivity home = Robolectric.buildActivity(PolishHomeActivity.class).setup().get();
        // The menu action starts the screen the way a tap would. The started intent is picked up
        // below rather than the class being built directly, so the drawer's wiring is checked as
        // well.
        home.navigationView.getMenu().performIdentifierAction(item, 0);
        return Robolectric.buildActivity(type, shadowOf(home).getNextStartedActivity()).setup().get();
    }

    private static void closeFinishes(Activity screen, int closeButton) {
        EditorTestSupport.click(screen.findViewById(closeButton));
        // The click may post its work to the main looper, so the looper is drained before
        // isFinishing is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void aboutShowsTheVersion() {
        AboutActivity about = open(R.id.nav_about, AboutActivity.class);
        // The version line is the format string filled with the two values this test pins, so
        // changing those values means changing this test too.
        assertEquals(about.getString(R.string.about_version_format, "2.0.1", "201"),
                ((TextView) about.findViewById(R.id.about_version)).getText().toString());
        closeFinishes(about, R.id.btn_back);
    }

    @Test
    public void privacyLoadsItsPageAndPolicyItsAsset() {
        PrivacyActivityNew privacy = open(R.id.nav_privacy, PrivacyActivityNew.class);
        assertEquals(privacy.getString(R.string.privacy_policy_url),
                shadowOf((WebView) privacy.findViewById(R.id.web_view)).getLastLoadedUrl());
        closeFinishes(privacy, R.id.back_button);

        // PolicyActivity is built directly, not from the drawer, and it must load its page from
        // the bundled assets.
        PolicyActivity policy = Robolectric.buildActivity(PolicyActivity.class).setup().get();
        assertEquals("file:///android_asset/privacy_policy.html",
                shadowOf((WebView) policy.findViewById(R.id.webview)).getLastLoadedUrl());
    }

    private static void rate(RateActivity rate, int... stars) {
        // Each argument is a 1-based star count for the question at that index. For example,
        // rate(rate, 5, 4, 4) taps starViews[0][4], starViews[1][3] and starViews[2][3].
        for (int question = 0; question < stars.length; question++) {
            EditorTestSupport.click(rate.starViews[question][stars[question] - 1]);
        }
        // The feedback text is tapped after the stars, and the option layouts are checked only
        // after this tap.
        EditorTestSupport.click(rate.feedbackText);
    }

    @Test
    public void highRatingsOpenTheStoreListing() {
        RateActivity rate = open(R.id.nav_rate, RateActivity.class);
        // Three answers of 5, 4 and 4 show the first option layout. Adding a fourth answer of 3
        // shows the second layout, whose rate button opens the store listing for the app's own
        // package and finishes the screen.
        rate(rate, 5, 4, 4);
        assertEquals(View.VISIBLE, rate.firstOptionLayout.getVisibility());
        rate(rate, 5, 4, 4, 3);
        assertEquals(View.VISIBLE, rate.secondOptionLayout.getVisibility());
        EditorTestSupport.click(rate.findViewById(R.id.rate_button_rate));
        assertEquals("market://details?id=" + rate.getPackageName(),
                shadowOf(rate).getNextStartedActivity().getDataString());
        assertTrue(rate.isFinishing());
    }

    @Test
    public void lowRatingsMailTheTextAndTheStars() {
        RateActivity rate = open(R.id.nav_rate, RateActivity.class);
        // Answers of 4, 4, 4 and 3 show the third option layout. Its send button mails the typed
        // text followed by the answers. Question 4's line shows three filled and two empty stars
        // and "(3/5)".
        rate(rate, 4, 4, 4, 3);
        assertEquals(View.VISIBLE, rate.thirdOptionLayout.getVisibility());
        ((EditText) rate.findViewById(R.id.feedback_edit_text)).setText("Crop is slow");
        EditorTestSupport.click(rate.findViewById(R.id.rate_button_send));
        Intent mail = shadowOf(rate).getNextStartedActivity();
        assertEquals("mailto:", mail.getDataString());
        String body = mail.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(body.startsWith("Crop is slow\n"));
        assertTrue(body.contains(rate.getString(R.string.title_rate_question4) + ": \u2605\u2605\u2605\u2606\u2606 (3/5)"));
        // A fresh rate screen is opened only to check that its back button finishes it.
        closeFinishes(open(R.id.nav_rate, RateActivity.class), R.id.btn_back);
    }

    @Test
    public void sisterAppsListTheAssetsAppsAndOpenTheStore() {
        Locale locale = Locale.getDefault();
        // The expected label and tagline are the Japanese ones, so the default locale is switched
        // here. The finally block restores the old locale so other tests keep theirs.
        Locale.setDefault(Locale.JAPAN);
        try {
            SisterAppsActivity sisters = open(R.id.nav_sister_apps, SisterAppsActivity.class);
            // Drains the main looper so any work the screen posted has run before the rows are
            // counted.
            shadowOf(Looper.getMainLooper()).idle();
            ViewGroup list = sisters.findViewById(R.id.sister_app_list);
            assertEquals(3, list.getChildCount());
            View first = list.getChildAt(0);
            assertEquals("サンプルカメラ", ((TextView) first.findViewById(R.id.app_label)).getText().toString());
            assertEquals("シンプルなフィルターで撮影", ((TextView) first.findViewById(R.id.app_tagline)).getText().toString());
            for (int i = 0; i < 3; i++) {
                assertNotNull(((ImageView) list.getChildAt(i).findViewById(R.id.app_icon)).getDrawable());
            }
            EditorTestSupport.click(first.findViewById(R.id.row_store_button));
            assertEquals("market://details?id=jp.gartenia.android.sample_a",
                    shadowOf(sisters).getNextStartedActivity().getDataString());
            closeFinishes(sisters, R.id.btn_back);
        } finally {
            Locale.setDefault(locale);
        }
    }
}
