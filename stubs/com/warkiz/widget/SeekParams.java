/*
 * Stand-in for com.warkiz.widget.SeekParams of the IndicatorSeekBar library
 * (com.github.warkiz.widget:indicatorseekbar), which no reachable registry serves: the state handed
 * to OnSeekChangeListener.onSeeking.
 */
package com.warkiz.widget;

public class SeekParams {
    /** The bar that changed. */
    public IndicatorSeekBar seekBar;
    /** The progress rounded to an int. */
    public int progress;
    /** The exact progress. */
    public float progressFloat;
    /** True when the change came from the user's touch. */
    public boolean fromUser;

    public SeekParams(IndicatorSeekBar seekBar) {
        this.seekBar = seekBar;
    }
}
