/*
 * Opens the sticker eraser on the art screen's current bitmap.
 */
package app.editor.listeners;

import android.content.Intent;
import android.view.View;

import jp.gartenia.android.photo_editor_pro.eraser.StickerEraseActivity;
import jp.gartenia.android.photo_editor_pro.layout.ArtLayout;

public final class ArtStickerEraseClickListener implements View.OnClickListener {

    public final ArtLayout layout;

    public ArtStickerEraseClickListener(ArtLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onClick(View view) {
        ArtLayout l = layout;
        // The bitmap is passed through the static previewBitmap field before launch. The openFrom
        // extra names the art screen, and the result returns under request code 1024.
        StickerEraseActivity.previewBitmap = l.currentBitmap;
        Intent intent = new Intent(l, StickerEraseActivity.class);
        intent.putExtra("openFrom", "openFromArt");
        l.startActivityForResult(intent, 1024);
    }
}
