/*
 * Hosts a PhotoPickerFragment full screen under a toolbar that has an up button, configured from
 * intent extras. onCreate reads the camera, GIF, preview, column, count and original-photo extras.
 * On first creation it packs them into the fragment's arguments and commits the fragment under the
 * tag "tag". After the activity is recreated, the existing fragment is found by that tag instead.
 * In both cases the fragment's adapter gets a TaskDispatcher select listener.
 */
package jp.gartenia.android.photo_editor_pro.activities;

import app.dispatch.TaskDispatcher;

import util.StatusBarHelper;

import app.editor.dialog.PhotoPickerFragment;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.ArrayList;

import jp.gartenia.android.photo_editor_pro.R;

public class PhotoPickerActivity extends AppCompatActivity {

    public PhotoPickerFragment photoFragment;
    /**
     * Starts at 9 and is replaced by the MAX_COUNT extra, which also defaults to 9.
     */
    public int maxCount = 9;
    public boolean fromMainActivity = false;
    public ArrayList originalPhotos = null;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // requestWindowFeature must be called before setContentView, so it comes before the layout
        // is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);


        boolean camera = getIntent().getBooleanExtra("SHOW_CAMERA", true);
        boolean gif = getIntent().getBooleanExtra("SHOW_GIF", false);
        boolean previewEnable = getIntent().getBooleanExtra("PREVIEW_ENABLED", true);
        fromMainActivity =  getIntent().getBooleanExtra("MAIN_ACTIVITY",false);
        setContentView(R.layout.activity_photo_picker);
        StatusBarHelper.apply(this, false);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);

        setSupportActionBar(toolbar);
        setTitle("");
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setElevation(25);
        maxCount = this.getIntent().getIntExtra("MAX_COUNT", 9);
        int picture_column = this.getIntent().getIntExtra("column",4);

        // This is null when the extra is absent, and the null is passed on into the fragment
        // arguments unchanged.
        originalPhotos = this.getIntent().getStringArrayListExtra("ORIGINAL_PHOTOS");

        // Looking up the fragment by tag first keeps a recreated activity from adding a second
        // copy on top of the one the fragment manager restored.
        photoFragment = (PhotoPickerFragment) getSupportFragmentManager().findFragmentByTag("tag");
        if (photoFragment == null) {
            Bundle args = new Bundle();
            // The extras are renamed to the fragment's own keys ("camera", "gif", "column",
            // "count", "origin"); only PREVIEW_ENABLED keeps its name.
            args.putBoolean("camera", camera);
            args.putBoolean("gif", gif);
            args.putBoolean("PREVIEW_ENABLED", previewEnable);
            args.putInt("column", picture_column);
            args.putInt("count", maxCount);
            args.putStringArrayList("origin", originalPhotos);
            photoFragment = new PhotoPickerFragment();
            photoFragment.setArguments(args);
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.replace(R.id.container, photoFragment, "tag");
            transaction.commit();
            fragmentManager = getSupportFragmentManager();
            fragmentManager.executePendingTransactions();
        }
        // This runs for both a new and a restored fragment, because the listener refers to this
        // activity instance and must be attached again after recreation.
        photoFragment.gridAdapter.pickerHost = new TaskDispatcher(1, this);
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // Returns true without inflating anything, so the toolbar shows no menu items beside the
        // up arrow.
        return true;
    }


    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        // The up arrow behaves like back, and the call still falls through to the superclass
        // handler afterwards.
        if (id == android.R.id.home) {
            super.onBackPressed();
        }

        return super.onOptionsItemSelected(item);
    }
}
