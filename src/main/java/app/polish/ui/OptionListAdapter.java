/*
 * RecyclerView adapter that shows either filter thumbnails or mosaic previews, chosen once by the
 * constructor's viewType rather than per item. For type 0 the items must be IntPair values shown
 * in FilterViewHolder; for any other type they must be MosaicItem values shown in MosaicHolder.
 * items, context and borderWidth must be set before the list is drawn. The row whose position
 * equals selectedIndex gets a resolved border color, and every other row gets color 0.
 */
package app.polish.ui;

import androidx.core.content.ContextCompat;
import android.view.LayoutInflater;
import androidx.recyclerview.widget.RecyclerView;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

import com.github.siyamed.shapeimageview.RoundedImageView;

public final class OptionListAdapter extends RecyclerView.Adapter {
    public ArrayList items;
    public Context context;
    public int borderWidth;
    public int selectedIndex;
    public androidx.fragment.app.DialogFragment fragmentManager;
    public final int viewType;

    public OptionListAdapter(int n) {
        this.viewType = n;
    }

    @Override
    public int getItemCount() {
        // Both branches count the same list; there is no per-type filtering.
        switch (viewType) {
            case 0: {
                return items.size();
            }

            default: {
                return items.size();
            }
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int n) {
        switch (viewType) {
            case 0: {
                FilterViewHolder filterViewItem = (FilterViewHolder) viewHolder;
                Context context = this.context;
                IntPair filterItem = (IntPair) items.get(n);
                // The item's width field is what gets handed to the Glide request that targets the
                // thumbnail, and this runs on every bind, so recycled rows are reloaded.
                com.bumptech.glide.Glide.with(context).load(filterItem.width).into(filterViewItem.thumbnail);

                RoundedImageView strokeViewHolder = filterViewItem.thumbnail;
                int selectedItem = selectedIndex;
                int width = borderWidth;
                // The width is set in both branches, so a recycled holder keeps the same stroke
                // and only the color changes. For example, with selectedIndex 3, row 3 gets the
                // resolved color and row 4 gets 0, which is transparent.
                if (selectedItem == n) {
                    strokeViewHolder.setBorderColor(ContextCompat.getColor(context, 2131100100));
                    strokeViewHolder.setBorderWidth(width);
                } else {
                    strokeViewHolder.setBorderColor(0);
                    strokeViewHolder.setBorderWidth(width);
                }
                return;
            }

            default: {
                // Every viewType other than 0 takes this path, so the list must hold MosaicItem
                // entries here or the cast fails.
                MosaicHolder strokeHolder = (MosaicHolder) viewHolder;
                Context context = this.context;
                MosaicItem mosaicItem = (MosaicItem) items.get(n);
                com.bumptech.glide.Glide.with(context).load(mosaicItem.url).into(strokeHolder.preview);

                RoundedImageView strokeViewer = strokeHolder.preview;
                int selectedItemIndex = selectedIndex;
                int width = borderWidth;
                // Same selection rule as type 0: the row at selectedIndex is colored, the rest get
                // 0 with the same width.
                if (selectedItemIndex == n) {
                    strokeViewer.setBorderColor(ContextCompat.getColor(context, 2131100100));
                    strokeViewer.setBorderWidth(width);
                } else {
                    strokeViewer.setBorderColor(0);
                    strokeViewer.setBorderWidth(width);
                }
                return;
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int n) {
        switch (viewType) {
            case 0: {
                // The n argument is not consulted, because the holder class depends only on
                // this.viewType.
                View view = LayoutInflater.from(viewGroup.getContext()).inflate(2131558496, viewGroup, false);
                FilterViewHolder filterViewHolder = new FilterViewHolder(this, view);
                return (RecyclerView.ViewHolder) filterViewHolder;
            }

            default: {
                View view = LayoutInflater.from(viewGroup.getContext()).inflate(2131558508, viewGroup, false);
                MosaicHolder mosaicHolder = new MosaicHolder(this, view);
                return (RecyclerView.ViewHolder) mosaicHolder;
            }
        }
    }
}
