/*
 * Row holder for OptionAdapter image items. A click turns the index from getAdapterPosition() into an IndexedItem
 * lookup, passes its StylePreset to the host through MaskFrameCallback, then calls adapter.notifyDataSetChanged().
 */
package app.polish.ui;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import com.github.siyamed.shapeimageview.RoundedImageView;

public final class ImageSelectHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    public final RoundedImageView image;
    public final View border;
    public final OptionAdapter adapter;

    public ImageSelectHolder(OptionAdapter adapter, View row) {
        super(row);
        this.adapter = adapter;
        this.image = (RoundedImageView) row.findViewById(2131362681);
        this.border = row.findViewById(2131362972);
        row.setOnClickListener(this);
    }

    /** Selects this item, clamped to the list bounds, and reports it to the host. */
    @Override
    public void onClick(View v) {
        adapter.selectedIndex = getAdapterPosition();
        // The index is clamped into range: an index of -1 becomes 0, and with 5 items an index of
        // 7 becomes 4.
        if (adapter.selectedIndex < 0) {
            adapter.selectedIndex = 0;
        }
        if (adapter.selectedIndex >= adapter.items.size()) {
            adapter.selectedIndex = adapter.items.size() - 1;
        }
        ((MaskFrameCallback) (androidx.fragment.app.DialogFragment) adapter.host).onSelected(((IndexedItem) adapter.items.get(adapter.selectedIndex)).item);
        adapter.notifyDataSetChanged();
    }
}
