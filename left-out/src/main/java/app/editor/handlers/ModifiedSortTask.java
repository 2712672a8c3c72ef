/*
 * Sorts the activity's full allAlbums list, newest-modified first, on a background thread via
 * ModifiedTimeComparator. It then calls activity.updateAlbums on the main thread once sorting has
 * finished, so the update sees the final order.
 */
package app.editor.handlers;

import android.os.AsyncTask;

import java.util.Collections;

import jp.gartenia.android.photo_editor_pro.activities.GridPickerActivity;

public class ModifiedSortTask extends AsyncTask {
    public final GridPickerActivity activity;

    public ModifiedSortTask(GridPickerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    public Object doInBackground(Object[] objArr) {
        String[] strArr = (String[]) objArr;
        Collections.sort(activity.allAlbums, new ModifiedTimeComparator(this));
        return null;
    }

    @Override
    public void onPostExecute(Object obj) {
        super.onPostExecute((Void) obj);
        activity.updateAlbums();
    }
}
