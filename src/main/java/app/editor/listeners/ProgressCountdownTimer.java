/*
 * Drives a loading progress bar for one of four editor screens during a five-second countdown. The
 * type picks which screen the target is cast to: 0 art, 1 drip, 2 neon, anything else wing. Each
 * tick bumps a counter kept on that screen and sets the bar to five times it. The count lives on
 * the screen, not on the timer, and nothing here resets it.
 */
package app.editor.listeners;

import android.os.CountDownTimer;
import android.widget.ProgressBar;

import app.collage.PermissionRequestActivity;

import jp.gartenia.android.photo_editor_pro.layout.ArtLayout;
import jp.gartenia.android.photo_editor_pro.layout.DripLayout;
import jp.gartenia.android.photo_editor_pro.layout.NeonLayout;
import jp.gartenia.android.photo_editor_pro.layout.WingLayout;

public final class ProgressCountdownTimer extends CountDownTimer {

    public final PermissionRequestActivity target;
    public final ProgressBar bar;
    public final int type;

    /**
     * Counts down 5000 ms in 1000 ms steps. The target must be an instance of the screen that type
     * selects, or onTick throws ClassCastException.
     */
    public ProgressCountdownTimer(PermissionRequestActivity target, ProgressBar bar, int type) {
        super(5000L, 1000L);
        this.type = type;
        this.target = target;
        this.bar = bar;
    }

    private final void finishArt() {
    }

    private final void finishDrip() {
    }

    private final void finishNeon() {
    }

    private final void finishWing() {
    }

    @Override
    public final void onFinish() {
        int type = this.type;
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        switch (type) {
            case 0: {
                ArtLayout layout = (ArtLayout) target;
                layout.tickCount = layout.tickCount + 1;
                ProgressBar progressBar = bar;
                // The bar's current value is checked before it is set, so updates stop only once
                // the bar is past 90. At count 19 the bar reads 90 and jumps to 95, and later
                // ticks leave it there.
                if (progressBar.getProgress() <= 90) {
                    progressBar.setProgress(layout.tickCount * 5);
                    return;
                }
                return;
            }
            case 1: {
                DripLayout layout = (DripLayout) target;
                layout.tickCount = layout.tickCount + 1;
                ProgressBar progressBar = bar;
                if (progressBar.getProgress() <= 90) {
                    progressBar.setProgress(layout.tickCount * 5);
                    return;
                }
                return;
            }
            case 2: {
                NeonLayout layout = (NeonLayout) target;
                // The neon screen counts in selectedIndex rather than in a tickCount field.
                layout.selectedIndex = layout.selectedIndex + 1;
                ProgressBar progressBar = bar;
                if (progressBar.getProgress() <= 90) {
                    progressBar.setProgress(layout.selectedIndex * 5);
                    return;
                }
                return;
            }
            default: {
                WingLayout layout = (WingLayout) target;
                layout.tickCount = layout.tickCount + 1;
                ProgressBar progressBar = bar;
                if (progressBar.getProgress() <= 90) {
                    progressBar.setProgress(layout.tickCount * 5);
                    return;
                }
                return;
            }
        }
    }
}
