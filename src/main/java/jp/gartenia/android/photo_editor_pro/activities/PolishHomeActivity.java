/*
 * Hosts the app's home screen. onCreate builds the drawer, the status bar insets and the feature
 * cards, seeds first-run timestamps in the "app" preferences and starts an in-app update check.
 * onResume re-checks for updates and may start the review flow once a stored timestamp is 30
 * minutes old. onActivityResult stores a declined update code in the same preferences. The about
 * dialog builds its changelog views in code through addBulletItems. getFilePathFromUri is a static
 * helper that maps document, content and file URIs to a filesystem path.
 */
package jp.gartenia.android.photo_editor_pro.activities;

import app.callback.ActivityCallback;

import app.dispatch.TaskDispatcher;

import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;

import androidx.appcompat.app.AlertDialog;

import app.feedback.MultiTargetClickListener;
import app.feedback.NavClickListener;

import app.collage.HomeClickListener;
import app.collage.HomeCallbacks;
import app.collage.EventDbOperation;
import app.collage.HomeRef;
import app.collage.WindowInsetsPadder;
import app.collage.PermissionRequestActivity;

import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import helper.AppHelper;

import com.google.android.play.core.appupdate.AppUpdateManagerFactory;

import com.google.android.play.core.appupdate.AppUpdateManager;

import compat.ColorResolver;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.activity.result.contract.ActivityResultContracts;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;

import com.google.android.material.navigation.NavigationView;

import java.io.IOException;

import jp.gartenia.android.photo_editor_pro.R;

import com.google.android.material.snackbar.Snackbar;

public class PolishHomeActivity extends PermissionRequestActivity {

    public static final int INITIAL_VALUE = 0;

    public NavigationView navigationView;
    public DrawerLayout drawerLayout;
    public SharedPreferences prefs=null;
    public AppUpdateManager appUpdateManager;
    public AppHelper appHelper;

    /**
     * One instance is shared by the four feature cards in onCreate. The 1 passed with it differs
     * from the 0 and 2 used for the menu icon and the update snackbar.
     */
    public final HomeClickListener clickListener = new HomeClickListener(this, 1);
    public HomeRef updateListener;

    public final ActivityResultLauncher pickImageLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new TaskDispatcher(4, this)
    );

    /**
     * Launched from launchSaveFile with whatever appHelper.createFile() returns.
     */
    public final ActivityResultLauncher saveFileLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new ActivityCallback(5, this)
    );

    public final ActivityResultLauncher importFileLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new HomeCallbacks(this, 6)
    );

    /**
     * -1 means no update code is held. A real code written here only reaches preferences through
     * onActivityResult.
     */
    public int declinedUpdateCode = -1;

    /**
     * メディアファイルのURIからパスを取得
     *
     * @param context 　コンテキスト
     * @param uri     Gallery content URI
     * @return 成功したら標準メディアへのファイルパス、失敗した場合はnull
     */
    public static String getFilePathFromUri(final Context context, final Uri uri) {
        // Document URIs are first rewritten to a plain content URI plus an optional selection. The
        // shared content/file handling below then resolves them.
        Uri mutableUri = uri;
        String[] selectionArgs = null;
        String selection = null;

        if (DocumentsContract.isDocumentUri(
                context.getApplicationContext(), mutableUri)) {
            if ("com.android.externalstorage.documents".equals(mutableUri.getAuthority())) {
                final String docId = DocumentsContract.getDocumentId(mutableUri);
                final String[] split = docId.split(":");
                // External storage document ids are "volume:relative path". For example
                // "primary:DCIM/a.jpg" yields the external storage directory plus "/DCIM/a.jpg",
                // without any query; another volume, such as the SD card "1234-5678", is mounted
                // under /storage.
                if ("primary".equalsIgnoreCase(split[0])) {
                    return Environment.getExternalStorageDirectory() + "/" + split[1];
                }
                return "/storage/" + split[0] + "/" + split[1];
            } else if ("com.android.providers.downloads.documents".equals(mutableUri.getAuthority())) {
                final String id = DocumentsContract.getDocumentId(mutableUri);
                try {
                    mutableUri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.valueOf(id));
                } catch (final NumberFormatException e) {
                    return null;
                }
            } else if ("com.android.providers.media.documents".equals(mutableUri.getAuthority())) {
                final String docId = DocumentsContract.getDocumentId(mutableUri);
                final String[] split = docId.split(":");
                final String type = split[0];

                // For a media id such as "image:42", the URI becomes the images collection and the
                // query below filters it with _id=? and "42". An unknown type keeps the original
                // URI but still applies the selection.
                if ("image".equals(type)) {
                    mutableUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                } else if ("video".equals(type)) {
                    mutableUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                } else if ("audio".equals(type)) {
                    mutableUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                }

                selection = "_id=?";
                selectionArgs = new String[]{
                        split[1]
                };
            }
        }

        if ("content".equalsIgnoreCase(mutableUri.getScheme())) {
            String[] projection = {
                    MediaStore.Images.Media.DATA
            };
            // Only the last path segment is returned for this provider, and no query is made.
            if ("com.google.android.apps.photos.content".equals(mutableUri.getAuthority()))
                return mutableUri.getLastPathSegment();
            Cursor cursor = null;
            try {
                cursor = context.getContentResolver()
                        .query(mutableUri, projection, selection, selectionArgs, null);
                // Any exception from the query or column lookup is printed and caught. The method
                // then falls through to null, as it also does when the cursor has no first row.
                final int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                if (cursor.moveToFirst()) {
                    return cursor.getString(column_index);
                }
            } catch (final Exception e) {
                e.printStackTrace();
            } finally {
                if (cursor != null) cursor.close();
            }
        } else if ("file".equalsIgnoreCase(mutableUri.getScheme())) {
            return mutableUri.getPath();
        }

        return null;
    }

    @Override
    public final void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            // アップデートダイアログの戻り値を確認
            if (requestCode == 9100 && resultCode != RESULT_OK) {
                // ユーザーが「後で」を選んだ、またはキャンセルした場合の処理
                // 念のため、保存しているコードが -1 でない場合のみ保存を行う
                if (declinedUpdateCode != -1) {
                    SharedPreferences.Editor editor = prefs.edit();
                    editor.putInt("update_declined_code", declinedUpdateCode);
                    editor.apply();
                }
            }
        } catch (Exception e) {
            e.getStackTrace();
        }
    }

    @Override
    public final void onBackPressed() {
        // An open start drawer absorbs the first back press. With no drawer, or with it closed,
        // the activity finishes.
        if (drawerLayout != null) {
            if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
                drawerLayout.closeDrawers();
            } else {
                finish();
            }
        } else {
            finish();
        }
    }

    /**
     * Each non-blank line of items becomes one horizontal row of a small dot and a weighted text
     * view, and the row is appended to container. Blank or whitespace-only lines are skipped. Any
     * failure stops the loop silently, which leaves the rows already added in place.
     */
    public final void addBulletItems(LinearLayout container, String items) {
        try {
            float density = getResources().getDisplayMetrics().density;
            String[] list = items.split("\n");

            for (String s : list) {
                if (s.trim().isEmpty()) continue;

                LinearLayout row = new LinearLayout(this);
                row.setOrientation(LinearLayout.HORIZONTAL);
                LinearLayout.LayoutParams rowParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                );
                // Sizes are given in dp and converted with density. At density 2.0, the 5dp
                // margins and dot become 10px and the 7dp dot offset becomes 14px.
                rowParams.topMargin = (int)(5 * density);
                rowParams.bottomMargin = (int)(5 * density);
                row.setLayoutParams(rowParams);

                // カプセル型ポッチ
                View dot = new View(this);
                LinearLayout.LayoutParams dotParams = new LinearLayout.LayoutParams(
                        (int)(5 * density), // 幅
                        (int)(5 * density)  // 高さ
                );
                dotParams.topMargin = (int)(7 * density); // テキストの1行目中心に合わせる
                dotParams.setMarginEnd((int)(10 * density));
                dot.setLayoutParams(dotParams);
                dot.setBackgroundResource(R.drawable.capsule_dot);

                TextView tv = new TextView(this);
                tv.setText(s.trim());
                tv.setTextColor(ColorResolver.getColor(this, R.color.color_text_secondary));
                tv.setTextSize(14);
                tv.setLineSpacing(0, 1.45f);
                // A width of 0 with weight 1 lets the text take all the space left after the dot,
                // so long lines wrap instead of pushing the dot out.
                tv.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f));

                row.addView(dot);
                row.addView(tv);
                container.addView(row);
            }
        } catch (Exception e) {
            e.getStackTrace();
        }
    }

    public final void showAboutDialog() {
        try {
            // Every step is inside one try block, so a missing view or resource means the dialog
            // is never shown, with no error surfaced.
            View view = LayoutInflater.from(this).inflate(R.layout.dialog_about, null);
            TextView descTv = view.findViewById(R.id.about_description);
            descTv.setText(getString(R.string.about_description, getString(R.string.app_name)));

            // バージョン動的セット
            TextView versionTv = view.findViewById(R.id.about_version);
            String versionName = "";
            try {
                PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
                versionName = pInfo.versionName;
            } catch (Exception e) {
                e.getStackTrace();
            }
            // If the package lookup fails, versionName stays empty and the label reads just "v".
            versionTv.setText("v" + versionName);

            // Entries run newest first. Index 0 is rendered expanded, and every later index
            // becomes a collapsed archive row.
            String[][] updates = {
                    {"2.0.1", getString(R.string.update_2_0_1)},
                    {"2.0.0", getString(R.string.update_2_0_0)},
                    {"1.3.3", getString(R.string.update_1_3_3)}
            };

            // 2.0.1(最新版項目)をカプセル型ポッチで表示
            addBulletItems(view.findViewById(R.id.changelog_latest_content), updates[0][1]);

            LinearLayout archivedContainer = view.findViewById(R.id.changelog_archived_container);
            float density = getResources().getDisplayMetrics().density;

            // アーカイブ分は矢印付きの折りたたみ行で表示
            for (int i = 1; i < updates.length; i++) {
                LinearLayout row = new LinearLayout(this);
                row.setOrientation(LinearLayout.HORIZONTAL);
                row.setGravity(android.view.Gravity.CENTER_VERTICAL);
                int p = (int)(10 * density);
                row.setPadding(0, p, 0, p);

                TextView tv = new TextView(this);
                tv.setText("v" + updates[i][0]);
                tv.setTextColor(ColorResolver.getColor(this, R.color.color_text_primary));
                tv.setTextSize(15);
                tv.setTypeface(null, Typeface.BOLD);
                tv.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f));

                ImageView arrow = new ImageView(this);
                int size = (int)(24 * density);
                arrow.setLayoutParams(new LinearLayout.LayoutParams(size, size));
                arrow.setImageResource(R.drawable.ic_arrow_down);
                arrow.setColorFilter(ColorResolver.getColor(this, R.color.main_color));

                row.addView(tv);
                row.addView(arrow);

                LinearLayout content = new LinearLayout(this);
                content.setOrientation(LinearLayout.VERTICAL);
                // Archived entries start hidden; only the header row's click listener gets a
                // reference to change them.
                content.setVisibility(View.GONE);
                addBulletItems(content, updates[i][1]);

                row.setOnClickListener(new NavClickListener(content, arrow, 3));

                archivedContainer.addView(row);
                archivedContainer.addView(content);
            }


            // The inflated view is placed into the builder's params before create(), so the built
            // dialog carries it.
            AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AlertDialogSteelBlueTheme);
            builder.setView(view);

            Dialog dialog = builder.create();

            // フッターボタンのクリックイベント
            view.findViewById(R.id.btn_dialog_close).setOnClickListener(new MultiTargetClickListener(5, dialog));
            dialog.show();
        } catch (Exception e) {
            e.getStackTrace();
        }
    }

    public final void showUpdateSnackbar() {
        try {
            Snackbar snackbar = Snackbar.make(findViewById(android.R.id.content), getString(R.string.msg_v2_update_available), -2);
            snackbar.setAction(getString(R.string.msg_btn_update), new HomeClickListener(this, 2));
            snackbar.show();
        } catch (Exception e) {
            e.getStackTrace();
        }
    }

    public final void launchSaveFile() {
        try {
            // appHelper is assigned near the end of onCreate, so this must not run earlier.
            // IOException and ActivityNotFoundException are printed; any other exception
            // propagates.
            saveFileLauncher.launch(appHelper.createFile());
        } catch (IOException | ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        HomeClickListener v = clickListener;
        // The theme is set before super.onCreate and setContentView so that inflated views use
        // AppTheme.
        setTheme(R.style.AppTheme);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        drawerLayout = (DrawerLayout) findViewById(R.id.drawerLayout);
        navigationView = (NavigationView) findViewById(R.id.nav_view);
        if (navigationView != null) {
            navigationView.setNavigationItemSelectedListener(new HomeCallbacks(this, 3));
        }

        // ▼▼▼ お花とステータスバーのロジック実装 ▼▼▼
        try {
            View rootView = findViewById(android.R.id.content);
            View bottomBulb = findViewById(R.id.drawer_header_bottom_container);

            // 1. ステータスバーのアイコンを「暗いアイコン（黒）」に設定する
            Window window = getWindow();
            // これを true にすると暗いアイコンになります（背景が白っぽい時は true）
            new WindowInsetsControllerCompat(window, bottomBulb).setAppearanceLightStatusBars(true);

            // 2. お花がステータスバーに隠れないようにPadding（余白）を動的に追加する
            final int bulbExtraTopPaddingDp = 12;
            final float density = getResources().getDisplayMetrics().density;
            // The 12dp extra top padding is converted to pixels and rounded. At density 2.75 it is
            // 33px, which WindowInsetsPadder receives with the header container.
            final int extraPaddingPx = Math.round(bulbExtraTopPaddingDp * density);

            ViewCompat.setOnApplyWindowInsetsListener(rootView,
                    new WindowInsetsPadder(this, extraPaddingPx, bottomBulb));

        } catch (Exception e) {
            e.getStackTrace();
        }
        // ▲▲▲ ここまで ▲▲▲

        prefs=getSharedPreferences("app", Context.MODE_MULTI_PROCESS);

        // 日付初期値を保存
        SharedPreferences.Editor editor = prefs.edit();
        // Each timestamp is written only when absent, so it keeps the first launch time across
        // later launches. onResume measures the review delay from reviewtime2.
        if (!prefs.contains("rate_time")) editor.putLong("rate_time", System.currentTimeMillis());
        if (!prefs.contains("install_time")) editor.putLong("install_time", System.currentTimeMillis());
        if (!prefs.contains("reviewtime2")) editor.putLong("reviewtime2", System.currentTimeMillis());
        editor.apply();


        // ==========================================================
        // Google Play アップデートチェック処理
        // ==========================================================

        try {
            // Google Playのアップデート状況を監視するリスナーを設定
            updateListener = new HomeRef(this);
            // Google Play Services を使用してアップデート可否を確認
            appUpdateManager = AppUpdateManagerFactory.create(this);
            // The listener is registered before the update info is requested, so it is in place
            // when the request starts.
            appUpdateManager.registerListener(updateListener);

            Task appUpdateInfoTask = appUpdateManager.getAppUpdateInfo();
            // メインスレッドでリスナーを実行する
            appUpdateInfoTask.addOnSuccessListener(TaskExecutors.MAIN_THREAD, new HomeCallbacks(this, 9));
        } catch (Exception e) { e.getStackTrace(); }


        getApplicationContext();


        // 各画面への遷移処理
        findViewById(R.id.button_pick_screen_image).setOnClickListener(v);
        findViewById(R.id.button_all_albums_list).setOnClickListener(v);
        findViewById(R.id.button_open_file).setOnClickListener(v);
        findViewById(R.id.button_camera).setOnClickListener(v);



        appHelper = new AppHelper(this, 25);
        ((ImageView) findViewById(R.id.img_menu)).setOnClickListener(new HomeClickListener(this, 0));



    }

    @Override
    public final void onStop() {
        super.onStop();
        try {
            // 画面を離れるときにリスナーを解除
            if (appUpdateManager != null && updateListener != null) {
                // Clearing the field lets onResume register a fresh listener.
                appUpdateManager.unregisterListener(updateListener); updateListener = null;
            }
        } catch (Exception e) { e.getStackTrace(); }
    }

    @Override
    public final void onResume() {
        super.onResume();


        try {
            // アップデート状況のチェック
            if (appUpdateManager != null) {
                if (updateListener == null) {
                    updateListener = new HomeRef(this);
                    appUpdateManager.registerListener(updateListener);
                }
                Task appUpdateInfoTask = appUpdateManager.getAppUpdateInfo();
                // Same request as in onCreate but tagged 7, so returning to the screen runs its
                // own handling of the update info.
                appUpdateInfoTask.addOnSuccessListener(TaskExecutors.MAIN_THREAD, new HomeCallbacks(this, 7));
            }
        } catch (Exception e) { e.getStackTrace(); }


        try {
            if (prefs.getBoolean("reviewzumi_new", false)) {
                // 既に対応済みなので何もしない
            } else {
                // diff = reviewtime2 - (now - 30 minutes). If reviewtime2 was 40 minutes ago, diff
                // is -10 minutes and the review flow starts. A missing key defaults to now, giving
                // +30 minutes and no request.
                long diff_rate_time2 = prefs.getLong("reviewtime2", System.currentTimeMillis()) - (System.currentTimeMillis() - 1800000);
                if(diff_rate_time2 < 0){
                    Context c = getApplicationContext();
                    // The application context is preferred, and the activity is used only if that
                    // is null.
                    if (c == null) c = this;
                    ReviewManager reviewManager = ReviewManagerFactory.create(c);
                    reviewManager.requestReviewFlow().addOnCompleteListener(new EventDbOperation(this, 0, reviewManager));
                }
            }
        } catch (Exception e) { e.getStackTrace(); }

    }

}
