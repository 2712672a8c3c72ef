/*
 * Deletes one photo when the album screen's confirm button is pressed, then either refreshes the
 * album or shows a delete_failed toast. A content URI is deleted through the ContentResolver. A
 * file URI or a plain path is deleted on disk and then rescanned so the media store drops it. Only
 * on success is the path passed to MediaFileHelper.removePath and the photo list reloaded.
 */
package app.collage;

import android.content.DialogInterface;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.widget.Toast;

import java.io.File;

import jp.gartenia.android.photo_editor_pro.R;
import jp.gartenia.android.photo_editor_pro.activities.AlbumActivity;
import media.MediaFileHelper;

public final class AlbumDeleteListener implements DialogInterface.OnClickListener {

    public final AlbumActivity mActivity;
    public final String mPath;

    public AlbumDeleteListener(AlbumActivity albumActivity, String path) {
        this.mActivity = albumActivity;
        this.mPath = path;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        String path = this.mPath;
        AlbumActivity albumActivity = this.mActivity;
        albumActivity.getClass();
        // Starts true and is cleared by any failure, so a file that is already missing still
        // counts as deleted.
        boolean deleted = true;
        try {
            Uri uri = Uri.parse(path);
            if ("content".equals(uri.getScheme())) {
                // Zero rows removed counts as a failure.
                if (albumActivity.getContentResolver().delete(uri, null, null) <= 0) {
                    deleted = false;
                }
            } else {
                File file;
                if ("file".equals(uri.getScheme())) {
                    file = new File(uri.getPath());
                } else {
                    // Any other scheme, including no scheme, treats the raw string as a file path.
                    file = new File(path);
                }
                if (file.exists() && !file.delete()) {
                    deleted = false;
                }
                if (deleted) {
                    // A failed rescan does not undo the deletion
                    try {
                        MediaScannerConnection.scanFile(albumActivity, new String[]{file.getAbsolutePath()}, null, null);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            deleted = false;
        }
        if (deleted) {
            MediaFileHelper.removePath(albumActivity, path);
            albumActivity.refreshPhotos();
            return;
        }
        Toast.makeText(albumActivity, R.string.delete_failed, 0).show();
    }
}
