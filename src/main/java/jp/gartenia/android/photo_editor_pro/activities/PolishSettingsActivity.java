/*
 * Shows the settings screen: a fullscreen layout with a toolbar and five tappable rows. Four rows
 * share SettingsClickListener, told apart by indices 0 to 3. The fifth uses MoreAppClickListener.
 */
package jp.gartenia.android.photo_editor_pro.activities;

import app.collage.SettingsClickListener;
import app.collage.MoreAppClickListener;

import util.StatusBarHelper;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;

import androidx.appcompat.app.AppCompatActivity;

import jp.gartenia.android.photo_editor_pro.R;

public class PolishSettingsActivity extends AppCompatActivity {
    public LinearLayout firstRow;
    public LinearLayout secondRow;
    public LinearLayout thirdRow;
    public LinearLayout fourthRow;
    public LinearLayout fifthRow;

    public static final int INITIAL_VALUE = 0;


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fullscreen flag is set before setContentView, so the window starts fullscreen.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_settings_polish);
        StatusBarHelper.setLightStatusBar(this, false); // true = 下のライトカラーに合わせて暗い文字にする
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true); // 左上にバックボタンを設置
        getSupportActionBar().setTitle(getString(R.string.settings_title)); // App Barにタイトルを設定する

        firstRow = findViewById(R.id.settings_general);
        secondRow = findViewById(R.id.settings_privacy);
        thirdRow = findViewById(R.id.settings_license);
        fourthRow = findViewById(R.id.settings_contact);
        fifthRow = findViewById(R.id.settings_app);

        // 各要素にクリックイベントを設定（クリック時に種類を判別する）
        firstRow.setOnClickListener(new SettingsClickListener(this, 0));

        secondRow.setOnClickListener(new SettingsClickListener(this, 1));
        thirdRow.setOnClickListener(new SettingsClickListener(this, 2));
        fourthRow.setOnClickListener(new SettingsClickListener(this, 3));
        fifthRow.setOnClickListener(new MoreAppClickListener(this));
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's home item goes through onBackPressed. The call still falls through to
        // super, and super's result is what the method returns for every item.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }


}
