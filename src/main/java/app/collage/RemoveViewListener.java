/*
 * Removes one selected photo. A click drops the thumbnail view from pickedContainer and its
 * AlbumItem from pickedItems, then calls updatePickedCount. The view and the item are fixed
 * at construction, so each thumbnail needs its own listener.
 */
package app.collage;

import android.view.View;

import jp.gartenia.android.photo_editor_pro.activities.GridPickerActivity;
import app.album.AlbumItem;

public final class RemoveViewListener implements View.OnClickListener {

    public final GridPickerActivity mActivity;
    public final View mView;
    public final AlbumItem mitem;

    public RemoveViewListener(GridPickerActivity gridPickerActivity, View view, AlbumItem albumItem) {
        this.mActivity = gridPickerActivity;
        this.mView = view;
        this.mitem = albumItem;
    }

    @Override
    public void onClick(View view) {
        GridPickerActivity gridPickerActivity = this.mActivity;
        gridPickerActivity.pickedContainer.removeView(this.mView);
        gridPickerActivity.pickedItems.remove(this.mitem);
        gridPickerActivity.updatePickedCount();
    }
}
