/*
 * Told when the progress dialog of the sticker eraser's start closes (kind 0, app.dispatch.
 * TaskRunnable kind 15, after handlers.SaveImageTask mode 2 has taken the cut-out as the source
 * picture): it puts an EraseView with the picture, fitted to the canvas area, into the touch
 * layout, makes it the screen's eraserView and enables saving and sharing. Without a picture the
 * screen stays as it is (every button but back asks the user to wait).
 */
package erasetasks;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.widget.RelativeLayout;

import app.libraries.DelegatingHandler;
import erasing.EraseView;

import jp.gartenia.android.photo_editor_pro.eraser.StickerEraseActivity;

public final class DismissHandler implements DialogInterface.OnDismissListener {
    public final int kind;
    public final StickerEraseActivity activity;

    public DismissHandler(int kind, StickerEraseActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        Bitmap picture = activity.sourceBitmap;
        if (picture == null || activity.isFinishing()) {
            return;
        }
        // Fitted inside screenWidth x availableHeight with its aspect ratio kept.
        float scale = Math.min((float) activity.screenWidth / picture.getWidth(), (float) activity.availableHeight / picture.getHeight());
        int width = Math.max(1, Math.round(picture.getWidth() * scale));
        int height = Math.max(1, Math.round(picture.getHeight() * scale));
        EraseView eraseView = new EraseView(activity);
        // Its history listener updates the undo and redo icons (the eraser role of DelegatingHandler).
        eraseView.listener = new DelegatingHandler(16, activity);
        eraseView.setImage(Bitmap.createScaledBitmap(picture, width, height, true));
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, height);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        activity.touchLayout.addView(eraseView, params);
        activity.eraserView = eraseView;
        activity.isPrepared = true;
        activity.saveImageButton.setEnabled(true);
        activity.shareImageButton.setEnabled(true);
    }
}
