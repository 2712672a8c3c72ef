/*
 * Connects a pager to RecyclerTabLayout: scroll progress moves the tab indicator continuously, and
 * a selection made while the pager is idle snaps the indicator and marks the new page in the tab
 * adapter.
 */
package app.polish.ui;

import androidx.viewpager.widget.ViewPager;

import jp.gartenia.android.photo_editor_pro.adapters.RecyclerTabLayout;

public final class PageChangeListener implements ViewPager.OnPageChangeListener {
    public int scrollState;
    public final RecyclerTabLayout tabLayout;

    public PageChangeListener(RecyclerTabLayout tabLayout) {
        this.tabLayout = tabLayout;
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        this.tabLayout.updateIndicatorOffset(position, positionOffset);
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
        // Kept so that onPageSelected can tell an idle pager, state 0, from one that is still
        // moving.
        this.scrollState = state;
    }

    @Override
    public final void onPageSelected(int position) {
        // Only jump the tabs when the pager is idle
        if (this.scrollState == 0) {
            RecyclerTabLayout tabLayout = this.tabLayout;
            // Skipped when the tabs already show this position, so a repeated selection does not
            // redraw.
            if (tabLayout.selectedPosition != position) {
                tabLayout.updateIndicatorOffset(position, 0.0F);
                PagerAdapterBase pagerAdapter = tabLayout.pagerAdapter;
                // For example, selecting page 3 from idle with the tabs on 1 sets the indicator to
                // 3 at offset 0.0, sets currentPosition to 3, then refreshes the tab list.
                pagerAdapter.currentPosition = position;
                pagerAdapter.notifyDataSetChanged();
            }
        }
    }
}
