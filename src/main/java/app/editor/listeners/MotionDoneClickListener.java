/*
 * Handles the confirm tap on the motion screen. When an output bitmap exists, it is handed back
 * through the shared static BitmapHolder and the screen closes with a success result.
 */
package app.editor.listeners;

import util.BitmapHolder;

import android.content.Intent;
import android.view.View;

import jp.gartenia.android.photo_editor_pro.activities.PolishEditorActivity;
import jp.gartenia.android.photo_editor_pro.layout.MotionLayout;

public final class MotionDoneClickListener implements View.OnClickListener {
    public final MotionLayout layout;

    public MotionDoneClickListener(MotionLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onClick(View view) {
        MotionLayout motionLayout = this.layout;
        // With no output bitmap yet, the tap does nothing and the screen stays open.
        if (motionLayout.outputBitmap != null) {
            BitmapHolder.bitmap = motionLayout.outputBitmap;
            Intent intent = new Intent(motionLayout, PolishEditorActivity.class);
            intent.putExtra("MESSAGE", "done");
            // -1 is Activity.RESULT_OK. The bitmap travels through BitmapHolder, not the intent,
            // which carries only MESSAGE=done.
            motionLayout.setResult(-1, intent);
            motionLayout.finish();
        }
    }
}
