/*
 * IconHolder attaches one of these per row; the tab index comes from the holder's getAdapterPosition() and goes to
 * the adapter's viewPager.
 */
package app.polish.ui;

import android.view.View;

/** Switches the pager to the clicked tab. */
public final class PageTabListener implements View.OnClickListener {
    public final IconHolder holder;

    public PageTabListener(IconHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        holder.adapter.viewPager.setCurrentItem(holder.getAdapterPosition());
    }
}
