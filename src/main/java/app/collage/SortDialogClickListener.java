/*
 * Applies a choice from one of GridPickerActivity's sort dialogs. In mode 0 the clicked index
 * picks the album order. Indexes 0 and 2 sort albumList in place with comparator modes 2 and 3 and
 * refresh at once. Index 1 sorts on a background LoadAlbumsTask that refreshes when it finishes.
 * Any other mode sorts the photo list through a SortFilesTask for index 0, 1 or 2.
 */
package app.collage;

import android.content.DialogInterface;
import android.util.Log;

import java.util.Collections;

import jp.gartenia.android.photo_editor_pro.activities.GridPickerActivity;
import sort.FileSortComparator;

public final class SortDialogClickListener implements DialogInterface.OnClickListener {

    public final int mode;
    public final GridPickerActivity mActivity;

    public SortDialogClickListener(GridPickerActivity gridPickerActivity, int i) {
        this.mode = i;
        this.mActivity = gridPickerActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.mode) {
            case 0:
                GridPickerActivity gridPickerActivity = this.mActivity;
                // Each handled index is stored in sortMode before sorting; an index above 2
                // changes nothing but still closes the dialog.
                if (i != 0) {
                    if (i != 1) {
                        if (i == 2) {
                            gridPickerActivity.sortMode = i;
                            Collections.sort(gridPickerActivity.albumList, new FileSortComparator(3));
                            gridPickerActivity.refreshAlbumList();
                            Log.e("TAG", "showDialogSortAlbum by Date");
                        }
                    } else {
                        gridPickerActivity.sortMode = i;
                        LoadAlbumsTask loadAlbumsTask = new LoadAlbumsTask(gridPickerActivity, 0);
                        String[] params = new String[0];
                        loadAlbumsTask.execute(params);
                        Log.e("TAG", "showDialogSortAlbum by Size");
                    }
                } else {
                    gridPickerActivity.sortMode = i;
                    Collections.sort(gridPickerActivity.albumList, new FileSortComparator(2));
                    gridPickerActivity.refreshAlbumList();
                    Log.e("TAG", "showDialogSortAlbum by NAME");
                }
                // Mode 0 dismisses the dialog for every index, but the other mode never dismisses
                // it here.
                gridPickerActivity.sortDialog.dismiss();
                return;
            default:
                if (i <= 2) {
                    GridPickerActivity gridPickerActivity2 = this.mActivity;
                    gridPickerActivity2.sortMode = i;
                    // The index is SortFilesTask's mode: name, date taken, last modified.
                    SortFilesTask sortFilesTask = new SortFilesTask(gridPickerActivity2, i);
                    String[] params2 = new String[0];
                    sortFilesTask.execute(params2);
                    return;
                }
                return;
        }
    }
}
