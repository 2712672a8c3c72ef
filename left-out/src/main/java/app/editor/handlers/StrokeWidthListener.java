/*
 * Sets the brush stroke width from the seek bar with an offset of five, so progress 0 gives width
 * 5 and 20 gives 25, while the label keeps showing the unshifted progress.
 */
package app.editor.handlers;

import android.widget.SeekBar;

import jp.gartenia.android.photo_editor_pro.activities.PolishEditorActivity;

public class StrokeWidthListener implements SeekBar.OnSeekBarChangeListener {
    public final PolishEditorActivity activity;
    public StrokeWidthListener(PolishEditorActivity a) { this.activity = a; }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        activity.brushSettings.setStrokeWidth(progress + 5);
        activity.strokeWidthText.setText(String.valueOf(progress));
    }

    @Override public void onStartTrackingTouch(SeekBar seekBar) {}
    @Override public void onStopTrackingTouch(SeekBar seekBar) {}
}
