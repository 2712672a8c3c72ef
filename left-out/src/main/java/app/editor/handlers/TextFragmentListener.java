/*
 * Handles results from the text dialog. An entered asset becomes a new StickerDrawable added to
 * the editor view. An empty result leaves the editor through onBackPressed, but only when the view
 * holds no stickers.
 */
package app.editor.handlers;

import drawing.StickerAsset;
import drawing.StickerDrawable;
import app.ratio.DialogBuilder;
import jp.gartenia.android.photo_editor_pro.activities.PolishEditorActivity;

public class TextFragmentListener implements DialogBuilder.StickerListener {
    public final PolishEditorActivity activity;

    public TextFragmentListener(PolishEditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextAdded(StickerAsset stickerAsset) {
        activity.polishView.addSticker(new StickerDrawable(activity.getApplicationContext(), stickerAsset));
    }

    @Override
    public void onTextEmpty() {
        if (activity.polishView.getStickers().isEmpty()) {
            activity.onBackPressed();
        }
    }
}
