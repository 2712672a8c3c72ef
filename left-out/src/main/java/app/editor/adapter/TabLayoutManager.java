/*
 * A vertical LinearLayoutManager whose e() result follows the scrollEnabled flag of the
 * RecyclerTabLayout it holds.
 */
package app.editor.adapter;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import jp.gartenia.android.photo_editor_pro.adapters.RecyclerTabLayout;

public class TabLayoutManager extends LinearLayoutManager {
    /**
     * The flag is read on every e() call, so a change to it takes effect without rebuilding the
     * manager.
     */
    public final RecyclerTabLayout tabLayout;

    /**
     * Creates a vertical TabLayoutManager
     */
    public TabLayoutManager(RecyclerTabLayout tabLayout, Context context) {
        super(RecyclerView.VERTICAL, false);
        this.tabLayout = tabLayout;
    }

    @Override
    public boolean e() {
        // Scrolling follows the tab layout's flag
        return tabLayout.scrollEnabled;
    }
}
