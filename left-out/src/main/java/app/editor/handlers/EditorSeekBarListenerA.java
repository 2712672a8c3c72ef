/*
 * Drives the brush size of the editor's drawing view from a seek bar and shows the value in
 * brushSizeText. Only progress changes are handled; touch start and stop do nothing.
 */
package app.editor.handlers;

import android.widget.SeekBar;

import jp.gartenia.android.photo_editor_pro.activities.PolishEditorActivity;

public class EditorSeekBarListenerA implements SeekBar.OnSeekBarChangeListener {
    public final PolishEditorActivity editorActivity;

    public EditorSeekBarListenerA(PolishEditorActivity editorActivity) {
        this.editorActivity = editorActivity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        editorActivity.brushDrawingView.setBrushSize(progress);
        // setBrushSize runs first, so the new size is in place when applyBrushSize runs.
        editorActivity.brushDrawingView.applyBrushSize();
        // The label shows the raw progress; for example, progress 40 displays "40".
        editorActivity.brushSizeText.setText(String.valueOf(progress));
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
