/*
 * Adapter for the drip editor's two pickers, chosen by the constructor's viewType: 0 lists style
 * names with DripStyleHolder, and any other value lists background names with
 * DripBackgroundHolder. items holds asset base names, and each row loads the matching webp from
 * drip/style or drip/background under android_asset through Glide. The holders change
 * selectedPosition on click and call refreshItem so the marker moves. The holders act on
 * dripLayout, while backgroundLayout is the Glide context in both branches, so both must be set
 * before binding.
 */
package app.polish.ui;

import android.view.LayoutInflater;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;


import jp.gartenia.android.photo_editor_pro.layout.DripLayout;

public final class DripAdapter extends RecyclerView.Adapter {
    public DripLayout dripLayout;
    public int selectedPosition;
    public ArrayList items;
    public DripLayout backgroundLayout;
    public final int viewType;

    public DripAdapter(int viewType) {
        this.viewType = viewType;
    }

    @Override
    public int getItemCount() {
        switch (this.viewType) {
            case 0:
                return this.items.size();
            default:
                return this.items.size();
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int n) {
        switch (this.viewType) {
            case 0:
                DripStyleHolder dripStyleHolder = (DripStyleHolder) viewHolder;
                // Only the selected row shows its
                // marker; with selectedPosition 1, row 1 shows it and row 0 hides it.
                int visibility = n == this.selectedPosition ? View.VISIBLE : View.GONE;
                dripStyleHolder.selectedMarker.setVisibility(visibility);

                DripLayout dripLayout = this.backgroundLayout;
                // The StringBuilder gets the asset prefix, the item name and the .webp suffix, which names the
                // same file the click handler loads from drip/style.
                String stylePath = new StringBuilder("file:///android_asset/drip/style/")
                        .append((String) this.items.get(n)).append(".webp").toString();
                com.bumptech.glide.RequestBuilder requestBuilder = (com.bumptech.glide.RequestBuilder) com.bumptech.glide.Glide.with(dripLayout).load(stylePath).centerCrop();
                requestBuilder.into(dripStyleHolder.image);
                break;

            default:
                DripBackgroundHolder dripBackgroundHolder = (DripBackgroundHolder) viewHolder;
                // Same marker rule as the style branch.
                int backgroundVisibility = n == this.selectedPosition ? View.VISIBLE : View.GONE;
                dripBackgroundHolder.selectedMarker.setVisibility(backgroundVisibility);

                DripLayout backgroundDripLayout = this.backgroundLayout;
                // Same path shape as the style branch, but under drip/background.
                String backgroundPath = new StringBuilder("file:///android_asset/drip/background/")
                        .append((String) this.items.get(n)).append(".webp").toString();
                com.bumptech.glide.RequestBuilder backgroundRequestBuilder = (com.bumptech.glide.RequestBuilder) com.bumptech.glide.Glide.with(backgroundDripLayout).load(backgroundPath).centerCrop();
                backgroundRequestBuilder.into(dripBackgroundHolder.image);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int n) {
        switch (this.viewType) {
            case 0:
                // The n argument is not consulted, because the holder follows viewType.
                View view = LayoutInflater.from(viewGroup.getContext()).inflate(2131558499, viewGroup, false);
                DripStyleHolder dripStyleHolder = new DripStyleHolder(this, view);
                return (RecyclerView.ViewHolder) dripStyleHolder;
            default:
                View backgroundView = LayoutInflater.from(viewGroup.getContext()).inflate(2131558509, viewGroup, false);
                DripBackgroundHolder dripBackgroundHolder = new DripBackgroundHolder(this, backgroundView);
                return (RecyclerView.ViewHolder) dripBackgroundHolder;
        }
    }
}
