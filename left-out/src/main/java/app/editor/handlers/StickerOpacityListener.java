/*
 * Applies the seek bar's progress as the opacity of the editor view's current sticker, and ignores
 * the change when no sticker is current. Because fromUser is not checked, progress set in code, as
 * StickerEventListener does on selection, is applied too.
 */
package app.editor.handlers;

import android.widget.SeekBar;

import jp.gartenia.android.photo_editor_pro.activities.PolishEditorActivity;
import sticker.Sticker;

public class StickerOpacityListener implements SeekBar.OnSeekBarChangeListener {
    public final PolishEditorActivity activity;

    public StickerOpacityListener(PolishEditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        Sticker currentSticker = activity.polishView.getCurrentSticker();
        if (currentSticker != null) {
            currentSticker.setOpacity(progress);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
