/*
 * Handles brush size the same way as the first size listener, but writes the value to
 * secondBrushSizeText, so a second seek bar can drive the brush size with its own label. Touch
 * start and stop do nothing.
 */
package app.editor.handlers;

import android.widget.SeekBar;

import jp.gartenia.android.photo_editor_pro.activities.PolishEditorActivity;

public class EditorSeekBarListenerC implements SeekBar.OnSeekBarChangeListener {
    public final PolishEditorActivity editorActivity;

    public EditorSeekBarListenerC(PolishEditorActivity editorActivity) {
        this.editorActivity = editorActivity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        editorActivity.brushDrawingView.setBrushSize(progress);
        // The size is set before applyBrushSize, so the applied value is the one just chosen.
        editorActivity.brushDrawingView.applyBrushSize();
        editorActivity.secondBrushSizeText.setText(String.valueOf(progress));
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
