/*
 * Runs album work for GridPickerActivity in the background, in one of two modes fixed at
 * construction. Mode 0 sorts albumList with comparator 7 and then refreshes the album list on the
 * main thread. Any other mode queries the MediaStore for every external image, adds one AlbumItem
 * per folder to albumList and records the folder in folderPaths, sorts by natural order, then
 * attaches albumAdapter to albumListView. Both modes change the activity's lists from the worker
 * thread, so those lists are complete only once onPostExecute runs.
 */
package app.collage;

import android.database.Cursor;
import android.os.AsyncTask;
import android.provider.MediaStore;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

import jp.gartenia.android.photo_editor_pro.activities.GridPickerActivity;
import app.album.AlbumItem;
import sort.FileSortComparator;

@SuppressWarnings("deprecation")
public final class LoadAlbumsTask extends AsyncTask<Object, Object, Object> {

    public final int mode;
    public final GridPickerActivity mActivity;

    public LoadAlbumsTask(GridPickerActivity gridPickerActivity, int i) {
        this.mode = i;
        this.mActivity = gridPickerActivity;
    }

    private void clearState() {
    }

    @Override
    public final Object doInBackground(Object[] params) {
        switch (this.mode) {
            case 0:
                String[] stringParams = (String[]) params;
                Collections.sort(this.mActivity.albumList, new FileSortComparator(7));
                return null;
            default:
                Void[] voidParams = (Void[]) params;
                GridPickerActivity gridPickerActivity = this.mActivity;
                // Only the file path and bucket name columns are requested, with no selection and
                // no sort order, so rows arrive in the provider's default order.
                Cursor cursor = gridPickerActivity.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{"_data", "bucket_display_name"}, null, null, null);
                if (cursor == null) {
                    // A null cursor ends the scan with albumList unchanged; onPostExecute still
                    // attaches the adapter.
                    return "";
                }
                int columnIndexOrThrow = cursor.getColumnIndexOrThrow("_data");
                while (cursor.moveToNext()) {
                    try {
                        String path = cursor.getString(columnIndexOrThrow);
                        File file = new File(path);
                        // Rows whose file is no longer on disk are skipped, and an exception on
                        // one row is caught so the scan goes on to the next.
                        if (file.exists()) {
                            boolean isImage = GridPickerActivity.isImageFile(file);
                            String parent = file.getParent();
                            ArrayList arrayList = gridPickerActivity.folderPaths;
                            // One album per folder that holds at least one image
                            if (((arrayList.isEmpty() || !arrayList.contains(parent)) && isImage)) {
                                // The first image path seen in a folder is the one stored in that
                                // album's item. For example, a.jpg then b.jpg in the same folder
                                // yield one AlbumItem, named after the folder and holding a.jpg's
                                // path.
                                arrayList.add(file.getParent());
                                gridPickerActivity.albumList.add(new AlbumItem(file.getParentFile().getName(), path, file.getParent()));
                            }
                        }
                    } catch (Exception e) {
                        e.getStackTrace();
                    }
                }
                try {
                    Collections.sort(gridPickerActivity.albumList);
                } catch (Exception e) {
                    e.getStackTrace();
                }
                cursor.close();
                return "";
        }
    }

    @Override
    public final void onPostExecute(Object obj) {
        switch (this.mode) {
            case 0:
                super.onPostExecute((Void) obj);
                this.mActivity.refreshAlbumList();
                return;
            default:
                String result = (String) obj;
                GridPickerActivity gridPickerActivity = this.mActivity;
                // The adapter is attached only now, after the list is built; the String result is
                // not read.
                gridPickerActivity.albumListView.setAdapter(gridPickerActivity.albumAdapter);
                return;
        }
    }

    @Override
    public final void onPreExecute() {
        switch (this.mode) {
            case 0:
                super.onPreExecute();
                return;
            default:
                return;
        }
    }

    @Override
    public void onProgressUpdate(Object[] values) {
        switch (this.mode) {
            case 1:
                Void[] voidValues = (Void[]) values;
                return;
            default:
                super.onProgressUpdate(values);
                return;
        }
    }
}
