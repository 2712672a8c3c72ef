/*
 * Lists sister apps. It loads the list with AppUtils.loadSisterApps and inflates one row per app
 * with a name, a tagline, an icon and a store button bound to NavClickListener. It then starts a
 * thread running SisterAppsRefresh with the application context and a TaskRunnable built from 8 and this
 * activity. Icons are looked up in order: a drawable named by assetName, then a file cached under
 * sister_icons in the app's files directory, then an IconDownloadTask started on its own thread.
 */
package jp.gartenia.android.photo_editor_pro;

import app.dispatch.TaskRunnable;

import app.feedback.AppUtils;
import app.feedback.IconDownloadTask;
import app.feedback.MultiTargetClickListener;
import app.feedback.NavClickListener;
import app.feedback.SisterApp;
import app.feedback.SisterAppsRefresh;
import app.feedback.WindowInsetsPadder;

import androidx.core.view.ViewCompat;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;
import java.util.ArrayList;

public class SisterAppsActivity extends AppCompatActivity {

    public static final int DEFAULT_CODE = 0;

    public LinearLayout appListLayout;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131558442);

        View rootView = findViewById(android.R.id.content);
        RelativeLayout contentLayout = findViewById(2131362676);
        WindowInsetsPadder insetsListener = new WindowInsetsPadder(contentLayout, 2);
        ViewCompat.setOnApplyWindowInsetsListener(rootView, insetsListener);

        View closeBtn = findViewById(2131361920);
        MultiTargetClickListener clickListener = new MultiTargetClickListener(2, this);
        closeBtn.setOnClickListener(clickListener);

        appListLayout = findViewById(2131362777);

        ArrayList<SisterApp> apps = AppUtils.loadSisterApps(this);
        populateList(apps);

        // バックグラウンドスレッドで実行
        TaskRunnable taskRunnable = new TaskRunnable(8, this);
        // SisterAppsRefresh receives the application context rather than this activity.
        Context applicationContext = this.getApplicationContext();
        new Thread(new SisterAppsRefresh(applicationContext, taskRunnable)).start();
    }

    /**
     * Clears the list before adding rows, so calling it again with a new list replaces the rows
     * instead of appending to them. An empty list leaves the layout empty.
     */
    public final void populateList(ArrayList<SisterApp> apps) {
        try {
            appListLayout.removeAllViews();
            LayoutInflater inflater = LayoutInflater.from(this);

            int i = 0;
            while (i < apps.size()) {
                SisterApp app = apps.get(i);
                // Inflating with attachToRoot false gives the row the list's layout params;
                // addView below attaches it.
                View rowView = inflater.inflate(2131558515, appListLayout, false);

                TextView nameView = rowView.findViewById(2131361909);
                TextView subtitleView = rowView.findViewById(2131361910);
                ImageView iconView = rowView.findViewById(2131361908);

                // Both texts pass through SisterApp.toDisplayText before display.
                nameView.setText(SisterApp.toDisplayText(app.name));
                subtitleView.setText(SisterApp.toDisplayText(app.tagline));

                // アイコン画像をセット
                loadIcon(iconView, app);

                View storeBtn = rowView.findViewById(2131362685);
                NavClickListener navListener = new NavClickListener(this, app, 0);
                storeBtn.setOnClickListener(navListener);

                appListLayout.addView(rowView);
                i++;
            }
        } catch (Exception e) {
            e.getStackTrace();
        }
    }

    public final void loadIcon(ImageView imageView, SisterApp app) {
        try {
            // 1. drawable リソースの画像を優先
            if (app.assetName != null && !app.assetName.isEmpty()) {
                int resId = getResources().getIdentifier(
                        app.assetName, "drawable", getPackageName());
                // getIdentifier returns 0 when no drawable has that name, and the lookup then
                // falls through to the URL path.
                if (resId != 0) {
                    imageView.setImageResource(resId);
                    return;
                }
            }

            // 2. URL が無ければ何もしない
            if (app.iconUrl == null || app.iconUrl.isEmpty()) return;

            // 3. ローカルキャッシュファイルをチェック
            File cacheDir = new File(getFilesDir(), "sister_icons");
            if (!cacheDir.exists()) cacheDir.mkdirs();

            // The cache file is named after the URL's last path segment, so a URL ending in
            // "/icons/cam.png" maps to sister_icons/cam.png.
            String fileName = Uri.parse(app.iconUrl).getLastPathSegment();
            File cacheFile = new File(cacheDir, fileName);

            // An empty file counts as no cache. A file that fails to decode also falls through to
            // the deferred task.
            if (cacheFile.exists() && cacheFile.length() > 0) {
                Bitmap bmp = BitmapFactory.decodeFile(cacheFile.getAbsolutePath());
                if (bmp != null) {
                    imageView.setImageBitmap(bmp);
                    return;
                }
            }

            // 4. キャッシュが無い場合：URL・保存先・表示先を別スレッドに渡す
            final ImageView targetView = imageView;
            final File targetFile = cacheFile;
            final String url = app.iconUrl;

            // The URL, cache file and view go to IconDownloadTask on a new thread. Each cache miss
            // starts one more thread.
            Thread task = new Thread(new IconDownloadTask(this, url, targetFile, targetView, 0));
            task.start();
        } catch (Exception e) {
            e.getStackTrace();
        }
    }
}
