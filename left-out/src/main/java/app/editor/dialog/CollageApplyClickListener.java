/*
 * Click handler that takes the bitmap shown in a CollageDialog's image view, applies it to the
 * collage activity's collageView and then makes the dialog's P call with both flags false.
 */
package app.editor.dialog;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import jp.gartenia.android.photo_editor_pro.activities.PolishCollageActivity;

public final class CollageApplyClickListener implements View.OnClickListener {
    public final CollageDialog owner;

    public CollageApplyClickListener(CollageDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        CollageDialog owner = this.owner;
        TouchListener target = owner.listener;
        // The image view's drawable must be a BitmapDrawable and the listener must be a
        // PolishCollageActivity, or these casts throw ClassCastException.
        Bitmap bitmap = ((BitmapDrawable) owner.imageView.getDrawable()).getBitmap();
        ((PolishCollageActivity) target).collageView.applyBitmap(bitmap);
        owner.P(false, false);
    }
}
