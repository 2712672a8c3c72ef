/*
 * Stand-in for com.warkiz.widget.OnSeekChangeListener of the IndicatorSeekBar library
 * (com.github.warkiz.widget:indicatorseekbar), which no reachable registry serves: the listener an
 * IndicatorSeekBar reports to.
 */
package com.warkiz.widget;

public interface OnSeekChangeListener {
    /** The progress changed; called while the thumb moves and when setProgress changes it. */
    void onSeeking(SeekParams seekParams);

    /** A touch on the bar started. */
    void onStartTrackingTouch(IndicatorSeekBar seekBar);

    /** The touch on the bar ended. */
    void onStopTrackingTouch(IndicatorSeekBar seekBar);
}
