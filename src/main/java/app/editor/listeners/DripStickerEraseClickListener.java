/*
 * Opens the sticker eraser on the drip screen's current bitmap.
 */
package app.editor.listeners;

import android.content.Intent;
import android.view.View;

import jp.gartenia.android.photo_editor_pro.eraser.StickerEraseActivity;
import jp.gartenia.android.photo_editor_pro.layout.DripLayout;

public final class DripStickerEraseClickListener implements View.OnClickListener {

    public final DripLayout layout;

    public DripStickerEraseClickListener(DripLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onClick(View view) {
        DripLayout l = layout;
        // The bitmap is passed through the static previewBitmap field before launch. The openFrom
        // extra names the drip screen, and the result returns to the layout's onActivityResult
        // under request code 1024.
        StickerEraseActivity.previewBitmap = l.currentBitmap;
        Intent intent = new Intent(l, StickerEraseActivity.class);
        intent.putExtra("openFrom", "openFromDrip");
        l.startActivityForResult(intent, 1024);
    }
}
