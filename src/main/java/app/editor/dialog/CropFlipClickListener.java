/*
 * Click handler that calls rotateImage(ROTATE_M90D) on the owning CropDialog's cropView; CropDialog attaches it to
 * button_revert.
 */
package app.editor.dialog;

import android.view.View;

import com.isseiaoki.simplecropview.CropImageView;

public final class CropFlipClickListener implements View.OnClickListener {
    public final CropDialog owner;

    public CropFlipClickListener(CropDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        owner.cropView.rotateImage(CropImageView.RotateDegrees.ROTATE_M90D);
    }
}
