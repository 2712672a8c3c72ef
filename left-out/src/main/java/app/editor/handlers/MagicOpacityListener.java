/*
 * Maps the magic brush opacity seek bar to an alpha value: progress is scaled by 255/100 and
 * truncated, so 50 gives 127 and 100 gives 255.
 */
package app.editor.handlers;

import android.widget.SeekBar;

import jp.gartenia.android.photo_editor_pro.activities.PolishEditorActivity;

public class MagicOpacityListener implements SeekBar.OnSeekBarChangeListener {
    public final PolishEditorActivity activity;
    public MagicOpacityListener(PolishEditorActivity a) { this.activity = a; }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // While no brush strokes exist only the label updates, and it always shows the raw
        // progress.
        if (activity.brushSettings.brushStrokes != null) {
            activity.brushSettings.brushStrokes.setMagicOpacity((int) (((double) progress / 100d) * 255d));
        }
        activity.magicOpacityText.setText(String.valueOf(progress));
    }

    @Override public void onStartTrackingTouch(SeekBar seekBar) {}
    @Override public void onStopTrackingTouch(SeekBar seekBar) {}
}
