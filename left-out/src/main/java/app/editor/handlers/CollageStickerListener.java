/*
 * Connects the sticker dialog to the collage view. A chosen asset is wrapped in a StickerDrawable
 * built with the application context and added to the view. When the dialog reports no stickers,
 * the activity goes back only if the view itself holds none.
 */
package app.editor.handlers;

import android.content.Context;

import app.ratio.DialogBuilder;
import app.sticker.data.StickerAsset;
import app.sticker.data.StickerDrawable;
import jp.gartenia.android.photo_editor_pro.activities.PolishCollageActivity;

public class CollageStickerListener implements DialogBuilder.StickerListener {
    public final PolishCollageActivity collageActivity;

    public CollageStickerListener(PolishCollageActivity collageActivity) {
        this.collageActivity = collageActivity;
    }

    @Override
    public void onStickerAdded(StickerAsset stickerSource) {
        PolishCollageActivity collageActivity = this.collageActivity;
        Context context = collageActivity.getApplicationContext();
        collageActivity.collageView.addSticker(new StickerDrawable(context, stickerSource));
    }

    @Override
    public void onStickersEmpty() {
        // The view's own list is checked, so stickers already placed keep the editor open.
        if (this.collageActivity.collageView.getStickers().isEmpty()) {
            this.collageActivity.onBackPressed();
        }
    }
}
