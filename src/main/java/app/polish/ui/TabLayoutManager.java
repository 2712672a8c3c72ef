/*
 * LinearLayoutManager for RecyclerTabLayout whose canScrollHorizontally() answer follows the tab layout's scrollable
 * flag; the flag is read on each call, so changes take effect without a new manager.
 */
package app.polish.ui;

import androidx.recyclerview.widget.LinearLayoutManager;

import jp.gartenia.android.photo_editor_pro.adapters.RecyclerTabLayout;

public final class TabLayoutManager extends LinearLayoutManager {
    public final RecyclerTabLayout tabLayout;

    public TabLayoutManager(RecyclerTabLayout tabLayout) {
        super(tabLayout.getContext(), HORIZONTAL, false);
        this.tabLayout = tabLayout;
    }

    // Scrolling is allowed only while the tab layout says so
    @Override
    public final boolean canScrollHorizontally() {
        return this.tabLayout.scrollable;
    }
}
