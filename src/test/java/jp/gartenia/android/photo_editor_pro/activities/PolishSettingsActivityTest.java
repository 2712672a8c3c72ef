/*
 * A single Robolectric test opens PolishSettingsActivity the way a user does, from the home
 * drawer's settings item. It then clicks each settings row and checks what that row starts or
 * shows. Rows that start activities are read one at a time from the settings shadow's queue of
 * started intents, so each check reads the start made by the click just before it.
 */
package jp.gartenia.android.photo_editor_pro.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import jp.gartenia.android.photo_editor_pro.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class PolishSettingsActivityTest {

    @Test
    public void settingsRowsShareAboutMailLinkAndMoreApps() {
        PolishHomeActivity home = Robolectric.buildActivity(PolishHomeActivity.class).setup().get();
        home.navigationView.getMenu().performIdentifierAction(R.id.nav_settings, 0);
        // The settings activity is built from the intent the home activity really started, so any
        // extras the home passes reach it.
        PolishSettingsActivity settings = Robolectric.buildActivity(PolishSettingsActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        ShadowActivity shadow = shadowOf(settings);

        // The row ids do not match their actions: general shares the store link, privacy shows the
        // version dialog, license opens a mail chooser, contact opens a link and app opens the
        // market.
        EditorTestSupport.click(settings.findViewById(R.id.settings_general));
        Intent share = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)
                .contains("https://play.google.com/store/apps/details?id=" + settings.getPackageName()));

        EditorTestSupport.click(settings.findViewById(R.id.settings_privacy));
        TextView version = ShadowDialog.getLatestDialog().findViewById(R.id.about_version);
        assertEquals("v2.0.1", version.getText().toString());

        EditorTestSupport.click(settings.findViewById(R.id.settings_license));
        // The chooser carries the mail intent in EXTRA_INTENT. Its body must include the app
        // version 2.0.1.
        Intent mail = shadow.getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("message/rfc822", mail.getType());
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).contains("App Version: 2.0.1"));

        EditorTestSupport.click(settings.findViewById(R.id.settings_contact));
        assertEquals(Uri.parse(settings.getString(R.string.link_url_name)), shadow.getNextStartedActivity().getData());

        EditorTestSupport.click(settings.findViewById(R.id.settings_app));
        // Only the scheme is checked, so any market: URI passes.
        assertEquals("market", shadow.getNextStartedActivity().getData().getScheme());
    }
}
