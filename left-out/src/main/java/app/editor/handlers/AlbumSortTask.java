/*
 * Sorts the picker activity's albums list in place on a background thread, then rebuilds its grid.
 * doInBackground picks a comparator by mode. onPostExecute, which AsyncTask runs on the main
 * thread afterwards, wraps the sorted list in a new GridImageAdapter, makes the activity its
 * picker listener and sets it on the recycler view.
 */
package app.editor.handlers;

import android.annotation.SuppressLint;
import android.os.AsyncTask;
import android.view.View;

import java.util.Collections;

import jp.gartenia.android.photo_editor_pro.R;
import jp.gartenia.android.photo_editor_pro.activities.GridPickerActivity;
import app.editor.adapter.GridImageAdapter;

public class AlbumSortTask extends AsyncTask {
    public final GridPickerActivity activity;
    public final int mode;

    public AlbumSortTask(GridPickerActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void onPreExecute() {
        super.onPreExecute();
    }

    // Mode 0 sorts by name, 1 by date taken, 2 by last modified
    @Override
    public Object doInBackground(Object[] objArr) {
        String[] strArr = (String[]) objArr;
        int mode = this.mode;
        // Any mode other than 0, 1 or 2 leaves the order unchanged. Exceptions from the name sort
        // are swallowed, so the grid is still rebuilt afterwards.
        if (mode == 0) {
            try {
                Collections.sort(activity.albums, new NameComparator(this));
            } catch (Exception unused) {
            }
        } else if (mode == 1) {
            Collections.sort(activity.albums, new DateTakenComparator(this));
        } else if (mode != 2) {
        } else {
            Collections.sort(activity.albums, new LastModifiedComparator(this));
        }
        return null;
    }

    @Override
    @SuppressLint("StaticFieldLeak")
    public void onPostExecute(Object obj) {
        super.onPostExecute((Void) obj);
        GridPickerActivity activity = this.activity;
        GridImageAdapter adapter = new GridImageAdapter(activity, R.layout.item_list_album, activity.albums);
        activity.adapter = adapter;
        adapter.pickerListener = activity;
        activity.recyclerView.setAdapter(adapter);
        // Hiding and then showing leaves the list visible, whatever its state was before.
        activity.recyclerView.setVisibility(View.GONE);
        activity.recyclerView.setVisibility(View.VISIBLE);
    }
}
