/*
 * Runs a follow-up step on the neon screen reached through owner.target, which must be a
 * NeonLayout or the casts throw. Mode 0 reports failure and clears the preview. Any other mode
 * checks the preview bitmap, reports failure when the check yields null, and then shows the bitmap
 * regardless.
 */
package app.editor.listeners;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.Toast;

import app.libraries.DelegatingHandler;

import jp.gartenia.android.photo_editor_pro.R;
import jp.gartenia.android.photo_editor_pro.layout.NeonLayout;

public final class NeonBitmapRunnable implements Runnable {
    public final int mode;
    public final DelegatingHandler owner;

    public NeonBitmapRunnable(DelegatingHandler owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0: {
                Context context = (NeonLayout) owner.target;
                // Duration 0 is Toast.LENGTH_SHORT; the text comes from the failed string
                // resource.
                Toast.makeText(context, context.getString(R.string.failed), 0).show();
                ((NeonLayout) owner.target).previewImage.setImageDrawable(null);
                return;
            }
            default: {
                Bitmap bitmap = ((NeonLayout) owner.target).previewBitmap;
                // This result only decides whether the failure toast appears; it never stops the
                // bitmap from being displayed below.
                if (new androidx.palette.graphics.Palette.Builder(bitmap).generate().getDominantSwatch() == null) {
                    Context context = (NeonLayout) owner.target;
                    Toast.makeText(context, context.getString(R.string.failed), 0).show();
                }
                NeonLayout neonLayout = (NeonLayout) owner.target;
                neonLayout.previewImage.setImageBitmap(neonLayout.previewBitmap);
                return;
            }
        }
    }
}
