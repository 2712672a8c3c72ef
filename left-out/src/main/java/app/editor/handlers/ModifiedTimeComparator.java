/*
 * Ranks album items by file modification time, latest first: -1 when the first file is newer, 1
 * when it is older, 0 when equal. For example, 500 against 300 gives -1.
 */
package app.editor.handlers;

import java.io.File;
import java.util.Comparator;

import album.AlbumItem;

public class ModifiedTimeComparator implements Comparator {
    public ModifiedTimeComparator(ModifiedSortTask task) {
    }

    @Override
    public int compare(Object obj, Object obj2) {
        AlbumItem albumItem = (AlbumItem) obj;
        AlbumItem albumItem2 = (AlbumItem) obj2;
        File file = new File(albumItem.path);
        File file2 = new File(albumItem2.path);
        if (file.lastModified() > file2.lastModified()) {
            return -1;
        }
        return file.lastModified() < file2.lastModified() ? 1 : 0;
    }
}
