/*
 * Routes clicks for PolishEditorActivity tool buttons by a mode fixed at construction. The
 * branches close or apply the current tool, put the third panel into opacity mode, undo one
 * history step, or select the second or fifth tab. The undo branch is the counterpart of the redo
 * branch in EditorActionClickListener: both step the shared PolishView.historyIndex within
 * bitmapHistory and show the bitmap at the new index through setImageSourceUndoRedo. The remaining
 * branches change only activity views and brush state.
 */
package app.editor.handlers;

import android.util.Log;
import android.view.View;

import jp.gartenia.android.photo_editor_pro.R;
import jp.gartenia.android.photo_editor_pro.activities.PolishEditorActivity;
import jp.gartenia.android.photo_editor_pro.polish.PolishView;
import compat.ColorResolver;

public final class EditorTabClickListener implements View.OnClickListener {

    public final PolishEditorActivity activity;

    /**
     * Branch selector; any value other than 0 to 4 selects the fifth tab.
     */
    public final int mode;

    public EditorTabClickListener(PolishEditorActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0: {
                // Closing and applying are left entirely to the activity.
                activity.closeCurrentTool();
                break;
            }
            case 1: {
                activity.applyCurrentTool();
                break;
            }
            case 2: {
                activity.thirdEraserOptions.setVisibility(8);
                // Opacity mode for the third panel. The drawing view gets draw mode 3 and drawing
                // is enabled. The opacity slider is then reset to 100 and becomes the only visible
                // slider and indicator.
                activity.brushController.drawingView.setDrawMode(3);
                activity.thirdOpacitySeekBar.setProgress(100);
                activity.brushController.setDrawingEnabled(true);
                activity.thirdEraserSeekBar.setVisibility(8);
                activity.thirdOpacitySeekBar.setVisibility(0);
                activity.thirdBrushSeekBar.setVisibility(8);
                activity.thirdEraserIndicator.setVisibility(8);
                activity.thirdBrushIndicator.setVisibility(8);
                activity.thirdOpacityIndicator.setVisibility(0);
                activity.thirdModeTitle.setText(activity.getString(R.string.str3));
                activity.thirdBrushIcon.setImageResource(R.drawable.ic_brush);
                activity.thirdOpacityIcon.setImageResource(R.drawable.ic_opacity_select);
                activity.thirdEraserIcon.setImageResource(R.drawable.ic_eraser);
                break;
            }
            case 3: {
                // Undo: step back one entry in the bitmap history
                PolishView polishView = activity.polishView;
                Log.d("TAG", "undo: " + polishView.historyIndex);
                // Steps back only while historyIndex is above 0. From index 2 it moves to 1 and
                // shows bitmapHistory entry 1; at index 0 nothing changes. The logged value is the
                // index before the step.
                if (polishView.historyIndex > 0) {
                    polishView.historyIndex--;
                    polishView.setImageSourceUndoRedo(polishView.bitmapHistory.get(polishView.historyIndex));
                }
                break;
            }
            case 4: {
                activity.firstTabContent.setVisibility(8);
                // Shows only the second tab's content, makes its title white and shows its
                // indicator. The other indicators are INVISIBLE (4), not GONE, so their slots stay
                // in the layout.
                activity.secondTabContent.setVisibility(0);
                activity.thirdTabContent.setVisibility(8);
                activity.fourthTabContent.setVisibility(8);
                activity.fifthTabContent.setVisibility(8);
                activity.sixthTabContent.setVisibility(8);
                activity.firstTabTitle.setTextColor(ColorResolver.getColor(activity, R.color.grayText));
                activity.fifthTabTitle.setTextColor(ColorResolver.getColor(activity, R.color.grayText));
                activity.secondTabTitle.setTextColor(ColorResolver.getColor(activity, R.color.white));
                activity.thirdTabTitle.setTextColor(ColorResolver.getColor(activity, R.color.grayText));
                activity.fourthTabTitle.setTextColor(ColorResolver.getColor(activity, R.color.grayText));
                activity.sixthTabTitle.setTextColor(ColorResolver.getColor(activity, R.color.grayText));
                activity.firstTabIndicator.setVisibility(4);
                activity.fifthTabIndicator.setVisibility(4);
                activity.secondTabIndicator.setVisibility(0);
                activity.thirdTabIndicator.setVisibility(4);
                activity.fourthTabIndicator.setVisibility(4);
                activity.sixthTabIndicator.setVisibility(4);
                break;
            }
            default: {
                // Default branch: the same pattern for the fifth tab.
                activity.firstTabContent.setVisibility(8);
                activity.secondTabContent.setVisibility(8);
                activity.thirdTabContent.setVisibility(8);
                activity.fourthTabContent.setVisibility(8);
                activity.fifthTabContent.setVisibility(0);
                activity.sixthTabContent.setVisibility(8);
                activity.firstTabTitle.setTextColor(ColorResolver.getColor(activity, R.color.grayText));
                activity.fifthTabTitle.setTextColor(ColorResolver.getColor(activity, R.color.white));
                activity.secondTabTitle.setTextColor(ColorResolver.getColor(activity, R.color.grayText));
                activity.thirdTabTitle.setTextColor(ColorResolver.getColor(activity, R.color.grayText));
                activity.fourthTabTitle.setTextColor(ColorResolver.getColor(activity, R.color.grayText));
                activity.sixthTabTitle.setTextColor(ColorResolver.getColor(activity, R.color.grayText));
                activity.firstTabIndicator.setVisibility(4);
                activity.fifthTabIndicator.setVisibility(0);
                activity.secondTabIndicator.setVisibility(4);
                activity.thirdTabIndicator.setVisibility(4);
                activity.fourthTabIndicator.setVisibility(4);
                activity.sixthTabIndicator.setVisibility(4);
                break;
            }
        }
    }
}
