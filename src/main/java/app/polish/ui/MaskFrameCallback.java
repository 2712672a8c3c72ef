/*
 * Callback that receives the MaskFramePair ImageSelectHolder reports on a click.
 */
package app.polish.ui;

import frame.MaskFramePair;

public interface MaskFrameCallback {
    void onSelected(MaskFramePair shapeItem);
}
