/*
 * Maps a SeekBar's progress to the editor view's filter intensity by dividing by 100, so progress
 * 40 gives 0.4. Because fromUser is not checked, programmatic changes are applied too.
 */
package app.editor.handlers;

import android.widget.SeekBar;

import jp.gartenia.android.photo_editor_pro.activities.PolishEditorActivity;

public class FilterSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final PolishEditorActivity activity;

    public FilterSeekBarListener(PolishEditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        activity.polishView.setFilterIntensity(progress / 100.0f);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
