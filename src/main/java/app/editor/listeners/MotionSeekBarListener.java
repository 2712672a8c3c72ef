/*
 * One listener class serves three seek bars on the motion screen, chosen by mode. Each progress
 * change writes the matching MotionLayout field, mirrors the raw progress into its label and
 * redraws through updateMotion(0, 0). Any mode other than 0 or 1 falls to the alpha branch. Touch
 * start and stop do nothing.
 */
package app.editor.listeners;

import android.widget.SeekBar;

import jp.gartenia.android.photo_editor_pro.layout.MotionLayout;

public final class MotionSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final int mode; // 0 = angle, 1 = level, 2 = alpha
    public final MotionLayout layout;

    public MotionSeekBarListener(MotionLayout layout, int mode) {
        this.mode = mode;
        this.layout = layout;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        MotionLayout motionLayout = this.layout;
        switch (this.mode) {
            case 0:
                motionLayout.angleText.setText("" + progress);
                // The bar works in degrees and the layout keeps radians; for example, progress 90
                // gives about 1.5708.
                motionLayout.angle = Math.toRadians(progress);
                motionLayout.updateMotion(0.0f, 0.0f);
                break;
            case 1:
                // Negative progress is clamped to 0 for the stored level, while the label below
                // still shows the raw value.
                motionLayout.motionLevel = progress;
                if (motionLayout.motionLevel < 0) {
                    motionLayout.motionLevel = 0;
                }
                motionLayout.motionLevelText.setText("" + progress);
                motionLayout.updateMotion(0.0f, 0.0f);
                break;
            default:
                // Maps a 0–100 percentage to a 0–255 alpha with integer division: 50 gives 127 and
                // 100 gives 255. Progress above 100 would yield more than 255.
                int value = (progress * 255) / 100;
                motionLayout.motionAlpha = value;
                if (motionLayout.motionAlpha < 0) {
                    motionLayout.motionAlpha = 0;
                }
                // The label shows the percentage, not the computed alpha value.
                motionLayout.motionAlphaText.setText("" + progress);
                motionLayout.updateMotion(0.0f, 0.0f);
                break;
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
        // No mode needs any work when a drag starts; every branch is empty.
        switch (this.mode) {
            case 0:
                break;
            case 1:
                break;
            default:
                break;
        }
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        // Nothing happens when a drag ends either, because updates already ran on each progress
        // change.
        switch (this.mode) {
            case 0:
                break;
            case 1:
                break;
            default:
                break;
        }
    }
}
