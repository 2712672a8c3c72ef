/*
 * Compares two album items by the lastModified time of the File at each item's path, so a sort
 * puts later times first and keeps equal times as ties; the constructor does nothing with its
 * loader.
 */
package jp.gartenia.android.photo_editor_pro.activities;

import java.io.File;
import java.util.Comparator;

import model.AlbumItem;

// Orders album items by file modification time, newest first.
public class NewestFirstComparator implements Comparator {
	@Override
	public int compare(Object a, Object b) {
		AlbumItem f1 = (AlbumItem) a;
		AlbumItem f2 = (AlbumItem) b;

		File file1 = new File(f1.path);
		File file2 = new File(f2.path);

		// File.lastModified returns 0 for a missing file, so such items sort last; for example,
		// times 2000 and 1000 give -1, placing the first item ahead.
		if(file1.lastModified() > file2.lastModified()) {
			return -1;
		} else if(file1.lastModified() < file2.lastModified()) {
			return 1;
		} else {
			return 0;
		}
	}

	public NewestFirstComparator(GridPickerActivity.AlbumLoader loader) {}
}
