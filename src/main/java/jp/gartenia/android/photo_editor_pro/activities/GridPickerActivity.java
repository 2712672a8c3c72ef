/*
 * Multi-photo picker for the collage: the albums (one per folder holding pictures), the photos of
 * the opened album, and a strip of the picked photos (between KEY_LIMIT_MIN_IMAGE and
 * KEY_LIMIT_MAX_IMAGE of them) that opens the collage with them under KEY_DATA_RESULT.
 */
package jp.gartenia.android.photo_editor_pro.activities;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import java.io.File;
import java.util.ArrayList;
import java.util.Locale;

import app.album.AlbumItem;
import app.collage.LoadAlbumsTask;
import app.collage.PermissionRequestActivity;
import app.collage.SortDialogClickListener;
import app.polish.ui.ImagePickerAdapter;
import app.polish.ui.AlbumThumbnailAdapter;
import jp.gartenia.android.photo_editor_pro.R;

public class GridPickerActivity extends PermissionRequestActivity implements app.editor.OnSelectListener {
    public static final String KEY_LIMIT_MAX_IMAGE = "KEY_LIMIT_MAX_IMAGE";
    public static final String KEY_LIMIT_MIN_IMAGE = "KEY_LIMIT_MIN_IMAGE";
    public static final String KEY_DATA_RESULT = "KEY_DATA_RESULT";

    /** Albums, one per folder. */
    public final ArrayList<AlbumItem> albumList = new ArrayList<>();
    public ImagePickerAdapter albumAdapter;
    public GridView albumListView;
    /** Folders that already have an album. */
    public final ArrayList<String> folderPaths = new ArrayList<>();
    /** Photos of the opened album. */
    public final ArrayList<AlbumItem> photoList = new ArrayList<>();
    public AlbumThumbnailAdapter photoAdapter;
    public GridView photoListView;
    /** Picked photos, in picking order, and the strip that shows them. */
    public final ArrayList<AlbumItem> pickedItems = new ArrayList<>();
    public LinearLayout pickedContainer;
    public HorizontalScrollView scrollView;
    public TextView pickedCountView;
    public int maxCount = 9;
    public int minCount = 2;
    public int sortMode;
    public Dialog sortDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_grid_picker);
        this.maxCount = getIntent().getIntExtra(KEY_LIMIT_MAX_IMAGE, 9);
        this.minCount = getIntent().getIntExtra(KEY_LIMIT_MIN_IMAGE, 2);
        setSupportActionBar((Toolbar) findViewById(R.id.grid_picker_toolbar));
        getSupportActionBar().setTitle(R.string.grid_picker_albums);
        this.albumListView = findViewById(R.id.grid_picker_albums);
        this.photoListView = findViewById(R.id.grid_picker_photos);
        this.pickedContainer = findViewById(R.id.grid_picker_tray);
        this.scrollView = findViewById(R.id.grid_picker_scroll);
        this.pickedCountView = findViewById(R.id.grid_picker_count);
        findViewById(R.id.grid_picker_done).setOnClickListener(v -> done());
        updatePickedCount();
        // The adapter's activity is what an album tap opens the photos for; the list view gets the
        // adapter once LoadAlbumsTask has read the albums.
        this.albumAdapter = new ImagePickerAdapter(this, this.albumList);
        this.albumAdapter.activity = this;
        new LoadAlbumsTask(this, 1).execute(new Void[0]);
    }

    /** Whether the file name has a picture extension. */
    public static boolean isImageFile(File file) {
        String name = file.getName().toLowerCase(Locale.ROOT);
        return name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png") || name.endsWith(".webp")
                || name.endsWith(".bmp") || name.endsWith(".gif") || name.endsWith(".heic");
    }

    /** Shows albumList again after it changed (sort). */
    public void refreshAlbumList() {
        if (this.albumAdapter != null) {
            this.albumAdapter.notifyDataSetChanged();
        }
    }

    /** Shows how many photos are picked after pickedItems changed. */
    public void updatePickedCount() {
        this.pickedCountView.setText(getString(R.string.grid_picker_count, this.pickedItems.size(), this.maxCount));
    }

    /** Opens the collage with the picked photos, as the home does with the system picker's. */
    public void done() {
        int count = this.pickedItems.size();
        if (count < this.minCount || count > this.maxCount) {
            Toast.makeText(getApplicationContext(), getString(R.string.collage_main_not_two_or_more), Toast.LENGTH_LONG).show();
            return;
        }
        ArrayList<String> paths = new ArrayList<>();
        for (AlbumItem item : this.pickedItems) {
            paths.add(item.path);
        }
        Intent intent = new Intent(this, PolishCollageActivity.class);
        intent.putStringArrayListExtra(KEY_DATA_RESULT, paths);
        startActivity(intent);
        finish();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_grid_picker, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() != R.id.grid_picker_sort) {
            return super.onOptionsItemSelected(item);
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this).setTitle(R.string.grid_picker_sort);
        if (this.photoListView.getVisibility() == View.VISIBLE) {
            // The photos of the opened album: name, date taken, last modified (SortFilesTask).
            builder.setItems(R.array.grid_picker_photo_sort, new SortDialogClickListener(this, 1));
        } else {
            // The albums: name, size, date; the listener dismisses the dialog itself.
            builder.setSingleChoiceItems(R.array.grid_picker_album_sort, this.sortMode, new SortDialogClickListener(this, 0));
        }
        this.sortDialog = builder.show();
        return true;
    }

    @Override
    public void onBackPressed() {
        // From an album's photos back to the albums; the next album starts from an empty list.
        if (this.photoListView.getVisibility() == View.VISIBLE) {
            this.photoListView.setVisibility(View.GONE);
            this.photoList.clear();
            this.photoAdapter.notifyDataSetChanged();
            getSupportActionBar().setTitle(R.string.grid_picker_albums);
            return;
        }
        super.onBackPressed();
    }
}
