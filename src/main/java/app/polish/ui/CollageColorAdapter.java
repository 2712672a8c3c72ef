/*
 * Feeds CollageColorItem swatches to a list, painting each row with its color and showing the selection
 * border only on the row at selectedIndex. It has no constructor of its own, so other code must
 * assign activity and colors before use. CollageColorHolder writes selectedIndex when a row is
 * tapped.
 */
package app.polish.ui;

import android.view.LayoutInflater;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

import jp.gartenia.android.photo_editor_pro.R;
import jp.gartenia.android.photo_editor_pro.activities.PolishCollageActivity;

public final class CollageColorAdapter extends RecyclerView.Adapter {

    public PolishCollageActivity activity;
    /**
     * Raw list: every element is cast to CollageColorItem when it is bound or tapped.
     */
    public ArrayList colors;
    public int selectedIndex;

    @Override
    public final int getItemCount() {
        return this.colors.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {

        CollageColorHolder holder = (CollageColorHolder) viewHolder;
        CollageColorItem item = (CollageColorItem) this.colors.get(position);

        int color = item.color;

        holder.colorView.setBackgroundColor(color);
        if (this.selectedIndex == position) {
            holder.selectionView.setVisibility(View.VISIBLE);
        } else {
            holder.selectionView.setVisibility(View.GONE);
        }

    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new CollageColorHolder(this, LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.enhanced_check_card, viewGroup, false));
    }
}
