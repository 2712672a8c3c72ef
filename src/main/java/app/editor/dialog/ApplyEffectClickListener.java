/*
 * Confirm button of BackgroundEffectFragment: draws the canvas frame (the photo with its margin
 * over the chosen colour or pattern) into a bitmap of the frame's size and hands it to
 * BackgroundTask kind 2, which passes the result to the editor and closes the dialog. The frame
 * must be laid out, or createBitmap throws.
 */
package app.editor.dialog;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

public final class ApplyEffectClickListener implements View.OnClickListener {
    public final BackgroundEffectFragment owner;

    public ApplyEffectClickListener(BackgroundEffectFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        View frame = this.owner.canvasFrame;
        Bitmap bitmap = Bitmap.createBitmap(frame.getWidth(), frame.getHeight(), Bitmap.Config.ARGB_8888);
        frame.draw(new Canvas(bitmap));
        new BackgroundTask(2, this.owner).execute(new Bitmap[]{bitmap});
    }
}
