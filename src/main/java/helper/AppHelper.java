/*
 * Camera capture helper of the home screen. createFile makes a new JPEG file in the app's
 * pictures folder, remembers its path and returns the ACTION_IMAGE_CAPTURE intent that asks the
 * camera app to write there (through a FileProvider content Uri). refresh hands the last captured
 * file to the media scanner.
 */
package helper;

import android.content.Context;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import jp.gartenia.android.photo_editor_pro.R;

public final class AppHelper {
    public final Context context;
    /**
     * The number both callers pass (25); nothing here depends on it.
     */
    public final int kind;
    /**
     * Path of the file the last capture intent writes to; null until createFile has run.
     */
    public String currentPhotoPath;

    public AppHelper(Context context, int kind) {
        this.context = context;
        this.kind = kind;
    }

    /**
     * Builds the capture intent for a new file, e.g. .../Pictures/JPEG_20240101_120000.jpg. The
     * camera app gets write access to the content Uri.
     */
    public Intent createFile() throws IOException {
        File file = createImageFile();
        Uri uri = FileProvider.getUriForFile(context, context.getString(R.string.authorities), file);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        return intent;
    }

    public File createImageFile() throws IOException {
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.ENGLISH).format(new Date());
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = new File(context.getFilesDir(), "Pictures");
        }
        if (!dir.exists() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        File file = new File(dir, "JPEG_" + timeStamp + ".jpg");
        currentPhotoPath = file.getAbsolutePath();
        return file;
    }

    public String getCurrentPhotoPath() {
        return currentPhotoPath;
    }

    /**
     * Lets the media scanner index the last captured file; does nothing before a capture.
     */
    public void refresh() {
        if (currentPhotoPath == null) {
            return;
        }
        MediaScannerConnection.scanFile(context, new String[]{currentPhotoPath}, null, null);
    }
}
