/*
 * Sets the editor's brush size from the seek bar with an offset of 5, so progress 0 gives size 5
 * and 20 gives 25. The size label shows the raw progress, without the offset.
 */
package app.editor.handlers;

import android.widget.SeekBar;

import jp.gartenia.android.photo_editor_pro.activities.PolishEditorActivity;

public class StickerSizeListener implements SeekBar.OnSeekBarChangeListener {
    public final PolishEditorActivity activity;

    public StickerSizeListener(PolishEditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        activity.brushSettings.setSize(progress + 5);
        activity.sizeLabel.setText(String.valueOf(progress));
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
