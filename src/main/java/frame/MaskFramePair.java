/*
 * One frame of the editor's frame tool (OptionAdapter mode 3): the mask that cuts the photo
 * (frame/image_mask_N.webp) and the frame drawn over it (frame/image_frame_N.webp).
 */
package frame;

import android.graphics.Bitmap;

public final class MaskFramePair {
    public final Bitmap mask;
    public final Bitmap frame;

    public MaskFramePair(Bitmap mask, Bitmap frame) {
        this.mask = mask;
        this.frame = frame;
    }
}
