/*
 * One photo of the picker: its MediaStore id and its file path.
 */
package gallery;

public final class PhotoItem {
    public final int id;
    public final String path;

    public PhotoItem(int id, String path) {
        this.id = id;
        this.path = path;
    }
}
