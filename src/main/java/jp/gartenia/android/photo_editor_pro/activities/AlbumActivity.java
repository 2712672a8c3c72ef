/*
 * Lists saved images in a two-column grid and rebuilds the list every time the screen resumes.
 * refreshPhotos reads the stored paths from MediaFileHelper and keeps those that still exist. It
 * deletes those found missing from storage (one whose check throws stays stored), then refreshes
 * the adapter and shows the empty view when nothing is left. toUri turns a stored path into a
 * content URI. The photos list is shared with the adapter, so it is changed in place and never
 * replaced.
 */
package jp.gartenia.android.photo_editor_pro.activities;

import app.collage.PermissionRequestActivity;

import app.polish.ui.AlbumAdapter;

import util.StatusBarHelper;

import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.util.ArrayList;

import media.MediaFileHelper;

import app.feedback.MultiTargetClickListener;

import jp.gartenia.android.photo_editor_pro.R;

/**
 * アルバム画面。
 * - 保存済み画像のパスを一覧表示し、実在しなくなったものは一覧から削除する
 */
public class AlbumActivity extends PermissionRequestActivity {

    public static final int DEFAULT_POSITION = 0;

    /**
     * The same instance is given to AlbumAdapter in onCreate, so refreshPhotos must clear and
     * refill it rather than assign a new list.
     */
    public final ArrayList photos = new ArrayList<>();
    public AlbumAdapter adapter;
    public View emptyView;


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_album);
        StatusBarHelper.apply(this, true);

        emptyView = findViewById(R.id.empty_view);
        findViewById(R.id.toolbar_back).setOnClickListener(new MultiTargetClickListener(3, this));

        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        adapter = new AlbumAdapter(photos, this);
        recyclerView.setAdapter(adapter);

        // 初期データ取得はonResumeに任せる

    }

    @Override
    public final void onResume() {
        super.onResume();
        // Reloading on every resume drops images deleted while the screen was hidden, and it also
        // does the first load after onCreate.
        refreshPhotos();
    }

    public final void refreshPhotos() {
        photos.clear();
        ArrayList<String> files = MediaFileHelper.getPaths(this);
        for (String path : files) {
            // If parsing or the lookup throws, that path is skipped for now and kept in
            // storage.
            boolean exists = false;
            try {
                Uri uri = Uri.parse(path);
                if ("content".equals(uri.getScheme())) {
                    try (Cursor cursor = getContentResolver().query(uri, new String[]{"_id"}, null, null, null)) {
                        // A content URI counts as present only if the query returns at least one
                        // row; a null cursor counts as missing.
                        exists = cursor != null && cursor.moveToFirst();
                    }
                } else {
                    File file;
                    if ("file".equals(uri.getScheme())) {
                        file = new File(uri.getPath());
                    } else {
                        // A string with no scheme, such as a plain absolute path, is checked as a
                        // file path.
                        file = new File(path);
                    }
                    exists = file.exists();
                }
            } catch (Exception e) {
                e.printStackTrace();
                continue;
            }
            if (exists) {
                photos.add(path);
            } else {
                // 実在しないパスは保存済み一覧から削除する
                MediaFileHelper.removePath(this, path);
            }
        }
        if (adapter != null) adapter.notifyDataSetChanged();
        // emptyView is assigned in onCreate, which always runs before onResume, so it is set by
        // the time this runs.
        emptyView.setVisibility(photos.isEmpty() ? View.VISIBLE : View.GONE);
    }

    public final android.net.Uri toUri(String path) {
        Uri uri = Uri.parse(path);
        // Content URIs are returned unchanged; file URIs and bare paths go through FileProvider
        // with the authority from resources.
        if ("content".equals(uri.getScheme())) return uri;
        File file;
        if ("file".equals(uri.getScheme())) {
            file = new File(uri.getPath());
        } else {
            file = new File(path);
        }
        return FileProvider.getUriForFile(this, getString(R.string.authorities), file);
    }
}
