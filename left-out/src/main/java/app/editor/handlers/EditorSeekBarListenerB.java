/*
 * Maps a seek bar to the brush width of the editor's drawing view and shows the progress in
 * brushWidthText. Touch start and stop do nothing.
 */
package app.editor.handlers;

import android.widget.SeekBar;

import jp.gartenia.android.photo_editor_pro.activities.PolishEditorActivity;

public class EditorSeekBarListenerB implements SeekBar.OnSeekBarChangeListener {
    public final PolishEditorActivity editorActivity;

    public EditorSeekBarListenerB(PolishEditorActivity editorActivity) {
        this.editorActivity = editorActivity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Width is offset by 5: progress 0 gives width 5 and progress 20 gives 25, while the label
        // shows the unshifted progress.
        editorActivity.brushDrawingView.setBrushWidth(progress + 5);
        editorActivity.brushWidthText.setText(String.valueOf(progress));
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
