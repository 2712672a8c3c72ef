/*
 * Shows the about screen. It pads the content layout for window insets through a
 * WindowInsetsPadder registered on the root view with ViewCompat.setOnApplyWindowInsetsListener, and binds the close button to a
 * MultiTargetClickListener built with 0 and this activity. It then fills the version text from the
 * installed package's version name and version code.
 */
package jp.gartenia.android.photo_editor_pro;

import app.feedback.MultiTargetClickListener;
import app.feedback.WindowInsetsPadder;

import androidx.core.view.ViewCompat;

import android.content.pm.PackageInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

public class AboutActivity extends AppCompatActivity {

    public static final int DEFAULT_CODE = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131558428);

        View rootView = findViewById(android.R.id.content);
        RelativeLayout contentLayout = findViewById(2131362676);
        WindowInsetsPadder insetsListener = new WindowInsetsPadder(contentLayout, 0);
        ViewCompat.setOnApplyWindowInsetsListener(rootView, insetsListener);

        View closeBtn = findViewById(2131361920);
        MultiTargetClickListener clickListener = new MultiTargetClickListener(0, this);
        closeBtn.setOnClickListener(clickListener);

        try {
            // Flag 0 asks for no extra package details; only the version fields are read.
            PackageInfo packageInfo = this.getPackageManager().getPackageInfo(this.getPackageName(), 0);
            String versionCode;
            // getLongVersionCode exists only from API 28, so older releases read the int
            // versionCode field instead. Code 42 shows as "42" either way.
            if (Build.VERSION.SDK_INT >= 28) {
                versionCode = String.valueOf(packageInfo.getLongVersionCode());
            } else {
                versionCode = String.valueOf(packageInfo.versionCode);
            }

            TextView versionText = findViewById(2131361812);
            // The version name and the code string are the string resource's two format arguments,
            // in that order.
            versionText.setText(this.getString(2131886109, packageInfo.versionName, versionCode));
        } catch (Exception e) {
            e.getStackTrace();
        }
    }

}
