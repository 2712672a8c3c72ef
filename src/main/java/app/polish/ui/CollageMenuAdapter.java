/*
 * Backs two lists from one adapter class. In mode 0 it shows collage tools as LabelInfo items in
 * ToolHolder rows, and in mode 1 it shows layout tabs as ItemData items in LayoutHolder rows. Both
 * items and activity are public and are not set by the constructor, so they must be assigned
 * before the list is counted or bound.
 */
package app.polish.ui;

import android.view.LayoutInflater;
import androidx.recyclerview.widget.RecyclerView;
import android.view.ViewGroup;

import java.util.ArrayList;

import jp.gartenia.android.photo_editor_pro.R;
import jp.gartenia.android.photo_editor_pro.activities.PolishCollageActivity;

/** Adapter for the polish collage tool strip (mode 0) and layout tabs (mode 1). */
public final class CollageMenuAdapter extends RecyclerView.Adapter {

    /** The displayed tiles. */
    public ArrayList items;

    /** The owning collage screen. */
    public PolishCollageActivity activity;

    /** 0 for the tool strip, 1 for the layout tabs. */
    public final int mode;

    /** @param mode the adapter mode */
    public CollageMenuAdapter(int mode) {
        this.mode = mode;

    }

    @Override
    public final int getItemCount() {
        switch (this.mode) {
            case 0:
                // Both modes count the same list; only the element type differs. If items has not
                // been assigned yet, this call throws a NullPointerException.
                return this.items.size();
            default:
                return this.items.size();

        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (this.mode) {
            case 0:
                ToolHolder holder1 = (ToolHolder) holder;
                LabelInfo info2 = (LabelInfo) this.items.get(position);
                holder1.label.setText(info2.label);
                holder1.thumb.setImageResource(info2.code);
                return;
            default:
                LayoutHolder holder2 = (LayoutHolder) holder;
                // In mode 1 every element must be an ItemData; mixing types with mode 0 makes the
                // casts throw.
                ItemData info = (ItemData) this.items.get(position);
                holder2.label.setText(info.label);
                holder2.thumb.setImageResource(info.iconRes);
                return;
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (this.mode) {
            case 0:
                return new ToolHolder(this, LayoutInflater.from(parent.getContext()).inflate(R.layout.main_effect_item, parent, false));
            default:
                return new LayoutHolder(this, LayoutInflater.from(parent.getContext()).inflate(R.layout.main_tab_item, parent, false));

        }
    }

}
