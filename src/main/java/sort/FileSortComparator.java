/*
 * Orders the grid picker's AlbumItems. The mode picks the key: 2 album name, 3 album folder date
 * (newest first), 4 photo name, 5 photo date taken (newest first), 6 and 8 photo file date (newest
 * first), 7 album size (most pictures first). Names compare without case; a file whose date cannot
 * be read sorts last.
 */
package sort;

import androidx.exifinterface.media.ExifInterface;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Comparator;
import java.util.Date;
import java.util.Locale;

import app.album.AlbumItem;

public final class FileSortComparator implements Comparator<AlbumItem> {
    public final int mode;

    public FileSortComparator(int mode) {
        this.mode = mode;
    }

    @Override
    public int compare(AlbumItem first, AlbumItem second) {
        switch (this.mode) {
            case 2:
            case 4:
                return first.name.compareToIgnoreCase(second.name);
            case 3:
                return Long.compare(new File(second.dirPath).lastModified(), new File(first.dirPath).lastModified());
            case 5:
                return Long.compare(dateTaken(new File(second.path)), dateTaken(new File(first.path)));
            case 7:
                return Integer.compare(imageCount(new File(second.dirPath)), imageCount(new File(first.dirPath)));
            default:
                return Long.compare(new File(second.path).lastModified(), new File(first.path).lastModified());
        }
    }

    /** When the picture was taken (EXIF), else when its file was last written. */
    public static long dateTaken(File file) {
        try {
            String value = new ExifInterface(file.getAbsolutePath()).getAttribute(ExifInterface.TAG_DATETIME_ORIGINAL);
            if (value != null) {
                Date date = new SimpleDateFormat("yyyy:MM:dd HH:mm:ss", Locale.US).parse(value);
                if (date != null) {
                    return date.getTime();
                }
            }
        } catch (java.io.IOException | ParseException e) {
            e.getStackTrace();
        }
        return file.lastModified();
    }

    /** Number of picture files directly in the folder. */
    public static int imageCount(File folder) {
        File[] files = folder.listFiles();
        int count = 0;
        if (files != null) {
            for (File file : files) {
                if (file.isFile() && jp.gartenia.android.photo_editor_pro.activities.GridPickerActivity.isImageFile(file)) {
                    count++;
                }
            }
        }
        return count;
    }
}
