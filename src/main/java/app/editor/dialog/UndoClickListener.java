/*
 * Works on three collections of PolishMosaicView at once: undoStack, redoStack and strokes. A
 * click on an empty undo stack changes nothing and skips the redraw.
 */
package app.editor.dialog;

import android.view.View;

import jp.gartenia.android.photo_editor_pro.polish.PolishMosaicView;

import mosaic.MosaicStroke;

/** Undo button: moves the last stroke from the history stack to the redo stack. */
public final class UndoClickListener implements View.OnClickListener {
    public final PolishEditorFragment owner;

    public UndoClickListener(PolishEditorFragment editor) {
        this.owner = editor;
    }

    @Override
    public void onClick(View view) {
        PolishMosaicView mosaic = this.owner.polishView;
        if (!mosaic.undoStack.empty()) {
            MosaicStroke stroke = (MosaicStroke) mosaic.undoStack.pop();
            mosaic.redoStack.push(stroke);
            // Removal is by object match, not position, so the stroke leaves strokes wherever it
            // sits in that stack.
            mosaic.strokes.remove(stroke);
            mosaic.invalidate();
        }
        mosaic.undoStack.empty();
    }
}
