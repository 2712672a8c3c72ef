/*
 * Forwards brush seek bar movement to the editor: each progress change becomes the brush size, is
 * applied at once, and is echoed as plain text in the size label, whether or not the user moved
 * the bar.
 */
package app.editor.handlers;

import android.widget.SeekBar;

import jp.gartenia.android.photo_editor_pro.activities.PolishEditorActivity;

public class BrushSizeListener implements SeekBar.OnSeekBarChangeListener {
    public final PolishEditorActivity activity;
    public BrushSizeListener(PolishEditorActivity a) { this.activity = a; }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        activity.brushSettings.setBrushSize(progress);
        activity.brushSettings.applyBrushSize();
        activity.brushSizeText.setText(String.valueOf(progress));
    }

    @Override public void onStartTrackingTouch(SeekBar seekBar) {}
    @Override public void onStopTrackingTouch(SeekBar seekBar) {}
}
