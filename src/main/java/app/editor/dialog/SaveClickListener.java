/*
 * Takes a snapshot of the owner's frameA view as a new bitmap and hands it to a BackgroundTask
 * built with 4 and the owner.
 */
package app.editor.dialog;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.AsyncTask;
import android.view.View;

public final class SaveClickListener
        implements View.OnClickListener {
    public final MirrorEditorFragment owner;

    public SaveClickListener(MirrorEditorFragment mirrorEditorFragment) {
        this.owner = mirrorEditorFragment;
    }

    @Override
    public void onClick(View view) {
        AsyncTask backgroundTask = new BackgroundTask(4, this.owner);
        MirrorEditorFragment mirrorEditorFragment = this.owner;
        View frameView = mirrorEditorFragment.frameA;
        // The bitmap takes frameA's current size, so frameA must already be laid out with a
        // nonzero size. execute then runs the task off the UI thread with this bitmap as its only
        // parameter.
        Bitmap bitmap = Bitmap.createBitmap(frameView.getWidth(), frameView.getHeight(),
                Bitmap.Config.ARGB_8888);
        frameView.draw(new Canvas(bitmap));
        backgroundTask.execute(new Bitmap[]{bitmap});
    }
}
