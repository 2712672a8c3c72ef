/*
 * Row holder for ThumbnailAdapter. A click decodes the asset path at index getAdapterPosition() again through
 * AssetCatalog.loadAssetBitmap, rather than reusing the bound image, and passes the resulting
 * bitmap to the adapter's callback.
 */
package app.polish.ui;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import app.asset.AssetCatalog;

public final class ThumbnailHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public final ThumbnailAdapter adapter;
    public final ImageView thumbnail;

    public ThumbnailHolder(ThumbnailAdapter adapter, View row) {
        super(row);
        this.adapter = adapter;
        this.thumbnail = (ImageView) row.findViewById(2131362326);
        row.setOnClickListener(this);
    }

    /** Decodes the tapped asset and hands the resulting bitmap to the callback. */
    @Override
    public void onClick(View v) {
        BitmapCallback callback = adapter.callback;
        getAdapterPosition();
        callback.onBitmapReady2(AssetCatalog.loadAssetBitmap(adapter.context, (String) adapter.paths.get(getAdapterPosition())));
    }
}
