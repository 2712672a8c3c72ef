/*
 * Item click handler with two uses, chosen by kind. Kind 0 serves PhotoPickerFragment's folder
 * popup: it closes the popup, shows the chosen folder's name in the target TextView and points the
 * grid adapter at that position. Any other kind forwards the click to an alert builder's listener,
 * then dismisses the dialog unless keepOpen is set.
 */
package app.editor.dialog;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import app.polish.ui.PhotoGridAdapter;

import gallery.FilterItem;

public final class ItemClickListener implements AdapterView.OnItemClickListener {

    public final int kind;

    public final Object source;

    public final Object target;

    /**
     * source and target are stored as Object and cast per kind: a PhotoPickerFragment and a
     * TextView for 0, or an AlertBuilderHolder and an AlertDialogHolder otherwise.
     */
    public ItemClickListener(Object source, int kind, Object target) {
        this.kind = kind;
        this.source = source;
        this.target = target;
    }

    @Override
    public final void onItemClick(AdapterView adapter, View row, int position, long id) {
        switch (this.kind) {
            // kind 0: choose a folder from the picker popup
            case 0:
                PhotoPickerFragment picker = (PhotoPickerFragment) this.source;
                picker.popup.dismiss();
                String folder = ((FilterItem) picker.items.get(position)).name;
                ((TextView) this.target).setText(folder);
                PhotoGridAdapter gridAdapter = picker.gridAdapter;
                // The popup position is stored directly as the folder index, so picker.items and
                // the grid's folder indexing must share one order. It is set before refresh()
                // runs.
                gridAdapter.selectedFolder = position;
                gridAdapter.notifyDataSetChanged();
                break;
            default:
                break;
        }
    }
}
