/*
 * Tab strip over a ViewPager, after nshmura's RecyclerTabLayout (Apache-2.0), whose parts the app
 * keeps in app.polish.ui: a horizontal RecyclerView of tabs (PagerAdapterBase, e.g. IconAdapter),
 * laid out by a TabLayoutManager, moved by a PageChangeListener on the pager, with an indicator
 * line under the selected tab that slides with the pager's scroll.
 */
package jp.gartenia.android.photo_editor_pro.adapters;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.polish.ui.PageChangeListener;
import app.polish.ui.PagerAdapterBase;
import app.polish.ui.TabLayoutManager;

public class RecyclerTabLayout extends RecyclerView {

    /** Read by TabLayoutManager: the strip scrolls by touch only while this is true. */
    public boolean scrollable = true;
    /** The tab the indicator starts from (the pager's page). */
    public int selectedPosition;
    /** The part of the way (0..1) from selectedPosition to the next tab. */
    public float indicatorOffset;
    /** The tab adapter given to setUpWithAdapter. */
    public PagerAdapterBase pagerAdapter;
    /** Part of a page scroll after which the next tab is marked as the current one. */
    public float positionThreshold = 0.6f;
    public final TabLayoutManager layoutManager;
    public final Paint indicatorPaint = new Paint();
    public final int indicatorHeight;

    public RecyclerTabLayout(Context context) {
        this(context, null);
    }

    public RecyclerTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecyclerTabLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setWillNotDraw(false);
        this.indicatorHeight = Math.round(2 * context.getResources().getDisplayMetrics().density);
        this.indicatorPaint.setColor(0xFF0078FF);
        this.layoutManager = new TabLayoutManager(this);
        setLayoutManager(this.layoutManager);
        setItemAnimator(null);
    }

    /** Shows the adapter's tabs and follows its pager from now on. */
    public void setUpWithAdapter(PagerAdapterBase adapter) {
        this.pagerAdapter = adapter;
        ViewPager viewPager = adapter.viewPager;
        viewPager.addOnPageChangeListener(new PageChangeListener(this));
        setAdapter(adapter);
        int current = viewPager.getCurrentItem();
        adapter.currentPosition = current;
        updateIndicatorOffset(current, 0.0F);
    }

    public void setPositionThreshold(float threshold) {
        this.positionThreshold = threshold;
    }

    /**
     * Puts the indicator at position plus offset (0..1 towards the next tab), scrolls the strip so
     * that this point stays in the middle, and marks the next tab as current once the offset passes
     * the threshold.
     */
    public void updateIndicatorOffset(int position, float offset) {
        View selected = this.layoutManager.findViewByPosition(position);
        if (selected != null) {
            View next = this.layoutManager.findViewByPosition(position + 1);
            float distance = next != null ? (selected.getWidth() + next.getWidth()) / 2.0F : 0.0F;
            int left = (int) ((getWidth() - selected.getWidth()) / 2.0F - distance * offset);
            this.layoutManager.scrollToPositionWithOffset(position, left);
        } else {
            this.layoutManager.scrollToPositionWithOffset(position, 0);
        }
        this.selectedPosition = position;
        this.indicatorOffset = offset;
        PagerAdapterBase adapter = this.pagerAdapter;
        if (adapter != null) {
            int current = offset >= this.positionThreshold ? position + 1 : position;
            if (current != adapter.currentPosition && current < adapter.getItemCount()) {
                adapter.currentPosition = current;
                adapter.notifyDataSetChanged();
            }
        }
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        View selected = this.layoutManager.findViewByPosition(this.selectedPosition);
        if (selected == null) {
            return;
        }
        float left = selected.getLeft();
        float right = selected.getRight();
        View next = this.layoutManager.findViewByPosition(this.selectedPosition + 1);
        if (next != null && this.indicatorOffset > 0.0F) {
            left += (next.getLeft() - left) * this.indicatorOffset;
            right += (next.getRight() - right) * this.indicatorOffset;
        }
        canvas.drawRect(left, getHeight() - this.indicatorHeight, right, getHeight(), this.indicatorPaint);
    }
}
