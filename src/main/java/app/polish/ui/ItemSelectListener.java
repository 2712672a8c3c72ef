/*
 * Click listener that a RoundedItemHolder attaches to its row; it reaches the EffectAdapter
 * through the holder.
 */
package app.polish.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.asset.FilterInfo;
import app.interaction.PopupCallback;

/** Marks the clicked row as selected and passes its item to the callback. */
public final class ItemSelectListener implements View.OnClickListener {
    public final RoundedItemHolder holder;

    public ItemSelectListener(RoundedItemHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        if (holder.getBindingAdapterPosition() == RecyclerView.NO_POSITION) {
            return;
        }
        // selected must be set first because the next line reads the item at that index; activity
        // must be a PopupCallback.
        holder.adapter.selected = holder.getBindingAdapterPosition();
        ((PopupCallback) holder.adapter.items).onEffectSelected(((FilterInfo) ((List) holder.adapter.items1).get(holder.adapter.selected)).config);
        holder.adapter.notifyDataSetChanged();
    }
}
