/*
 * The list of saved works that the album screen shows: paths (or content Uris) kept newest first
 * in the "media_files" preferences as a JSON array. Saving adds a path with addPath; the album
 * drops entries that no longer exist with removePath.
 */
package media;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONArray;

import java.util.ArrayList;

public final class MediaFileHelper {
    public static final String PREFS = "media_files";
    public static final String KEY_PATHS = "paths";

    private MediaFileHelper() {
    }

    /**
     * The saved paths, newest first; an empty list when nothing was saved.
     */
    public static synchronized ArrayList<String> getPaths(Context context) {
        ArrayList<String> paths = new ArrayList<>();
        String json = prefs(context).getString(KEY_PATHS, null);
        if (json == null) {
            return paths;
        }
        try {
            JSONArray array = new JSONArray(json);
            for (int i = 0; i < array.length(); i++) {
                paths.add(array.getString(i));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return paths;
    }

    /**
     * Puts path at the front of the list; a path already listed moves to the front.
     */
    public static synchronized void addPath(Context context, String path) {
        ArrayList<String> paths = getPaths(context);
        paths.remove(path);
        paths.add(0, path);
        save(context, paths);
    }

    public static synchronized void removePath(Context context, String path) {
        ArrayList<String> paths = getPaths(context);
        if (paths.remove(path)) {
            save(context, paths);
        }
    }

    private static void save(Context context, ArrayList<String> paths) {
        prefs(context).edit().putString(KEY_PATHS, new JSONArray(paths).toString()).apply();
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
