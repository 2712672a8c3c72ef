/*
 * Opens the sticker eraser on the motion screen's cutout bitmap. The bitmap is passed through the
 * static StickerEraseActivity.previewBitmap, and an openFrom extra marks the motion screen as the
 * caller.
 */
package app.editor.listeners;

import android.content.Intent;
import android.view.View;

import jp.gartenia.android.photo_editor_pro.eraser.StickerEraseActivity;
import jp.gartenia.android.photo_editor_pro.layout.MotionLayout;

public final class MotionEraseClickListener implements View.OnClickListener {
    public final MotionLayout layout;

    public MotionEraseClickListener(MotionLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onClick(View view) {
        MotionLayout motionLayout = this.layout;
        // Set before the activity starts so the eraser can read it; it is assigned without a null
        // check.
        StickerEraseActivity.previewBitmap = motionLayout.cutoutBitmap;
        Intent intent = new Intent(motionLayout, StickerEraseActivity.class);
        intent.putExtra("openFrom", "openFromMotion");
        // The eraser's result comes back to the motion screen tagged with request code 1024.
        motionLayout.startActivityForResult(intent, 1024);
    }
}
