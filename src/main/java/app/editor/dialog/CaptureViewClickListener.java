/*
 * Handles the done button of EditDialogFragment by drawing its crop frame into a bitmap that goes
 * to BackgroundTask type 6.
 */
package app.editor.dialog;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

public final class CaptureViewClickListener implements View.OnClickListener {

    public final EditDialogFragment fragment;

    public CaptureViewClickListener(EditDialogFragment editDialogFragment) {
        this.fragment = editDialogFragment;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        EditDialogFragment editDialogFragment = this.fragment;
        BackgroundTask backgroundTask = new BackgroundTask(6, editDialogFragment);
        // render the crop frame into a bitmap and process it in the background
        View frame = editDialogFragment.cropFrame;
        // Uses the frame's current laid-out size; Bitmap.createBitmap throws
        // IllegalArgumentException when either side is 0, so the frame has to be measured first.
        Bitmap bitmapCreateBitmap = Bitmap.createBitmap(frame.getWidth(), frame.getHeight(), Bitmap.Config.ARGB_8888);
        frame.draw(new Canvas(bitmapCreateBitmap));
        backgroundTask.execute(new Bitmap[]{bitmapCreateBitmap});
    }
}
