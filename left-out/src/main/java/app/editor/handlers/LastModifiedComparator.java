/*
 * Orders album items newest first by file last-modified time: a later timestamp returns -1, so it
 * sorts ahead. File.lastModified gives 0 for a missing file, so such items sort last.
 */
package app.editor.handlers;

import java.io.File;
import java.util.Comparator;

import album.AlbumItem;

public class LastModifiedComparator implements Comparator {
    public LastModifiedComparator(AlbumSortTask task) {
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
