/*
 * Opens a market search for a publisher's apps when the view is clicked, and writes a debug log
 * line first.
 */
package app.collage;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;

import jp.gartenia.android.photo_editor_pro.activities.PolishSettingsActivity;

public final class MoreAppClickListener implements View.OnClickListener {

    public final PolishSettingsActivity mActivity;

    public MoreAppClickListener(PolishSettingsActivity activity) {
        this.mActivity = activity;
    }

    @Override
    public void onClick(View view) {
        Log.d("qq", "moreApp");
        // On a device with no app for market URIs, startActivity throws ActivityNotFoundException,
        // which is caught so the click has no effect.
        try {
            this.mActivity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://search?q=pub:Example Studio")));
        } catch (ActivityNotFoundException ignored) {
        }
    }
}
