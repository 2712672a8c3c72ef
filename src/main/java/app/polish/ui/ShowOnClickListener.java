/*
 * Handles taps on the camera tile of the photo grid. It shows the tile's selection view, then
 * forwards the click to the adapter's clickListener, or does nothing more when none is set.
 */
package app.polish.ui;

import android.view.View;

public final class ShowOnClickListener implements View.OnClickListener {
    public final ImageHolder holder;
    public final PhotoGridAdapter adapter;

    public ShowOnClickListener(PhotoGridAdapter adapter, ImageHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        this.holder.selectionView.setVisibility(View.VISIBLE);
        View.OnClickListener clickListener = this.adapter.clickListener;
        if (clickListener != null) {
            clickListener.onClick(view);
        }
    }
}
