/*
 * One picker entry: a folder (name, the path of its cover image, the folder path) in the album
 * list, or one photo (file name, its path, the same path) in the photo grid and the selection.
 */
package app.album;

public final class AlbumItem {
    public final String name;
    public final String path;
    public final String dirPath;

    public AlbumItem(String name, String path, String dirPath) {
        this.name = name;
        this.path = path;
        this.dirPath = dirPath;
    }
}
