/*
 * Opens one album in GridPickerActivity. It shows the folder name, puts a new AlbumThumbnailAdapter
 * over the activity's photos in the photo grid, and then starts a BackgroundLoadTask for that
 * folder.
 */
package app.polish.ui;

import android.view.View;

import java.io.File;

import app.album.AlbumItem;
import app.collage.BackgroundLoadTask;
import jp.gartenia.android.photo_editor_pro.activities.GridPickerActivity;

/** Selects the album whose images to load. */
public final class GridPickClickListener implements View.OnClickListener {

    /** The held adapter. */
    public final ImagePickerAdapter owner;

    /** The album index. */
    public final int position;

    /** @param owner the adapter @param position the album index */
    public GridPickClickListener(ImagePickerAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        GridPickerActivity context = this.owner.activity;
        // When the adapter's activity field has not been set, the tap does nothing.
        if (context != null) {
            String dirPath = ((AlbumItem) context.albumList.get(position)).dirPath;
            // Only the last path segment is passed on; for example, "/sdcard/DCIM/Camera" gives
            // "Camera".
            context.getSupportActionBar().setTitle(new File(dirPath).getName());
            AlbumThumbnailAdapter adapter = new AlbumThumbnailAdapter(context, context.photoList);
            context.photoAdapter = adapter;
            adapter.listener = context;
            context.photoListView.setAdapter(adapter);
            context.photoListView.setVisibility(View.VISIBLE);

            // The adapter is attached before the task starts, so the grid already shows the photos
            // list when loading begins.
            BackgroundLoadTask task = new BackgroundLoadTask(context, dirPath);
            task.execute(new Void[0]);
        }
    }

}
