/*
 * Seek-bar listener for the collage activity in which only progress changes do work: action 0 sets
 * the current sticker's alpha, and any other action applies the value as collage padding or
 * radian, chosen by the bar's id, and shows it as text. Start and stop of tracking do nothing for
 * any action.
 */
package app.collage;

import android.widget.SeekBar;

import jp.gartenia.android.photo_editor_pro.activities.PolishCollageActivity;
import app.sticker.Sticker;

public final class CollageSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final int action;
    public final PolishCollageActivity activity;

    public CollageSeekBarListener(PolishCollageActivity activity, int i) {
        this.action = i;
        this.activity = activity;
    }

    private final void ignoreStickerTouchStart(SeekBar seekBar) {
    }

    private final void ignoreStickerTouchStop(SeekBar seekBar) {
    }

    private final void ignoreBorderTouchStart(SeekBar seekBar) {
    }

    private final void ignoreBorderTouchStop(SeekBar seekBar) {
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public final void onProgressChanged(SeekBar seekBar, int i, boolean z) {
        switch (this.action) {
            case 0:
                // With no current sticker the change is ignored; otherwise the progress value goes
                // straight to setAlpha, so the bar's maximum is the highest alpha passed.
                Sticker currentSticker = this.activity.gridView.getCurrentSticker();
                if (currentSticker != null) {
                    currentSticker.setAlpha(i);
                    return;
                }
                return;
            default:
                int id = seekBar.getId();
                PolishCollageActivity activity = this.activity;
                // Ids other than the two handled still reach invalidate, so the grid redraws on
                // every change.
                if (id == 2131362756) {
                    activity.gridView.setCollagePadding(i);
                    activity.label1.setText(String.valueOf(i));
                } else if (id == 2131362758) {
                    activity.gridView.setCollageRadian(i);
                    activity.label2.setText(String.valueOf(i));
                }
                activity.gridView.invalidate();
                return;
        }
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public final void onStartTrackingTouch(SeekBar seekBar) {
        switch (this.action) {
        }
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public final void onStopTrackingTouch(SeekBar seekBar) {
        switch (this.action) {
        }
    }
}
