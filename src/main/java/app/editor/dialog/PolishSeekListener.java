/*
 * Seek-bar listener of the Colored dialog; kind 0 is its brush-size bar: the bar's value (at least
 * 1) becomes the brush size of the colour brush.
 */
package app.editor.dialog;

import android.widget.SeekBar;

public final class PolishSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final int kind;
    public final PolishColorDialog dialog;

    public PolishSeekListener(int kind, PolishColorDialog dialog) {
        this.kind = kind;
        this.dialog = dialog;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (kind == 0) {
            dialog.coloredView.setBrushSize(Math.max(1, progress));
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
