/*
 * Handles clicks for several PolishEditorActivity controls, with the branch fixed by the mode
 * given at construction. The branches save the image, put the first panel into opacity mode, put
 * the third panel into eraser mode, close an overlay, redo one history step, or select the third
 * or sixth tab. Every branch writes directly into the activity's public view fields, so those
 * views must already be bound when a click arrives. The redo branch pairs with the undo branch of
 * EditorTabClickListener: both move the same PolishView.historyIndex through bitmapHistory.
 * Visibility arguments are the Android View constants 0 (VISIBLE), 4 (INVISIBLE) and 8 (GONE).
 */
package app.editor.handlers;

import android.util.Log;
import android.view.View;

import compat.ColorResolver;
import access.PermissionChecker;
import jp.gartenia.android.photo_editor_pro.R;
import jp.gartenia.android.photo_editor_pro.activities.PolishEditorActivity;
import jp.gartenia.android.photo_editor_pro.polish.PolishView;

public final class EditorActionClickListener implements View.OnClickListener {

    /**
     * Activity whose views and state every branch reads and changes; it is held for the listener's
     * whole lifetime.
     */
    public final PolishEditorActivity activity;
    /**
     * Branch selector. Values 0 to 5 each pick one action, and any other value, including a
     * negative one, takes the default branch that selects the sixth tab.
     */
    public final int mode;

    public EditorActionClickListener(PolishEditorActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0: {
                // SaveTask is started only when PermissionChecker.isGranted returns true;
                // otherwise this listener does nothing on the click.
                if (PermissionChecker.isGranted(activity)) activity.new SaveTask().execute();
                break;
            }
            case 1: {
                // Opacity mode for the first panel. The opacity slider is reset to 100 and shown
                // alone with its indicator and selected icon, while the eraser and brush controls
                // are set to GONE so they take no layout space.
                activity.firstEraserOptions.setVisibility(8);
                activity.firstOpacitySeekBar.setProgress(100);
                activity.firstEraserSeekBar.setVisibility(8);
                activity.firstOpacitySeekBar.setVisibility(0);
                activity.firstBrushSeekBar.setVisibility(8);
                activity.firstEraserIndicator.setVisibility(8);
                activity.firstBrushIndicator.setVisibility(8);
                activity.firstOpacityIndicator.setVisibility(0);
                activity.firstModeTitle.setText(activity.getString(R.string.str3));
                activity.firstBrushIcon.setImageResource(R.drawable.ic_brush);
                activity.firstOpacityIcon.setImageResource(R.drawable.ic_opacity_select);
                activity.firstEraserIcon.setImageResource(R.drawable.ic_eraser);
                break;
            }
            case 2: {
                activity.thirdEraserOptions.setVisibility(0);
                activity.thirdEraserPreview.setVisibility(0);
                // Eraser mode for the third panel. The brush controller switches to erasing, and
                // the eraser slider restarts at 20 on every entry instead of keeping its last
                // value.
                activity.brushController.switchToEraser();
                activity.thirdEraserSeekBar.setProgress(20);
                activity.thirdEraserSeekBar.setVisibility(0);
                activity.thirdOpacitySeekBar.setVisibility(8);
                activity.thirdBrushSeekBar.setVisibility(8);
                activity.thirdEraserIndicator.setVisibility(0);
                activity.thirdBrushIndicator.setVisibility(8);
                activity.thirdOpacityIndicator.setVisibility(8);
                activity.thirdModeTitle.setText(activity.getString(R.string.str1));
                activity.thirdBrushIcon.setImageResource(R.drawable.ic_brush);
                activity.thirdOpacityIcon.setImageResource(R.drawable.ic_opacity);
                activity.thirdEraserIcon.setImageResource(R.drawable.ic_eraser_select);
                break;
            }

            case 3: {
                // Closes the overlay and brings back the main toolbar without touching the image.
                activity.overlayLayout.setVisibility(8);
                activity.mainToolbar.setVisibility(0);
                break;
            }
            case 4: {
                // Redo: step forward one entry in the bitmap history
                PolishView polishView = activity.polishView;
                Log.d("TAG", "redo: " + polishView.historyIndex);
                // Moves forward only when an entry exists past historyIndex. With 3 bitmaps and
                // historyIndex 1, it moves to 2 and shows that bitmap; at index 2 the test 3 < 3
                // fails and the click does nothing. The log line records the index before the
                // move.
                if (polishView.historyIndex + 1 < polishView.bitmapHistory.size()) {
                    polishView.historyIndex++;
                    polishView.setImageSourceUndoRedo(polishView.bitmapHistory.get(polishView.historyIndex));
                }

                break;
            }
            case 5: {
                // Tab switch to the third tab: only its content is VISIBLE and its title white,
                // with the other titles gray. The other indicators become INVISIBLE rather than
                // GONE, so the indicator row keeps its spacing.
                activity.firstTabContent.setVisibility(8);
                activity.secondTabContent.setVisibility(8);
                activity.thirdTabContent.setVisibility(0);
                activity.fourthTabContent.setVisibility(8);
                activity.fifthTabContent.setVisibility(8);
                activity.sixthTabContent.setVisibility(8);
                activity.firstTabTitle.setTextColor(ColorResolver.getColor(activity, R.color.grayText));
                activity.fifthTabTitle.setTextColor(ColorResolver.getColor(activity, R.color.grayText));
                activity.secondTabTitle.setTextColor(ColorResolver.getColor(activity, R.color.grayText));
                activity.thirdTabTitle.setTextColor(ColorResolver.getColor(activity, R.color.white));
                activity.fourthTabTitle.setTextColor(ColorResolver.getColor(activity, R.color.grayText));
                activity.sixthTabTitle.setTextColor(ColorResolver.getColor(activity, R.color.grayText));
                activity.firstTabIndicator.setVisibility(4);
                activity.fifthTabIndicator.setVisibility(4);
                activity.secondTabIndicator.setVisibility(4);
                activity.thirdTabIndicator.setVisibility(0);
                activity.fourthTabIndicator.setVisibility(4);
                activity.sixthTabIndicator.setVisibility(4);
                break;
            }
            default: {
                // Default branch: the same tab-switch pattern, applied to the sixth tab.
                activity.firstTabContent.setVisibility(8);
                activity.secondTabContent.setVisibility(8);
                activity.thirdTabContent.setVisibility(8);
                activity.fourthTabContent.setVisibility(8);
                activity.fifthTabContent.setVisibility(8);
                activity.sixthTabContent.setVisibility(0);
                activity.firstTabTitle.setTextColor(ColorResolver.getColor(activity, R.color.grayText));
                activity.fifthTabTitle.setTextColor(ColorResolver.getColor(activity, R.color.grayText));
                activity.secondTabTitle.setTextColor(ColorResolver.getColor(activity, R.color.grayText));
                activity.thirdTabTitle.setTextColor(ColorResolver.getColor(activity, R.color.grayText));
                activity.fourthTabTitle.setTextColor(ColorResolver.getColor(activity, R.color.grayText));
                activity.sixthTabTitle.setTextColor(ColorResolver.getColor(activity, R.color.white));
                activity.firstTabIndicator.setVisibility(4);
                activity.fifthTabIndicator.setVisibility(4);
                activity.secondTabIndicator.setVisibility(4);
                activity.thirdTabIndicator.setVisibility(4);
                activity.fourthTabIndicator.setVisibility(4);
                activity.sixthTabIndicator.setVisibility(0);
                break;
            }
        }
    }
}
