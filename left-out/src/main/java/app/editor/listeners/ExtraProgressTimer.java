/*
 * Counts down 21000 ms in 1000 ms ticks. Each tick raises the tickCount on the holder's layout and
 * sets holder.bar to five times that count, until the bar has passed 90.
 */
package app.editor.listeners;

import android.os.CountDownTimer;

public final class ExtraProgressTimer extends CountDownTimer {

    public final ToggleClickListener holder;

    public ExtraProgressTimer(ToggleClickListener holder) {
        super(21000L, 1000L);
        this.holder = holder;
    }

    @Override
    public final void onFinish() {
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        ToggleClickListener holder = this.holder;
        holder.layout.tickCount++;
        if (holder.bar.getProgress() <= 90) {
            holder.bar.setProgress(holder.layout.tickCount * 5);
        }
    }
}
