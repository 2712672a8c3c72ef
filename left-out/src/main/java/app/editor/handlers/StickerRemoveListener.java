/*
 * Click handler that removes one album's view from the picker's container and drops that album
 * from visibleAlbums. It calls refreshList last, so the refresh already sees the item gone.
 */
package app.editor.handlers;

import android.view.View;

import album.AlbumItem;
import jp.gartenia.android.photo_editor_pro.activities.GridPickerActivity;

public class StickerRemoveListener implements View.OnClickListener {
    public final GridPickerActivity activity;
    public final View view;
    public final AlbumItem album;

    public StickerRemoveListener(GridPickerActivity activity, View view, AlbumItem album) {
        this.activity = activity;
        this.view = view;
        this.album = album;
    }

    @Override
    public void onClick(View v) {
        activity.container.removeView(view);
        activity.visibleAlbums.remove(album);
        activity.refreshList();
    }
}
