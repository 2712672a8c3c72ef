/*
 * Opens the sticker eraser on the wing screen's current bitmap.
 */
package app.editor.listeners;

import android.content.Intent;
import android.view.View;

import jp.gartenia.android.photo_editor_pro.eraser.StickerEraseActivity;
import jp.gartenia.android.photo_editor_pro.layout.WingLayout;

public final class WingStickerEraseClickListener implements View.OnClickListener {

    public final WingLayout layout;

    public WingStickerEraseClickListener(WingLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onClick(View view) {
        WingLayout l = layout;
        // The bitmap is handed over through the static previewBitmap field, so it is set before
        // the activity starts. The openFrom extra names the launching screen, and the result
        // returns to the layout's onActivityResult under request code 1024.
        StickerEraseActivity.previewBitmap = l.currentBitmap;
        Intent intent = new Intent(l, StickerEraseActivity.class);
        intent.putExtra("openFrom", "openFromWing");
        l.startActivityForResult(intent, 1024);
    }
}
