/*
 * Routes clicks from the photo editor's buttons to one of many actions on PolishEditorActivity,
 * picked by the integer mode fixed at construction, so one listener class serves every button. The
 * modes cover the overlay, the text sheet, undo and redo over the PolishView history list,
 * switching among six tool tabs, starting an EditorTask behind a permission check, going back, and
 * choosing the eraser, size or opacity control for the paint, basic and magic brush panels. Each
 * click reads and writes the activity's fields directly and keeps no state of its own. Its effect
 * therefore depends only on the mode and on the activity's current views.
 */
package app.collage;

import app.editor.dialog.BottomSheetFactory;
import app.permission.PermissionRequester;

import android.graphics.Bitmap;
import android.util.Log;
import android.view.View;

import jp.gartenia.android.photo_editor_pro.activities.PolishEditorActivity;
import jp.gartenia.android.photo_editor_pro.polish.PolishView;

import androidx.core.content.ContextCompat;

import static android.view.View.GONE;
import static android.view.View.INVISIBLE;
import static android.view.View.VISIBLE;

/**
 * Instances hold nothing beyond the two final fields, so a separate one is made for each button
 * with the mode that button needs.
 */
public final class EditorModeClickListener implements View.OnClickListener {
    public final PolishEditorActivity activity;
    /**
     * Selects the branch in onClick. Values 0 to 18 have their own cases, and any other value,
     * negative ones included, falls through to the magic-brush opacity branch.
     */
    public final int mode;

    public EditorModeClickListener(PolishEditorActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    /**
     * Every branch returns right after its work, so exactly one action runs per click.
     */
    @Override
    public final void onClick(View view) {
        PolishEditorActivity f = this.activity;
        switch (this.mode) {
            // Mode 0 swaps the overlay out for the main layout. GONE also frees the overlay's
            // layout space rather than only hiding it.
            case 0:
                f.stickerDoneIcon.setVisibility(GONE);
                f.stickerRow.setVisibility(VISIBLE);
                return;
            case 1:
                // Clearing the handled sticker first drops the selection on the canvas before the
                // text sheet opens.
                f.polishView.setHandlingSticker(null);
                BottomSheetFactory t = BottomSheetFactory.show(f);
                // The sheet is stored on the activity so other code can reach the open editor. Its
                // listener is set after opening, so callbacks go to a PolishEditorCallbacks bound
                // to this activity.
                f.textEditor = t;
                t.listener = new PolishEditorCallbacks(f);
                return;
            // Undo steps historyIndex back one and shows that entry. Index 0 is the oldest entry,
            // so nothing happens there.
            case 2:
                PolishView polishView;
                polishView = f.polishView;
                Log.d("TAG", "undo: " + polishView.historyIndex);
                if (polishView.historyIndex > 0) {
                    // The pre-decrement changes the shared index before the read, so the view and
                    // any later redo see the new position. Example: index 2 becomes 1, and entry 1
                    // is shown.
                    polishView.setImageSourceUndoRedo((Bitmap) polishView.history.get(--polishView.historyIndex));
                    return;
                } else
                    return;
            // Redo only moves forward while a later entry exists. Example: with three entries and
            // index 2, 2 + 1 < 3 fails and the click does nothing; with index 1 it moves to 2 and
            // shows entry 2.
            case 3:
                polishView = f.polishView;
                Log.d("TAG", "redo: " + polishView.historyIndex);
                if (polishView.historyIndex + 1 < polishView.history.size()) {
                    polishView.setImageSourceUndoRedo((Bitmap) polishView.history.get(++polishView.historyIndex));
                    return;
                } else
                    return;
            // Modes 4 to 9 select one of six tabs in order, 4 for the first up to 9 for the sixth.
            // The chosen panel becomes VISIBLE and the rest GONE, its label gets the colour from
            // ContextCompat.getColor with 2131100297 and the others the one with 2131099778, and only its indicator
            // is VISIBLE.
            case 4:
                f.layerList.setVisibility(VISIBLE);
                f.secondTabPanel.setVisibility(GONE);
                f.thirdTabPanel.setVisibility(GONE);
                f.fourthTabPanel.setVisibility(GONE);
                f.fifthTabPanel.setVisibility(GONE);
                f.sixthTabPanel.setVisibility(GONE);
                f.firstTabText.setTextColor(ContextCompat.getColor(f, 2131100297));
                f.fifthTabText.setTextColor(ContextCompat.getColor(f, 2131099778));
                f.secondTabText.setTextColor(ContextCompat.getColor(f, 2131099778));
                f.thirdTabText.setTextColor(ContextCompat.getColor(f, 2131099778));
                f.fourthTabText.setTextColor(ContextCompat.getColor(f, 2131099778));
                f.sixthTabText.setTextColor(ContextCompat.getColor(f, 2131099778));
                // Indicators use INVISIBLE rather than GONE, so they keep their space and the tab
                // row does not shift when the selection moves.
                f.firstTabIndicator.setVisibility(VISIBLE);
                f.fifthTabIndicator.setVisibility(INVISIBLE);
                f.secondTabIndicator.setVisibility(INVISIBLE);
                f.thirdTabIndicator.setVisibility(INVISIBLE);
                f.fourthTabIndicator.setVisibility(INVISIBLE);
                f.sixthTabIndicator.setVisibility(INVISIBLE);
                return;
            // Same pattern as mode 4 with the second tab selected. A new tab must be added to
            // every one of these branches, or an old panel would stay visible next to it.
            case 5:
                f.layerList.setVisibility(GONE);
                f.secondTabPanel.setVisibility(VISIBLE);
                f.thirdTabPanel.setVisibility(GONE);
                f.fourthTabPanel.setVisibility(GONE);
                f.fifthTabPanel.setVisibility(GONE);
                f.sixthTabPanel.setVisibility(GONE);
                f.firstTabText.setTextColor(ContextCompat.getColor(f, 2131099778));
                f.fifthTabText.setTextColor(ContextCompat.getColor(f, 2131099778));
                f.secondTabText.setTextColor(ContextCompat.getColor(f, 2131100297));
                f.thirdTabText.setTextColor(ContextCompat.getColor(f, 2131099778));
                f.fourthTabText.setTextColor(ContextCompat.getColor(f, 2131099778));
                f.sixthTabText.setTextColor(ContextCompat.getColor(f, 2131099778));
                f.firstTabIndicator.setVisibility(INVISIBLE);
                f.fifthTabIndicator.setVisibility(INVISIBLE);
                f.secondTabIndicator.setVisibility(VISIBLE);
                f.thirdTabIndicator.setVisibility(INVISIBLE);
                f.fourthTabIndicator.setVisibility(INVISIBLE);
                f.sixthTabIndicator.setVisibility(INVISIBLE);
                return;
            // Third tab selected.
            case 6:
                f.layerList.setVisibility(GONE);
                f.secondTabPanel.setVisibility(GONE);
                f.thirdTabPanel.setVisibility(VISIBLE);
                f.fourthTabPanel.setVisibility(GONE);
                f.fifthTabPanel.setVisibility(GONE);
                f.sixthTabPanel.setVisibility(GONE);
                f.firstTabText.setTextColor(ContextCompat.getColor(f, 2131099778));
                f.fifthTabText.setTextColor(ContextCompat.getColor(f, 2131099778));
                f.secondTabText.setTextColor(ContextCompat.getColor(f, 2131099778));
                f.thirdTabText.setTextColor(ContextCompat.getColor(f, 2131100297));
                f.fourthTabText.setTextColor(ContextCompat.getColor(f, 2131099778));
                f.sixthTabText.setTextColor(ContextCompat.getColor(f, 2131099778));
                f.firstTabIndicator.setVisibility(INVISIBLE);
                f.fifthTabIndicator.setVisibility(INVISIBLE);
                f.secondTabIndicator.setVisibility(INVISIBLE);
                f.thirdTabIndicator.setVisibility(VISIBLE);
                f.fourthTabIndicator.setVisibility(INVISIBLE);
                f.sixthTabIndicator.setVisibility(INVISIBLE);
                return;
            // Fourth tab selected.
            case 7:
                f.layerList.setVisibility(GONE);
                f.secondTabPanel.setVisibility(GONE);
                f.thirdTabPanel.setVisibility(GONE);
                f.fourthTabPanel.setVisibility(VISIBLE);
                f.fifthTabPanel.setVisibility(GONE);
                f.sixthTabPanel.setVisibility(GONE);
                f.firstTabText.setTextColor(ContextCompat.getColor(f, 2131099778));
                f.fifthTabText.setTextColor(ContextCompat.getColor(f, 2131099778));
                f.secondTabText.setTextColor(ContextCompat.getColor(f, 2131099778));
                f.thirdTabText.setTextColor(ContextCompat.getColor(f, 2131099778));
                f.fourthTabText.setTextColor(ContextCompat.getColor(f, 2131100297));
                f.sixthTabText.setTextColor(ContextCompat.getColor(f, 2131099778));
                f.firstTabIndicator.setVisibility(INVISIBLE);
                f.fifthTabIndicator.setVisibility(INVISIBLE);
                f.secondTabIndicator.setVisibility(INVISIBLE);
                f.thirdTabIndicator.setVisibility(INVISIBLE);
                f.fourthTabIndicator.setVisibility(VISIBLE);
                f.sixthTabIndicator.setVisibility(INVISIBLE);
                return;
            // Fifth tab selected. fifthTabText and fifthTabIndicator are written second in each
            // branch, so compare the branches by field name, not by position.
            case 8:
                f.layerList.setVisibility(GONE);
                f.secondTabPanel.setVisibility(GONE);
                f.thirdTabPanel.setVisibility(GONE);
                f.fourthTabPanel.setVisibility(GONE);
                f.fifthTabPanel.setVisibility(VISIBLE);
                f.sixthTabPanel.setVisibility(GONE);
                f.firstTabText.setTextColor(ContextCompat.getColor(f, 2131099778));
                f.fifthTabText.setTextColor(ContextCompat.getColor(f, 2131100297));
                f.secondTabText.setTextColor(ContextCompat.getColor(f, 2131099778));
                f.thirdTabText.setTextColor(ContextCompat.getColor(f, 2131099778));
                f.fourthTabText.setTextColor(ContextCompat.getColor(f, 2131099778));
                f.sixthTabText.setTextColor(ContextCompat.getColor(f, 2131099778));
                f.firstTabIndicator.setVisibility(INVISIBLE);
                f.fifthTabIndicator.setVisibility(VISIBLE);
                f.secondTabIndicator.setVisibility(INVISIBLE);
                f.thirdTabIndicator.setVisibility(INVISIBLE);
                f.fourthTabIndicator.setVisibility(INVISIBLE);
                f.sixthTabIndicator.setVisibility(INVISIBLE);
                return;
            // Sixth tab selected.
            case 9:
                f.layerList.setVisibility(GONE);
                f.secondTabPanel.setVisibility(GONE);
                f.thirdTabPanel.setVisibility(GONE);
                f.fourthTabPanel.setVisibility(GONE);
                f.fifthTabPanel.setVisibility(GONE);
                f.sixthTabPanel.setVisibility(VISIBLE);
                f.firstTabText.setTextColor(ContextCompat.getColor(f, 2131099778));
                f.fifthTabText.setTextColor(ContextCompat.getColor(f, 2131099778));
                f.secondTabText.setTextColor(ContextCompat.getColor(f, 2131099778));
                f.thirdTabText.setTextColor(ContextCompat.getColor(f, 2131099778));
                f.fourthTabText.setTextColor(ContextCompat.getColor(f, 2131099778));
                f.sixthTabText.setTextColor(ContextCompat.getColor(f, 2131100297));
                f.firstTabIndicator.setVisibility(INVISIBLE);
                f.fifthTabIndicator.setVisibility(INVISIBLE);
                f.secondTabIndicator.setVisibility(INVISIBLE);
                f.thirdTabIndicator.setVisibility(INVISIBLE);
                f.fourthTabIndicator.setVisibility(INVISIBLE);
                f.sixthTabIndicator.setVisibility(VISIBLE);
                return;
            // Mode 10 starts an EditorTask with mode 0 only when PermissionRequester.check
            // returns true. Otherwise this click does nothing further.
            case 10:
                if (PermissionRequester.check(f))
                    (new EditorTask(f, 0)).execute(new Void[0]);
                return;
            // Mode 11 reuses the activity's own back handling rather than repeating it here.
            case 11:
                f.onBackPressed();
                return;
            // Modes 12, 15 and 17 switch the paint, basic and magic panels to their eraser
            // control. Each shows the eraser panel and preview, enables the eraser on editorViews,
            // resets the eraser bar to 20, and leaves only the eraser bar and label visible.
            case 12:
                f.brushRelA.setVisibility(VISIBLE);
                f.paintEraserPreview.setVisibility(VISIBLE);
                f.editorViews.enableEraser();
                // Setting the progress notifies any change listener attached to the bar whenever
                // the value changes, so the brush can follow the reset value.
                f.barC.setProgress(20);
                f.barC.setVisibility(VISIBLE);
                f.barB.setVisibility(GONE);
                f.barA.setVisibility(GONE);
                f.sizeLabelC.setVisibility(VISIBLE);
                f.sizeLabelA.setVisibility(GONE);
                f.sizeLabelB.setVisibility(GONE);
                // The title and all three icons are switched together so the header shows which
                // control is active. The eraser and opacity icons here get the reverse resources
                // of mode 14.
                f.brushLabel.setText(f.getString(2131886356));
                f.textIconA.setImageResource(2131231118);
                f.textIconB.setImageResource(2131231212);
                f.textIconC.setImageResource(2131231166);
                return;
            // Size controls are left to the activity's own method rather than set here.
            case 13:
                f.showShadowEditor();
                return;
            // Mode 14 shows the paint opacity control. It hides the eraser panel, resets opacity
            // to 100, and leaves only the opacity bar and label visible.
            case 14:
                f.brushRelA.setVisibility(GONE);
                f.barB.setProgress(100);
                f.editorViews.setBrushDrawingMode(true);
                f.barC.setVisibility(GONE);
                f.barB.setVisibility(VISIBLE);
                f.barA.setVisibility(GONE);
                f.sizeLabelC.setVisibility(GONE);
                f.sizeLabelA.setVisibility(GONE);
                f.sizeLabelB.setVisibility(VISIBLE);
                f.brushLabel.setText(f.getString(2131886380));
                f.textIconA.setImageResource(2131231118);
                f.textIconB.setImageResource(2131231213);
                f.textIconC.setImageResource(2131231165);
                return;
            // The basic brush has no opacity control, so only its size and eraser views are
            // toggled here.
            case 15:
                f.brushRelB.setVisibility(VISIBLE);
                f.basicEraserPreview.setVisibility(VISIBLE);
                f.editorViews.enableEraser();
                f.barE.setProgress(20);
                f.barE.setVisibility(VISIBLE);
                f.barD.setVisibility(GONE);
                f.sizeValueB.setVisibility(VISIBLE);
                f.sizeValueA.setVisibility(GONE);
                f.sizeTitle.setText(f.getString(2131886356));
                f.textIconE.setImageResource(2131231118);
                f.textIconD.setImageResource(2131231166);
                return;
            case 16:
                f.showTextureEditor();
                return;
            // Magic-brush eraser, mirroring mode 12 with the magic views.
            case 17:
                f.brushRelC.setVisibility(VISIBLE);
                f.magicEraserPreview.setVisibility(VISIBLE);
                f.editorViews.enableEraser();
                f.magicSeekC.setProgress(20);
                f.magicSeekC.setVisibility(VISIBLE);
                f.magicSeekB.setVisibility(GONE);
                f.magicSeekA.setVisibility(GONE);
                f.magicExtraLabel.setVisibility(VISIBLE);
                f.magicLabel.setVisibility(GONE);
                f.magicValueText.setVisibility(GONE);
                f.magicValueLabel.setText(f.getString(2131886356));
                f.magicIconA.setImageResource(2131231118);
                f.magicIconB.setImageResource(2131231212);
                f.magicIconC.setImageResource(2131231166);
                return;
            case 18:
                f.showMagicBrushEditor();
                return;
            // The default branch shows the magic-brush opacity control for every mode not listed
            // above.
            default:
                f.brushRelC.setVisibility(GONE);
                // Unlike mode 14, this branch also sets brush mode 3. Like mode 14, it turns drawing
                // back on, which leaves any eraser state from mode 17.
                f.editorViews.setBrushType(3);
                f.magicSeekB.setProgress(100);
                f.editorViews.setBrushDrawingMode(true);
                f.magicSeekC.setVisibility(GONE);
                f.magicSeekB.setVisibility(VISIBLE);
                f.magicSeekA.setVisibility(GONE);
                f.magicExtraLabel.setVisibility(GONE);
                f.magicLabel.setVisibility(GONE);
                f.magicValueText.setVisibility(VISIBLE);
                f.magicValueLabel.setText(f.getString(2131886380));
                f.magicIconA.setImageResource(2131231118);
                f.magicIconB.setImageResource(2131231213);
                f.magicIconC.setImageResource(2131231165);
        }
    }
}
