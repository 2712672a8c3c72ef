/*
 * Base adapter holding the pager and the current page position that PageChangeListener updates.
 */
package app.polish.ui;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;


public abstract class PagerAdapterBase extends RecyclerView.Adapter {
    public int currentPosition;
    public ViewPager viewPager;
}
