/*
 * Shows one icon tab for each page of a ViewPager. The tab count comes from the pager's adapter.
 * Each bound tab gets a drawable chosen by its position and is marked selected when its position
 * equals the inherited indicator position. A tap on a tab passes e() to the pager's
 * setCurrentItem.
 */
package jp.gartenia.android.photo_editor_pro.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import jp.gartenia.android.photo_editor_pro.R;

public class StickerTabAdapter extends RecyclerTabLayout.Adapter {

    public Context context;
    public PagerAdapter pagerAdapter;

    public StickerTabAdapter(ViewPager viewPager, Context context) {
        super(viewPager);
        // The pager's adapter is read once, here, and getItemCount relies on it, so the ViewPager
        // must already have its adapter set when this adapter is built.
        pagerAdapter = viewPager.getAdapter();
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = android.support.v4.media.a_2.l(parent, R.layout.item_tab_sticker, parent, false);
        return new StickerViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        StickerViewHolder holder = (StickerViewHolder) viewHolder;
        // Positions 0 to 13 map to themed icons and 14 to the general sticker icon; any other
        // position sets no drawable, so a recycled holder keeps whatever image it showed before.
        switch (position) {
            case 14:
                holder.imageView.setImageDrawable(context.getDrawable(R.drawable.sticker));
                break;
            case 0:
                holder.imageView.setImageDrawable(context.getDrawable(R.drawable.bubble));
                break;
            case 1:
                holder.imageView.setImageDrawable(context.getDrawable(R.drawable.rainbow));
                break;
            case 2:
                holder.imageView.setImageDrawable(context.getDrawable(R.drawable.cartoon));
                break;
            case 3:
                holder.imageView.setImageDrawable(context.getDrawable(R.drawable.child));
                break;
            case 4:
                holder.imageView.setImageDrawable(context.getDrawable(R.drawable.flower));
                break;
            case 5:
                holder.imageView.setImageDrawable(context.getDrawable(R.drawable.amoji));
                break;
            case 6:
                holder.imageView.setImageDrawable(context.getDrawable(R.drawable.delicious));
                break;
            case 7:
                holder.imageView.setImageDrawable(context.getDrawable(R.drawable.hand));
                break;
            case 8:
                holder.imageView.setImageDrawable(context.getDrawable(R.drawable.popular));
                break;
            case 9:
                holder.imageView.setImageDrawable(context.getDrawable(R.drawable.valentine));
                break;
            case 10:
                holder.imageView.setImageDrawable(context.getDrawable(R.drawable.emoj));
                break;
            case 11:
                holder.imageView.setImageDrawable(context.getDrawable(R.drawable.rage));
                break;
            case 12:
                holder.imageView.setImageDrawable(context.getDrawable(R.drawable.christmas));
                break;
            case 13:
                holder.imageView.setImageDrawable(context.getDrawable(R.drawable.unicorn));
                break;
        }

        // The selected state is set on every bind, true or false, so a rebound tab drops a stale
        // highlight; with the indicator at 3, only position 3 is selected.
        holder.imageView.setSelected(position == this.mIndicatorPosition);
    }

    @Override
    public int getItemCount() {
        // One tab per pager page; a pager with 15 pages yields positions 0 to 14, matching the
        // cases above.
        return pagerAdapter.getCount();
    }


    /**
     * Declared as an inner class so the click listener can reach the outer adapter's mViewPager
     * and e().
     */
    public class StickerViewHolder extends RecyclerView.ViewHolder {

        public ImageView imageView;

        public StickerViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.image);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mViewPager.setCurrentItem(e());
                }
            });
        }
    }
}
