/*
 * An IndicatorSeekBar listener that only needs to know that the value changed: every move of the
 * bar calls applyFilter (the HSL dialog re-renders its preview); touch start and end do nothing.
 */
package app.editor.dialog;

import com.warkiz.widget.IndicatorSeekBar;
import com.warkiz.widget.OnSeekChangeListener;
import com.warkiz.widget.SeekParams;

public interface FilterUpdateListener extends OnSeekChangeListener {
    void applyFilter();

    @Override
    default void onSeeking(SeekParams seekParams) {
        applyFilter();
    }

    @Override
    default void onStartTrackingTouch(IndicatorSeekBar seekBar) {
    }

    @Override
    default void onStopTrackingTouch(IndicatorSeekBar seekBar) {
    }
}
