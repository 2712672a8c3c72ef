/*
 * Holder for one drip background thumbnail; a tap moves the adapter selection to this row and
 * swaps the drip layout's background preview.
 */
package app.polish.ui;

import androidx.recyclerview.widget.RecyclerView;
import app.asset.AssetCatalog;

import app.touch.DripTouchListener;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;


import jp.gartenia.android.photo_editor_pro.layout.DripLayout;

public final class DripBackgroundHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public final View selectedMarker;
    public final DripAdapter parent;
    public final ImageView image;

    public DripBackgroundHolder(DripAdapter adapter, View view) {
        super(view);
        this.parent = adapter;
        this.image = (ImageView) view.findViewById(2131362270);
        this.selectedMarker = view.findViewById(2131362765);

        view.setTag(view);
        view.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        DripAdapter adapter = this.parent;
        // The old position is saved first so that refreshItem can rebind both rows and move the
        // marker.
        int prevPosition = adapter.selectedPosition;
        adapter.selectedPosition = this.getAdapterPosition();

        adapter.notifyItemChanged(prevPosition);
        adapter.notifyItemChanged(adapter.selectedPosition);

        DripLayout dripLayout = adapter.dripLayout;
        int adapterPosition = this.getAdapterPosition();
        // The first entry clears the background
        if (0 != adapterPosition) {
            // The name comes from dripLayout.backgroundData.items, which must line up with the
            // adapter's list; index 0 is never loaded, so its entry need not name an asset.
            Bitmap bitmap = AssetCatalog.loadAssetBitmap(dripLayout, "drip/background/" + (String) dripLayout.backgroundData.items.get(adapterPosition) + ".webp");
            dripLayout.backgroundPreview.setImageBitmap(bitmap);
        } else {
            // Resource id 0 leaves the background preview with no image.
            dripLayout.backgroundPreview.setImageResource(0);
        }

        // A new DripTouchListener replaces the previous one on every click, whether or not the
        // image was cleared.
        dripLayout.backgroundPreview.setOnTouchListener(new DripTouchListener(dripLayout));
    }
}
