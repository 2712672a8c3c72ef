/*
 * One photo folder of the picker (a MediaStore bucket): its id, its name, the path of its cover
 * photo (url, the newest photo) and its photos, newest first. The picker's first folder is "all
 * photos".
 */
package gallery;

import java.util.ArrayList;
import java.util.List;

public final class FilterItem {
    public String id;
    public String name;
    public String url;
    public long dateAdded;
    public ArrayList<PhotoItem> photos = new ArrayList<>();

    public FilterItem() {
    }

    public FilterItem(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public void addPhoto(int photoId, String path) {
        photos.add(new PhotoItem(photoId, path));
    }

    /** The paths of this folder's photos, in a new list. */
    public List<String> getSelected() {
        ArrayList<String> paths = new ArrayList<>(photos.size());
        for (PhotoItem photo : photos) {
            paths.add(photo.path);
        }
        return paths;
    }

    /** Folders are the same when their ids are; the "all photos" folder has no id. */
    @Override
    public boolean equals(Object other) {
        if (!(other instanceof FilterItem)) {
            return false;
        }
        FilterItem folder = (FilterItem) other;
        return id == null ? folder.id == null : id.equals(folder.id);
    }

    @Override
    public int hashCode() {
        return id == null ? 0 : id.hashCode();
    }
}
