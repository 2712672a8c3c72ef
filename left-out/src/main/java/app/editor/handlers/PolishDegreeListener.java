/*
 * Turns the degree bar into a value for the filter selected in the activity's FilterAdapter. On
 * every change it reapplies the adapter's whole filter config to the GL surface.
 */
package app.editor.handlers;

import app.editor.adapter.FilterAdapter;
import jp.gartenia.android.photo_editor_pro.activities.PolishEditorActivity;
import jp.gartenia.android.photo_editor_pro.utils.DegreeSeekBar;

public class PolishDegreeListener implements DegreeSeekBar.ScrollListener {
    public final PolishEditorActivity activity;

    public PolishDegreeListener(PolishEditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDegreeTouchStart() {
    }

    @Override
    public void onDegreeTouchStop() {
    }

    @Override
    public void setDegree(int degree) {
        FilterAdapter adapter = activity.filterAdapter;
        FilterAdapter.FilterItem filterItem = adapter.filters.get(adapter.selectedIndex);
        float abs = Math.abs(degree + 50);
        float f = filterItem.baseValue;
        float f2 = filterItem.endValue;
        // This is a linear map of degree+50. A degree of -50 gives endValue, 0 gives the midpoint
        // and 50 gives baseValue; with base 1 and end 0, those are 0, 0.5 and 1.
        filterItem.value = (((f - ((f + f2) / 2.0f)) / 50.0f) * abs) + f2;
        activity.brushSettings.glSurfaceView.setFilterWithConfig(activity.filterAdapter.getFilterConfig());
    }
}
