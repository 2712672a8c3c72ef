/*
 * Horizontal list of aspect ratios (AspectRatioItem: sides, on/off icons, label). The selected
 * row shows its "on" icon; ItemHolder reports a newly tapped ratio to listener. The no-argument
 * constructor fills the list with the standard ratios and selects the first; the int constructor
 * leaves the list for the caller to set.
 */
package app.polish.ui;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.crop.item.AspectRatioItem;
import jp.gartenia.android.photo_editor_pro.R;

/**
 * Extends the raw RecyclerView.Adapter, so the holder that RecyclerView passes in is cast back to
 * ItemHolder when it is bound.
 */
public final class AspectRatioAdapter extends RecyclerView.Adapter {
    public OnSelectListener listener;
    /**
     * The list is a raw List, so any element that is not an AspectRatioItem makes the cast in
     * onBindViewHolder throw ClassCastException.
     */
    public List items;
    /**
     * Only the row at this index draws its "on" icon, so the highlight follows a position, not a
     * particular ratio.
     */
    public int selectedIndex;
    /**
     * Only the no-argument constructor sets this; after the int constructor it stays null until a
     * caller assigns it.
     */
    public AspectRatioItem selectedItem;

    public AspectRatioAdapter() {
        // Sides do not identify an entry: "9:16" and "Story" are both 9 by 16, and "A4" and "A5"
        // are both 10 by 16, so callers must tell entries apart by index or label.
        this.items = new ArrayList(Arrays.asList(new AspectRatioItem[]{
                new AspectRatioItem(1, 1, R.drawable.ratio_one_one_on, R.drawable.ratio_one_one_off, "1:1"),
                new AspectRatioItem(4, 5, R.drawable.ratio_four_five_on, R.drawable.ratio_four_five_off, "4:5"),
                new AspectRatioItem(5, 4, R.drawable.ratio_five_four_on, R.drawable.ratio_five_four_off, "5:4"),
                new AspectRatioItem(3, 4, R.drawable.ratio_three_four_on, R.drawable.ratio_three_four_off, "3:4"),
                new AspectRatioItem(4, 3, R.drawable.ratio_four_three_on, R.drawable.ratio_four_three_off, "4:3"),
                new AspectRatioItem(2, 3, R.drawable.ratio_three_two_on, R.drawable.ratio_three_two_off, "2:3"),
                new AspectRatioItem(3, 2, R.drawable.ratio_three_two_on, R.drawable.ratio_three_two_off, "3:2"),
                new AspectRatioItem(9, 16, R.drawable.ratio_ninty_sixteen_on, R.drawable.ratio_ninty_sixteen_off, "9:16"),
                new AspectRatioItem(16, 9, R.drawable.ratio_sixteen_nine_on, R.drawable.ratio_sixteen_nine_off, "16:9"),
                new AspectRatioItem(9, 16, R.drawable.twitter_3, R.drawable.twitter2, "Story"),
                new AspectRatioItem(16, 7, R.drawable.movie, R.drawable.movie2, "Movie"),
                new AspectRatioItem(4, 3, R.drawable.linkedin4, R.drawable.linkedin2, "Post"),
                new AspectRatioItem(16, 6, R.drawable.linkedin_1, R.drawable.linkedin_3, "Cover"),
                new AspectRatioItem(16, 9, R.drawable.facebook_9, R.drawable.facebook_10, "Cover"),
                new AspectRatioItem(16, 5, R.drawable.facebook_3, R.drawable.facebook_4, "Header"),
                new AspectRatioItem(10, 16, R.drawable.format_a4_on, R.drawable.format_a4_off, "A4"),
                new AspectRatioItem(10, 16, R.drawable.format_a5_on, R.drawable.format_a5_off, "A5")}));
        this.selectedIndex = 0;
        // Kept paired with selectedIndex 0, so the stored item is the same one the list highlights
        // at start.
        this.selectedItem = (AspectRatioItem) this.items.get(0);
    }

    public AspectRatioAdapter(int mode) {
        // The list starts empty, so getItemCount returns 0 and nothing is bound until the caller
        // fills items.
        this.items = new ArrayList();
        this.selectedIndex = 0;
    }

    @Override
    public final int getItemCount() {
        // The count is read live from items, so a caller that changes the list must notify the
        // adapter before the next layout pass.
        return this.items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ItemHolder holder = (ItemHolder) viewHolder;
        AspectRatioItem item = (AspectRatioItem) this.items.get(position);
        // A row whose index is past the end of items is never bound, so a selectedIndex that is
        // out of range highlights nothing.
        if (position == this.selectedIndex) {
            holder.thumbnail.setImageResource(item.selectedIcon);
        } else {
            holder.thumbnail.setImageResource(item.unselectedIcon);
        }
        holder.label.setText(item.label);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false gives the row the parent's layout params but
        // leaves adding it to RecyclerView.
        return new ItemHolder(this, LayoutInflater.from(parent.getContext()).inflate(R.layout.item_aspect_ratio, parent, false));
    }
}
