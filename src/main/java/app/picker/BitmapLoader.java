/*
 * Loads the device's photos for the picker: a CursorLoader over MediaStore's external images, JPEG
 * and PNG (and GIF when showGif), newest first, with the columns the folder list needs (id, path,
 * folder id and name, date added).
 */
package app.picker;

import android.content.Context;
import android.provider.MediaStore;

import androidx.loader.content.CursorLoader;

public final class BitmapLoader extends CursorLoader {
    public static final String[] PROJECTION = {
            MediaStore.Images.Media._ID,
            MediaStore.Images.Media.DATA,
            MediaStore.Images.Media.BUCKET_ID,
            MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
            MediaStore.Images.Media.DATE_ADDED,
            MediaStore.Images.Media.SIZE
    };

    public BitmapLoader(Context context, boolean showGif) {
        super(context);
        setProjection(PROJECTION);
        setUri(MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        setSortOrder(MediaStore.Images.Media.DATE_ADDED + " DESC");
        String selection = MediaStore.Images.Media.MIME_TYPE + "=? or " + MediaStore.Images.Media.MIME_TYPE + "=?";
        if (showGif) {
            setSelection(selection + " or " + MediaStore.Images.Media.MIME_TYPE + "=?");
            setSelectionArgs(new String[]{"image/jpeg", "image/png", "image/gif"});
        } else {
            setSelection(selection);
            setSelectionArgs(new String[]{"image/jpeg", "image/png"});
        }
    }
}
