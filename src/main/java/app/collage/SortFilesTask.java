/*
 * Re-sorts GridPickerActivity's photoList off the main thread and then rebuilds the photo grid.
 * Mode values 0, 1 and 2 pick comparators 4, 5 and 6; any other value leaves the order unchanged.
 * The list is sorted in place, so onPostExecute builds a fresh AlbumThumbnailAdapter on a list that is
 * already in the new order.
 */
package app.collage;

import app.polish.ui.AlbumThumbnailAdapter;

import android.os.AsyncTask;
import android.view.View;

import java.util.Collections;

import jp.gartenia.android.photo_editor_pro.activities.GridPickerActivity;
import sort.FileSortComparator;

@SuppressWarnings("DeprecatedIsStillUsed")
public final class SortFilesTask extends AsyncTask<String, Void, Object> {

    public final int mode;
    public final GridPickerActivity mActivity;

    public SortFilesTask(GridPickerActivity gridPickerActivity, int i) {
        this.mActivity = gridPickerActivity;
        this.mode = i;
    }

    @Override
    public final Object doInBackground(String[] params) {
        GridPickerActivity gridPickerActivity = this.mActivity;
        int i = this.mode;
        if (i == 0) {
            try {
                // Only the mode-0 sort has its exceptions swallowed; in modes 1 and 2 an exception
                // leaves the task.
                Collections.sort(gridPickerActivity.photoList, new FileSortComparator(4));
            } catch (Exception ignored) {
            }
        } else if (i == 1) {
            Collections.sort(gridPickerActivity.photoList, new FileSortComparator(5));
        } else if (i == 2) {
            Collections.sort(gridPickerActivity.photoList, new FileSortComparator(6));
        }
        return null;
    }

    @Override
    public final void onPostExecute(Object obj) {
        super.onPostExecute((Void) obj);
        GridPickerActivity gridPickerActivity = this.mActivity;
        AlbumThumbnailAdapter albumThumbnailAdapter = new AlbumThumbnailAdapter(gridPickerActivity, gridPickerActivity.photoList);
        gridPickerActivity.photoAdapter = albumThumbnailAdapter;
        // The activity is set as the new adapter's listener before the adapter is attached, so
        // taps on the rebuilt grid still reach it.
        albumThumbnailAdapter.listener = gridPickerActivity;
        gridPickerActivity.photoListView.setAdapter(gridPickerActivity.photoAdapter);
        gridPickerActivity.photoListView.setVisibility(View.GONE);
        gridPickerActivity.photoListView.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onPreExecute() {
        super.onPreExecute();
    }
}
