/*
 * Grid cell holder whose image and selection view PhotoGridAdapter assigns after construction.
 */
package app.polish.ui;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

public final class ImageHolder extends RecyclerView.ViewHolder {

    public ImageView image;
    public View selectionView;

    public ImageHolder(View itemView) {
        super(itemView);
    }
}
