/*
 * Bitmap helpers for saving a finished work: draw a view into a bitmap, and save a bitmap as a
 * PNG in the pictures folder (MediaStore on Android 10 and later, a file before), so the gallery
 * lists it. Every saved work is added to MediaFileHelper's list, which the album shows.
 */
package utils;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import media.MediaFileHelper;

public final class BitmapHelper {
    /** Folder under Pictures that holds the saved works. */
    public static final String FOLDER = "PhotoEditorPro";

    private BitmapHelper() {
    }

    /** Draws the view as it looks now into a new bitmap of its size. */
    public static Bitmap fromView(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /** Saves the bitmap as name.png and returns the file it was written to. */
    public static File saveBitmap(Context context, Bitmap bitmap, String name) throws IOException {
        String fileName = name + ".png";
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            ContentResolver resolver = context.getContentResolver();
            ContentValues values = new ContentValues();
            values.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName);
            values.put(MediaStore.MediaColumns.MIME_TYPE, "image/png");
            values.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + File.separator + FOLDER);
            Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            if (uri == null) {
                throw new IOException("Could not create " + fileName);
            }
            OutputStream out = resolver.openOutputStream(uri);
            if (out == null) {
                throw new IOException("Could not open " + uri);
            }
            try {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            } finally {
                out.close();
            }
            String path = null;
            Cursor cursor = resolver.query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    path = cursor.getString(0);
                }
                cursor.close();
            }
            if (path == null) {
                path = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), FOLDER + File.separator + fileName).getPath();
            }
            MediaFileHelper.addPath(context, uri.toString());
            return new File(path);
        }
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), FOLDER);
        if (!dir.exists() && !dir.mkdirs()) {
            throw new IOException("Could not create " + dir);
        }
        File file = new File(dir, fileName);
        FileOutputStream out = new FileOutputStream(file);
        try {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } finally {
            out.close();
        }
        MediaScannerConnection.scanFile(context, new String[]{file.getAbsolutePath()}, new String[]{"image/png"}, null);
        MediaFileHelper.addPath(context, file.getAbsolutePath());
        return file;
    }
}
