/*
 * Saves the eraser's cut-out off the UI thread (mode 0: as a PNG in the app's pictures folder;
 * mode 1: for the editor, by finishing the screen with it as the result), then closes the progress
 * dialog. Mode 2 is the eraser's start (app.dispatch.TaskRunnable kind 15): the cut-out handed
 * over in StickerEraseActivity.previewBitmap becomes the screen's source picture, which also sets
 * the canvas size, and the dialog is closed so that its DismissHandler can show it.
 */
package handlers;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.os.Environment;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import jp.gartenia.android.photo_editor_pro.eraser.StickerEraseActivity;

public final class SaveImageTask implements Runnable {
    public final StickerEraseActivity activity;
    public final ProgressDialog dialog;
    public final int mode;

    public SaveImageTask(StickerEraseActivity activity, ProgressDialog dialog, int mode) {
        this.activity = activity;
        this.dialog = dialog;
        this.mode = mode;
    }

    @Override
    public void run() {
        if (mode == 2) {
            Bitmap picture = StickerEraseActivity.previewBitmap;
            // A copy, because previewBitmap is recycled when the screen is destroyed.
            if (picture != null) {
                activity.sourceBitmap = picture.copy(Bitmap.Config.ARGB_8888, true);
                StickerEraseActivity.canvasWidth = picture.getWidth();
                StickerEraseActivity.canvasHeight = picture.getHeight();
            }
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    dialog.dismiss();
                }
            });
            return;
        }
        Bitmap bitmap = activity.eraserView.getFinalBitmap();
        String message = null;
        if (mode == 0 && bitmap != null) {
            File folder = activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
            File file = new File(folder, "cutout_" + System.currentTimeMillis() + ".png");
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                message = file.getAbsolutePath();
            } catch (IOException e) {
                e.printStackTrace();
                message = "Not saved: " + e;
            }
        }
        final String saved = message;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dialog.dismiss();
                if (mode == 1) {
                    activity.saveButton.performClick();
                } else if (saved != null) {
                    Toast.makeText(activity, saved, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
