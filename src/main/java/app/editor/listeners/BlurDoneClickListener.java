/*
 * Finishes the blur screen with result code -1, which is RESULT_OK, and a MESSAGE extra of done.
 */
package app.editor.listeners;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;

import util.BitmapHolder;

import jp.gartenia.android.photo_editor_pro.activities.PolishEditorActivity;
import jp.gartenia.android.photo_editor_pro.layout.BlurLayout;

public final class BlurDoneClickListener implements View.OnClickListener {

    public final BlurLayout layout;

    public BlurDoneClickListener(BlurLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onClick(View view) {
        // The blurred output is stored in BitmapHolder.value only when it exists; a null output
        // leaves the previously held value in place.
        Bitmap bitmap = BlurLayout.blurView.outputBitmap;
        if (bitmap != null) {
            BitmapHolder.bitmap = bitmap;
        }
        BlurLayout l = layout;
        Intent intent = new Intent(l, PolishEditorActivity.class);
        intent.putExtra("MESSAGE", "done");
        l.setResult(-1, intent);
        l.finish();
    }
}
