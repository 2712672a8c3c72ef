/*
 * Compares two album items by the date-taken value that GridPickerActivity.getDateTaken reads from
 * each item's file.
 */
package app.editor.handlers;

import java.io.File;
import java.util.Comparator;

import album.AlbumItem;
import jp.gartenia.android.photo_editor_pro.activities.GridPickerActivity;

public class DateTakenComparator implements Comparator {
    public DateTakenComparator(AlbumSortTask task) {
    }

    // Orders newest first
    @Override
    public int compare(Object obj, Object obj2) {
        AlbumItem albumItem = (AlbumItem) obj;
        AlbumItem albumItem2 = (AlbumItem) obj2;
        long dateTaken = GridPickerActivity.getDateTaken(new File(albumItem.path));
        long dateTaken2 = GridPickerActivity.getDateTaken(new File(albumItem2.path));
        int i;
        if (dateTaken > dateTaken2) {
            i = 1;
        } else if (GridPickerActivity.getDateTaken(new File(albumItem.path)) == GridPickerActivity.getDateTaken(new File(albumItem2.path))) {
            i = 0;
        } else {
            i = -1;
        }
        // Flips the ascending result i, so 1 becomes -1 and -1 becomes 1. An item dated 200
        // therefore sorts before one dated 100, and equal dates give 0.
        return i <= 0 ? i >= 0 ? 0 : 1 : -1;
    }
}
