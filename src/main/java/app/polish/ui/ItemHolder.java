/*
 * Row holder for an AspectRatioAdapter list of RatioItem entries. Tapping the thumbnail selects that
 * row, stores the item on the adapter, and reports it to the adapter's listener.
 */
package app.polish.ui;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.crop.item.AspectRatioItem;

public final class ItemHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public final AspectRatioAdapter owner;
    public final ImageView thumbnail;
    public final TextView label;

    public ItemHolder(AspectRatioAdapter editFragment, View itemView) {
        super(itemView);
        this.owner = editFragment;
        this.thumbnail = (ImageView) itemView.findViewById(2131362310);
        this.label = (TextView) itemView.findViewById(2131362899);
        RelativeLayout rootLayout = (RelativeLayout) itemView.findViewById(2131362627);
        // Only the thumbnail receives clicks; taps elsewhere on the row do nothing.
        this.thumbnail.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (this.getAdapterPosition() == RecyclerView.NO_POSITION) {
            return;
        }
        AspectRatioAdapter editFragment = this.owner;
        // Tapping the row that is already selected is ignored, so the listener fires only when the
        // selection changes.
        if (editFragment.selectedIndex != this.getAdapterPosition()) {
            editFragment.selectedItem = (AspectRatioItem) editFragment.items.get(this.getAdapterPosition());
            editFragment.selectedIndex = this.getAdapterPosition();
            Object selectListener = editFragment.listener;
            // listener may be null; when set, it must implement OnSelectListener, and it receives
            // the RatioItem as its AspectRatio argument.
            if (selectListener != null) {
                ((OnSelectListener) selectListener).onSelected(editFragment.selectedItem);
            }

            editFragment.notifyDataSetChanged();
        }
    }
}
