/*
 * Base adapter holding the pager and the current page position that PageChangeListener updates.
 */
package app.polish.ui;

import androidx.viewpager.widget.ViewPager;

import app.recycler.ItemAdapter;

public abstract class PagerAdapterBase extends ItemAdapter {
    public int currentPosition;
    public ViewPager viewPager;
}
