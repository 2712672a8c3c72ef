/*
 * Grid cell holder whose image and selection view PhotoGridAdapter assigns after construction.
 */
package app.polish.ui;

import android.view.View;
import android.widget.ImageView;

public final class ImageHolder extends f0.V_2 {

    public ImageView image;
    public View selectionView;

    public ImageHolder(View itemView) {
        super(itemView);
    }
}
