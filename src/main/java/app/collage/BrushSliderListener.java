/*
 * Applies seek bar positions to the editor, with the mode chosen at construction deciding which
 * setting a bar drives: eraser size, sticker opacity, filter intensity, or brush size or opacity
 * for the paint, magic and basic brushes. Brush modes go through the BrushController held in
 * editorViews.brushView and echo the raw position into a label. A null brush skips the brush call
 * but still updates the label. Only progress changes are handled; the start and stop of tracking
 * do nothing.
 */
package app.collage;

import android.widget.SeekBar;

import jp.gartenia.android.photo_editor_pro.activities.PolishEditorActivity;

import app.brush.BrushController;
import app.sticker.Sticker;

public final class BrushSliderListener implements SeekBar.OnSeekBarChangeListener {
    public final PolishEditorActivity activity;
    /**
     * Modes 0 to 8 are explicit, and any other value drives the basic brush size.
     */
    public final int mode;

    public BrushSliderListener(PolishEditorActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int position, boolean fromUser) {
        PolishEditorActivity activity;
        BrushController brush;
        switch (this.mode) {
            // Eraser modes 0, 5 and 8 pass the position unchanged as the eraser size. They call
            // enableEraser on every change, so dragging the bar also switches the view into
            // erasing.
            case 0:
                activity = this.activity;
                brush = (BrushController) activity.editorViews.brushView;
                if (brush != null) {
                    brush.setBrushEraserSize((float) position);
                }
                activity.editorViews.enableEraser();
                activity.sizeValueB.setText(String.valueOf(position));
                return;
            case 1:
                // Sticker opacity receives the raw position. When no sticker is current, the
                // change is dropped.
                Sticker sticker = this.activity.polishView.getCurrentSticker();
                if (sticker != null) {
                    sticker.setAlpha(position);
                    this.activity.polishView.invalidate();
                    return;
                } else
                    return;
            case 2:
                activity = this.activity;
                // Scales the position to a fraction, so 75 becomes 0.75.
                activity.polishView.setFilterIntensity((float)position/100.0F);
                return;
            case 3:
                activity = this.activity;
                brush = (BrushController) activity.editorViews.brushView;
                if (brush != null) {
                    // Size is offset by 5, so position 0 still gives a brush of 5 rather than 0.
                    // The label shows the position without the offset.
                    brush.setBrushSize((float) (position + 5));
                }
                activity.sizeLabelA.setText(String.valueOf(position));
                return;
            case 4:
                activity = this.activity;
                brush = (BrushController) activity.editorViews.brushView;
                if (brush != null) {
                    // Converts a 0 to 100 position to a 0 to 255 alpha and truncates the result.
                    // Example: 50 gives 127.5, stored as 127, and 100 gives 255.
                    brush.setPaintOpacity((int) (position / 100.0 * 255.0));
                }
                activity.sizeLabelB.setText(String.valueOf(position));
                return;
            case 5:
                activity = this.activity;
                brush = (BrushController) activity.editorViews.brushView;
                if (brush != null) {
                    brush.setBrushEraserSize((float) position);
                }
                activity.editorViews.enableEraser();
                activity.sizeLabelC.setText(String.valueOf(position));
                return;
            case 6:
                activity = this.activity;
                brush = (BrushController) activity.editorViews.brushView;
                if (brush != null) {
                    brush.setBrushSize((float) (position + 5));
                }
                activity.magicLabel.setText(String.valueOf(position));
                return;
            case 7:
                activity = this.activity;
                brush = (BrushController) activity.editorViews.brushView;
                // Same scaling as mode 4, applied to the magic brush opacity.
                if (brush != null) {
                    brush.setMagicOpacity((int) (position / 100.0 * 255.0));
                }
                activity.magicValueText.setText(String.valueOf(position));
                return;
            case 8:
                activity = this.activity;
                brush = (BrushController) activity.editorViews.brushView;
                if (brush != null) {
                    brush.setBrushEraserSize((float) position);
                }
                activity.editorViews.enableEraser();
                activity.magicExtraLabel.setText(String.valueOf(position));
                return;
            // Basic brush size, offset by 5 like modes 3 and 6.
            default:
                activity = this.activity;
                brush = (BrushController) activity.editorViews.brushView;
                if (brush != null) {
                    brush.setBrushSize((float) (position + 5));
                }
                activity.sizeValueA.setText(String.valueOf(position));
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }
}
