/*
 * Two helpers of the photo picker (PhotoPickerFragment) in one class, chosen by kind.
 * Kind 25, the camera: createCaptureIntent makes a new picture file (through the home screen's
 * helper.AppHelper, which shares the FileProvider set-up) and returns the ACTION_IMAGE_CAPTURE
 * intent writing to it; value holds that file's path (saved and restored by the picker); refresh
 * hands the file to the media scanner once the camera has written it.
 * Kind 26, the photo loader's callbacks: it creates the MediaStore loader (BitmapLoader) and, when
 * the cursor arrives, groups the photos into folders, the first one holding all photos, and hands
 * them to value, the picker's DirectoryCallback.
 */
package app.camera;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;

import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import app.picker.BitmapLoader;
import gallery.FilterItem;
import helper.AppHelper;

public final class CameraHelper implements LoaderManager.LoaderCallbacks<Cursor> {

    /** Receives the photo folders of the device, the "all photos" folder first. */
    public interface DirectoryCallback {
        void onResultCallback(List<FilterItem> directories);
    }

    public final int kind;
    public Context context;
    /** Kind 25: the path of the picture file; kind 26: the DirectoryCallback. */
    public Object value;
    /** Kind 26: whether GIF files are listed (the loader reads it from its arguments too). */
    public final boolean showGif;
    private AppHelper appHelper;

    public CameraHelper(Context context, int kind) {
        this.kind = kind;
        this.context = context;
        this.showGif = false;
    }

    public CameraHelper(int kind, boolean showGif) {
        this.kind = kind;
        this.showGif = showGif;
    }

    private AppHelper appHelper() {
        if (appHelper == null) {
            appHelper = new AppHelper(context, kind);
        }
        return appHelper;
    }

    /** Kind 25: the capture intent for a new picture file, whose path becomes value. */
    public Intent createCaptureIntent() throws IOException {
        Intent intent = appHelper().createFile();
        value = appHelper().getCurrentPhotoPath();
        return intent;
    }

    /** Kind 25: lets the media scanner index the picture at value. */
    public void refresh() {
        AppHelper helper = appHelper();
        helper.currentPhotoPath = (String) value;
        helper.refresh();
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        boolean gif = args != null ? args.getBoolean("SHOW_GIF", showGif) : showGif;
        return new BitmapLoader(context, gif);
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
        if (cursor == null) {
            return;
        }
        List<FilterItem> directories = new ArrayList<>();
        FilterItem all = new FilterItem(null, "All photos");
        while (cursor.moveToNext()) {
            int photoId = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Images.Media._ID));
            String bucketId = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_ID));
            String name = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_DISPLAY_NAME));
            String path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
            long size = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.SIZE));
            if (path == null || size < 1) {
                continue;
            }
            FilterItem folder = new FilterItem(bucketId, name);
            int index = directories.indexOf(folder);
            if (index < 0) {
                folder.url = path;
                folder.dateAdded = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATE_ADDED));
                directories.add(folder);
            } else {
                folder = directories.get(index);
            }
            folder.addPhoto(photoId, path);
            all.addPhoto(photoId, path);
        }
        if (!all.photos.isEmpty()) {
            all.url = all.photos.get(0).path;
        }
        directories.add(0, all);
        ((DirectoryCallback) value).onResultCallback(directories);
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
    }
}
