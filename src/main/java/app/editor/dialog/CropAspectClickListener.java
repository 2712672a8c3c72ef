/*
 * Click handler that calls rotateImage(ROTATE_90D) on the owning CropDialog's cropView; CropDialog attaches it to
 * button_rotate.
 */
package app.editor.dialog;

import android.view.View;

import com.isseiaoki.simplecropview.CropImageView;

public final class CropAspectClickListener implements View.OnClickListener {
    public final CropDialog owner;

    public CropAspectClickListener(CropDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        owner.cropView.rotateImage(CropImageView.RotateDegrees.ROTATE_90D);
    }
}
