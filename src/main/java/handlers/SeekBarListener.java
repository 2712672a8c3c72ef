/*
 * The eraser screen's sliders: 0 to 2 are the cursor-offset bars of the mode panels (progress 150
 * is no offset), 3 the brush size and 4 the colour threshold of the auto eraser. Each shows its
 * value in the panel's label.
 */
package handlers;

import android.widget.SeekBar;

import jp.gartenia.android.photo_editor_pro.eraser.StickerEraseActivity;

public final class SeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final StickerEraseActivity activity;
    public final int kind;

    public SeekBarListener(StickerEraseActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (activity.eraserView == null) {
            return;
        }
        switch (kind) {
            case 0:
                activity.eraserView.setOffset(progress - 150);
                activity.sizeLabel.setText(String.valueOf(progress - 150));
                return;
            case 1:
                activity.eraserView.setOffset(progress - 150);
                activity.blurLabel.setText(String.valueOf(progress - 150));
                return;
            case 2:
                activity.eraserView.setOffset(progress - 150);
                activity.strengthLabel.setText(String.valueOf(progress - 150));
                return;
            case 3:
                activity.eraserView.setBrushSize(progress);
                return;
            default:
                activity.eraserView.setThreshold(progress);
                activity.offsetLabel.setText(String.valueOf(progress));
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
