/*
 * One picker entry: a folder (name, the path of its cover image, the folder path) in the album
 * list, or one photo (file name, its path, the same path) in the photo grid and the selection.
 * Natural order is by name, ignoring case (the album list's default order).
 */
package app.album;

public final class AlbumItem implements Comparable<AlbumItem> {
    public final String name;
    public final String path;
    public final String dirPath;

    public AlbumItem(String name, String path, String dirPath) {
        this.name = name;
        this.path = path;
        this.dirPath = dirPath;
    }

    @Override
    public int compareTo(AlbumItem other) {
        return this.name.compareToIgnoreCase(other.name);
    }
}
