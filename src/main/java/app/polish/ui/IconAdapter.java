/*
 * Drives a row of tab icons tied to a ViewPager. The constructor stores the pager and its current
 * adapter, and getItemCount() returns that adapter's getCount(). onCreateViewHolder builds IconHolder rows, and onBindViewHolder gives each position
 * a fixed drawable and marks the row selected where pos equals currentPosition. Clicks go through
 * PageTabListener to viewPager.setCurrentItem.
 */
package app.polish.ui;

import androidx.viewpager.widget.PagerAdapter;
import android.view.LayoutInflater;
import androidx.recyclerview.widget.RecyclerView;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

public final class IconAdapter extends PagerAdapterBase {
    public final PagerAdapter pagerAdapter;
    public final Context context;

    public IconAdapter(ViewPager viewPager, Context context) {
        this.viewPager = viewPager;
        // The adapter is read once here, so the pager must already have one set; a later
        // setAdapter on the pager is not seen by this class.
        this.pagerAdapter = viewPager.getAdapter();
        this.context = context;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup group, int i) {
        View view = LayoutInflater.from(group.getContext()).inflate(2131558518, group, false);
        return new IconHolder(this, view);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int pos) {
        IconHolder holder = (IconHolder) viewHolder;
        Context context = this.context;
        // Positions 0 to 14 each map to a fixed drawable. For any other position no case matches,
        // and the holder keeps whatever icon it already had.
        switch (pos) {
            case 0:
                holder.icon.setImageDrawable(context.getDrawable(2131230939));
                break;
            case 1:
                holder.icon.setImageDrawable(context.getDrawable(2131231434));
                break;
            case 2:
                holder.icon.setImageDrawable(context.getDrawable(2131230961));
                break;
            case 3:
                holder.icon.setImageDrawable(context.getDrawable(2131230964));
                break;
            case 4:
                holder.icon.setImageDrawable(context.getDrawable(2131231015));
                break;
            case 5:
                holder.icon.setImageDrawable(context.getDrawable(2131230815));
                break;
            case 6:
                holder.icon.setImageDrawable(context.getDrawable(2131231005));
                break;
            case 7:
                holder.icon.setImageDrawable(context.getDrawable(2131231085));
                break;
            case 8:
                holder.icon.setImageDrawable(context.getDrawable(2131231425));
                break;
            case 9:
                holder.icon.setImageDrawable(context.getDrawable(2131231475));
                break;
            case 10:
                holder.icon.setImageDrawable(context.getDrawable(2131231013));
                break;
            case 11:
                holder.icon.setImageDrawable(context.getDrawable(2131231433));
                break;
            case 12:
                holder.icon.setImageDrawable(context.getDrawable(2131230965));
                break;
            case 13:
                holder.icon.setImageDrawable(context.getDrawable(2131231473));
                break;
            case 14:
                holder.icon.setImageDrawable(context.getDrawable(2131231455));
                break;
        }
        // This line runs for every position, including those outside 0 to 14, so the selected
        // state is always refreshed. currentPosition is not declared in this class, so it comes
        // from PagerAdapterBase.
        holder.icon.setSelected(pos == this.currentPosition);
    }

    @Override
    public final int getItemCount() {
        return this.pagerAdapter.getCount();
    }
}
