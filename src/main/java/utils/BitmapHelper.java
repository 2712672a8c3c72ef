/*
 * Bitmap helpers for saving a finished work: draw a view into a bitmap, and save a bitmap as a
 * PNG file in the app's pictures folder, named after the caller's yyyyMMdd_HHmmss stamp. Every
 * saved work is added to MediaFileHelper's list as a file Uri (the album's adapter loads the
 * entry with Uri.parse), and handed to the media scanner.
 */
package utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import media.MediaFileHelper;

public final class BitmapHelper {
    /** Folder in the app's pictures folder that holds the saved works. */
    public static final String FOLDER = "PhotoEditorPro";

    private BitmapHelper() {
    }

    /** Draws the view as it looks now into a new bitmap of its size. */
    public static Bitmap fromView(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /** Saves the bitmap as name.png in the app's pictures folder and returns that file. */
    public static File saveBitmap(Context context, Bitmap bitmap, String name) throws IOException {
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = new File(context.getFilesDir(), Environment.DIRECTORY_PICTURES);
        }
        dir = new File(dir, FOLDER);
        if (!dir.exists() && !dir.mkdirs()) {
            throw new IOException("Could not create " + dir);
        }
        File file = new File(dir, name + ".png");
        FileOutputStream out = new FileOutputStream(file);
        try {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } finally {
            out.close();
        }
        MediaScannerConnection.scanFile(context, new String[]{file.getAbsolutePath()}, new String[]{"image/png"}, null);
        MediaFileHelper.addPath(context, Uri.fromFile(file).toString());
        return file;
    }
}
