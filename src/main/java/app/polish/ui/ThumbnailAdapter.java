/*
 * Shows asset images from a list of paths. onCreateViewHolder builds a ThumbnailHolder per row; onBindViewHolder decodes the asset
 * at the position and loads the bitmap into the row's image view through a com.bumptech.glide
 * request; and getItemCount() returns paths.size(). One context serves inflation, decoding and the request,
 * and this class only passes the callback on for the holders to use.
 */
package app.polish.ui;

import androidx.recyclerview.widget.RecyclerView;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.ArrayList;

import app.asset.AssetCatalog;

public final class ThumbnailAdapter extends RecyclerView.Adapter {
    public final BitmapCallback callback;
    public final Context context;
    public final ArrayList paths;

    public ThumbnailAdapter(Context context, ArrayList paths, BitmapCallback callback) {
        this.context = context;
        this.paths = paths;
        this.callback = callback;
    }

    /** Decodes the asset and loads it into the thumbnail view. */
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ThumbnailHolder thumbnailHolder = (ThumbnailHolder) holder;
        Bitmap bitmap = AssetCatalog.loadAssetBitmap(context, (String) paths.get(position));
        com.bumptech.glide.Glide.with(this.context).as(Drawable.class).load(bitmap).apply((com.bumptech.glide.request.RequestOptions) new com.bumptech.glide.request.RequestOptions().diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.NONE)).into(thumbnailHolder.thumbnail);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ThumbnailHolder(ThumbnailAdapter.this, LayoutInflater.from(context).inflate(2131558517, parent, false));
    }

    @Override
    public final int getItemCount() {
        return paths.size();
    }
}
