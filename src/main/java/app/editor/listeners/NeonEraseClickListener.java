/*
 * Opens the sticker eraser on the neon screen's result bitmap. The bitmap is passed through the
 * static StickerEraseActivity.previewBitmap, and an openFrom extra marks the neon screen as the
 * caller.
 */
package app.editor.listeners;

import android.content.Intent;
import android.view.View;

import jp.gartenia.android.photo_editor_pro.eraser.StickerEraseActivity;
import jp.gartenia.android.photo_editor_pro.layout.NeonLayout;

public final class NeonEraseClickListener implements View.OnClickListener {
    public final NeonLayout layout;

    public NeonEraseClickListener(NeonLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onClick(View view) {
        NeonLayout neonLayout = this.layout;
        StickerEraseActivity.previewBitmap = neonLayout.resultBitmap;
        Intent intent = new Intent(neonLayout, StickerEraseActivity.class);
        intent.putExtra("openFrom", "openFromNeon");
        // The eraser's result comes back to the neon screen under request code 1024.
        neonLayout.startActivityForResult(intent, 1024);
    }
}
