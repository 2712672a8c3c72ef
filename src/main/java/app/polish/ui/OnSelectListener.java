/*
 * Callback that receives the AspectRatio a user has just chosen.
 */
package app.polish.ui;

import app.crop.AspectRatio;

public interface OnSelectListener {
    void onSelected(AspectRatio ratio);
}
