/*
 * Orders album items alphabetically by name, ignoring case, so "beach" and "Beach" compare equal.
 */
package app.editor.handlers;

import java.util.Comparator;

import album.AlbumItem;

public class NameComparator implements Comparator {
    public NameComparator(AlbumSortTask task) {
    }

    @Override
    public int compare(Object obj, Object obj2) {
        AlbumItem albumItem = (AlbumItem) obj;
        AlbumItem albumItem2 = (AlbumItem) obj2;
        return albumItem.name.compareToIgnoreCase(albumItem2.name);
    }
}
