/*
 * Inverse of UndoClickListener: takes the newest stroke off redoStack, pushes it back onto both
 * strokes and undoStack, and redraws. An empty redo stack changes nothing.
 */
package app.editor.dialog;

import android.view.View;

import jp.gartenia.android.photo_editor_pro.polish.PolishMosaicView;

import mosaic.MosaicStroke;

public final class RedoClickListener implements View.OnClickListener {
    public final PolishEditorFragment owner;

    public RedoClickListener(PolishEditorFragment editor) {
        this.owner = editor;
    }

    @Override
    public void onClick(View view) {
        PolishMosaicView mosaic = this.owner.polishView;
        if (!mosaic.redoStack.empty()) {
            MosaicStroke stroke = (MosaicStroke) mosaic.redoStack.pop();
            // The stroke goes onto the top of strokes, not back to the position it was removed
            // from.
            mosaic.strokes.push(stroke);
            mosaic.undoStack.push(stroke);
            mosaic.invalidate();
        }
        mosaic.redoStack.empty();
    }
}
