/*
 * The settings screen's about dialog: the dialog_about layout with the app description and
 * "v" + version name, in an AlertDialog of the AlertDialogSteelBlueTheme style, closed by its
 * footer button. The home screen's showAboutDialog shows the same layout and also fills the
 * changelog; this one leaves the changelog containers empty.
 */
package dialog;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import app.feedback.MultiTargetClickListener;

import jp.gartenia.android.photo_editor_pro.R;

public final class AboutDialog {
    public final Activity activity;

    public AboutDialog(Activity activity) {
        this.activity = activity;
    }

    public void show() {
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_about, null);
        TextView descTv = view.findViewById(R.id.about_description);
        descTv.setText(activity.getString(R.string.about_description, activity.getString(R.string.app_name)));

        String versionName = "";
        try {
            versionName = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionName;
        } catch (Exception e) {
            e.getStackTrace();
        }
        TextView versionTv = view.findViewById(R.id.about_version);
        versionTv.setText("v" + versionName);

        AlertDialog dialog = new AlertDialog.Builder(activity, R.style.AlertDialogSteelBlueTheme)
                .setView(view)
                .create();
        view.findViewById(R.id.btn_dialog_close).setOnClickListener(new MultiTargetClickListener(5, dialog));
        dialog.show();
    }
}
