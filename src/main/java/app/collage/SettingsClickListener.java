/*
 * Handles one of four settings-screen buttons, chosen by the mode passed in at construction. Mode
 * 0 shares a plain-text message, 1 shows the AboutDialog, 2 hands off to
 * AppUtils.sendFeedbackEmail, and any other value opens the URL held in the link_url_name string.
 */
package app.collage;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import jp.gartenia.android.photo_editor_pro.R;
import jp.gartenia.android.photo_editor_pro.activities.PolishSettingsActivity;
import app.feedback.AppUtils;
import dialog.AboutDialog;

public final class SettingsClickListener implements View.OnClickListener {

    public final int mode;
    public final PolishSettingsActivity mActivity;

    public SettingsClickListener(PolishSettingsActivity activity, int i) {
        this.mode = i;
        this.mActivity = activity;
    }

    @Override
    public final void onClick(View view) {
        PolishSettingsActivity activity = this.mActivity;
        switch (this.mode) {
            case 0:
                int i = PolishSettingsActivity.INITIAL_VALUE;
                activity.getClass();
                Intent intent = new Intent("android.intent.action.SEND");
                intent.setType("text/plain");
                // The shared text is the app_sentence string, a newline, the store page URL with
                // this package name appended, then a space and a newline.
                intent.putExtra("android.intent.extra.TEXT", activity.getString(R.string.app_sentence) + "\n" + "https://play.google.com/store/apps/details?id=" + activity.getPackageName() + " \n");
                activity.startActivity(intent);
                return;
            case 1:
                new AboutDialog(activity).show();
                return;
            case 2:
                AppUtils.sendFeedbackEmail(activity.getApplicationContext(), activity);
                return;
            default:
                activity.getClass();
                // A failure to start the viewer, for example when no app can handle the URL, is
                // swallowed, so the click simply does nothing.
                try {
                    activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(activity.getString(R.string.link_url_name))));
                    return;
                } catch (Exception ignored) {
                    return;
                }
        }
    }
}
