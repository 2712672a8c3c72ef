/*
 * Answers a dialog button on the blur screen, chosen by mode and not by which button was pressed.
 * Mode 0 dismisses the dialog and starts a BackgroundTask built with 8 and the layout. Any other
 * mode dismisses the dialog and puts the static radius seek bar back to the layout's
 * savedProgress.
 */
package app.editor.listeners;

import android.content.DialogInterface;

import app.editor.dialog.BackgroundTask;

import jp.gartenia.android.photo_editor_pro.layout.BlurLayout;

public final class BlurDialogClickListener implements DialogInterface.OnClickListener {

    public final BlurLayout layout;
    public final int mode;

    public BlurDialogClickListener(BlurLayout layout, int mode) {
        this.mode = mode;
        this.layout = layout;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (mode) {
            case 0: {
                dialog.dismiss();
                new BackgroundTask(8, layout).execute(new String[0]);
                return;
            }
            default:
                dialog.dismiss();
                BlurLayout.radiusSeekBar.setProgress(layout.savedProgress);
        }
    }
}
