/*
 * RecyclerView holder for one drip style thumbnail; a tap moves the DripAdapter selection to this
 * row and loads the matching style image into the drip layout's preview.
 */
package app.polish.ui;

import androidx.recyclerview.widget.RecyclerView;
import app.asset.AssetCatalog;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;


import jp.gartenia.android.photo_editor_pro.layout.DripLayout;

public final class DripStyleHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public final View selectedMarker;
    public final DripAdapter parent;
    public final ImageView image;

    public DripStyleHolder(DripAdapter adapter, View view) {
        super(view);
        this.parent = adapter;
        this.image = (ImageView) view.findViewById(2131362269);
        this.selectedMarker = view.findViewById(2131362765);

        view.setTag(view);
        view.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        DripAdapter dripAdapter = this.parent;
        // The previous position is saved before it is overwritten so that both rows can be rebound
        // and the marker moves. For example, with the selection on 2, tapping row 5 refreshes rows
        // 2 and 5, and tapping the selected row refreshes it twice.
        int prevPos = dripAdapter.selectedPosition;
        int adapterPosition = this.getAdapterPosition();
        dripAdapter.selectedPosition = adapterPosition;

        dripAdapter.notifyItemChanged(prevPos);
        dripAdapter.notifyItemChanged(dripAdapter.selectedPosition);

        DripLayout dripLayout = dripAdapter.dripLayout;
        int position = this.getAdapterPosition();
        // The name comes from dripLayout.styleData.items, not from the adapter's own items, so
        // both lists must keep the same order. The bitmap is loaded even for the none entry.
        Bitmap assetBitmap = AssetCatalog.loadAssetBitmap(dripLayout, "drip/style/" + (String) dripLayout.styleData.items.get(position) + ".webp");

        // The "none" style leaves the current preview as it is
        if (!"none".equals(dripLayout.styleData.items.get(position))) {
            dripLayout.preview.setImageBitmap(assetBitmap);
        }
    }
}
