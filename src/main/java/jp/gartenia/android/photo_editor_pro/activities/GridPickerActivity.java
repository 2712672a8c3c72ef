// Skeleton: its behaviour comes with issue #19.
/*
 * Multi-photo picker for the collage: the albums (one per folder holding pictures), the photos of
 * the opened album, and a strip of the picked photos (between KEY_LIMIT_MIN_IMAGE and
 * KEY_LIMIT_MAX_IMAGE of them) that is handed back for the collage.
 */
package jp.gartenia.android.photo_editor_pro.activities;

import android.app.Dialog;
import android.os.Bundle;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListView;

import java.io.File;
import java.util.ArrayList;
import java.util.Locale;

import app.album.AlbumItem;
import app.collage.PermissionRequestActivity;
import app.polish.ui.ImagePickerAdapter;
import app.polish.ui.ThumbnailAdapter2;

public class GridPickerActivity extends PermissionRequestActivity implements app.editor.OnSelectListener {
    public static final String KEY_LIMIT_MAX_IMAGE = "KEY_LIMIT_MAX_IMAGE";
    public static final String KEY_LIMIT_MIN_IMAGE = "KEY_LIMIT_MIN_IMAGE";
    public static final String KEY_DATA_RESULT = "KEY_DATA_RESULT";

    /** Albums, one per folder. */
    public final ArrayList<AlbumItem> albumList = new ArrayList<>();
    public ImagePickerAdapter albumAdapter;
    public ListView albumListView;
    /** Folders that already have an album. */
    public final ArrayList<String> folderPaths = new ArrayList<>();
    /** Photos of the opened album. */
    public final ArrayList<AlbumItem> photoList = new ArrayList<>();
    public ThumbnailAdapter2 photoAdapter;
    public GridView photoListView;
    /** Picked photos, in picking order, and the strip that shows them. */
    public final ArrayList<AlbumItem> pickedItems = new ArrayList<>();
    public LinearLayout pickedContainer;
    public HorizontalScrollView scrollView;
    public int maxCount = 9;
    public int minCount = 2;
    public int sortMode;
    public Dialog sortDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.maxCount = getIntent().getIntExtra(KEY_LIMIT_MAX_IMAGE, 9);
        this.minCount = getIntent().getIntExtra(KEY_LIMIT_MIN_IMAGE, 2);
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
    }
}
