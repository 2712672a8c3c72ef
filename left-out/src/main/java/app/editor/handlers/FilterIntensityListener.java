/*
 * Forwards the DegreeSeekBar position to the editor view as a filter intensity, dividing by 100 so
 * a value of 75 becomes 0.75; touch start and stop are ignored.
 */
package app.editor.handlers;

import jp.gartenia.android.photo_editor_pro.activities.PolishEditorActivity;
import jp.gartenia.android.photo_editor_pro.utils.DegreeSeekBar;

public class FilterIntensityListener implements DegreeSeekBar.ScrollListener {
    public final PolishEditorActivity activity;

    public FilterIntensityListener(PolishEditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDegreeTouchStart() {
    }

    @Override
    public void onDegreeTouchStop() {
    }

    @Override
    public void setDegree(int intensity) {
        activity.polishView.setFilterIntensity(intensity / 100.0f);
    }
}
