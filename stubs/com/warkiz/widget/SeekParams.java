/*
 * Stand-in for com.warkiz.widget.SeekParams of the IndicatorSeekBar library
 * (com.github.warkiz.widget:indicatorseekbar), which no reachable registry serves: the state handed
 * to OnSeekChangeListener.onSeeking. The app reads none of it, so it holds nothing.
 */
package com.warkiz.widget;

public class SeekParams {
}
