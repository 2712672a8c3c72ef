/*
 * Dispatches clicks for PolishEditorActivity menu controls by a mode fixed at construction. The
 * branches put the first or second panel into eraser mode, open options, start text entry, select
 * the first or fourth tab, or go back. Each branch writes straight into the activity's public
 * fields or calls its methods, so the listener depends on that activity's view layout. Any mode
 * other than 0 to 5 falls through to onBackPressed.
 */
package app.editor.handlers;

import android.view.View;

import app.ratio.DialogBuilder;
import compat.ColorResolver;
import jp.gartenia.android.photo_editor_pro.R;
import jp.gartenia.android.photo_editor_pro.activities.PolishEditorActivity;

public final class EditorMenuClickListener implements View.OnClickListener {

    public final PolishEditorActivity activity;
    /**
     * Branch selector; only values 0 to 5 have their own action.
     */
    public final int mode;

    public EditorMenuClickListener(PolishEditorActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0: {
                // Eraser mode for the first panel. Erasing is switched on in the brush controller
                // and the eraser slider restarts at 20. The opacity and brush sliders and
                // indicators are hidden as GONE, and the eraser icon is drawn as selected.
                activity.firstEraserOptions.setVisibility(0);
                activity.firstEraserPreview.setVisibility(0);
                activity.brushController.switchToEraser();
                activity.firstEraserSeekBar.setProgress(20);
                activity.firstEraserSeekBar.setVisibility(0);
                activity.firstOpacitySeekBar.setVisibility(8);
                activity.firstBrushSeekBar.setVisibility(8);
                activity.firstEraserIndicator.setVisibility(0);
                activity.firstBrushIndicator.setVisibility(8);
                activity.firstOpacityIndicator.setVisibility(8);
                activity.firstModeTitle.setText(activity.getString(R.string.str1));
                activity.firstBrushIcon.setImageResource(R.drawable.ic_brush);
                activity.firstOpacityIcon.setImageResource(R.drawable.ic_opacity);
                activity.firstEraserIcon.setImageResource(R.drawable.ic_eraser_select);
                break;
            }

            case 1: {
                // Eraser mode for the second panel. This panel has only brush and eraser controls,
                // so unlike case 0 no opacity views are touched.
                activity.secondEraserOptions.setVisibility(0);
                activity.secondEraserPreview.setVisibility(0);
                activity.brushController.switchToEraser();
                activity.secondEraserSeekBar.setProgress(20);
                activity.secondEraserSeekBar.setVisibility(0);
                activity.secondBrushSeekBar.setVisibility(8);
                activity.secondEraserIndicator.setVisibility(0);
                activity.secondBrushIndicator.setVisibility(8);
                activity.secondModeTitle.setText(activity.getString(R.string.str1));
                activity.secondBrushIcon.setImageResource(R.drawable.ic_brush);
                activity.secondEraserIcon.setImageResource(R.drawable.ic_eraser_select);
                break;
            }
            case 2: {
                activity.showOptions();
                break;
            }
            case 3: {
                // The sticker being handled is cleared first. The text dialog is then shown and
                // stored on the activity, and a TextFragmentListener is attached to it only after
                // show returns.
                activity.polishView.setHandlingSticker(null);
                activity.textDialog = DialogBuilder.show(activity);
                activity.textDialog.listener = new TextFragmentListener(activity);

                break;
            }
            case 4: {
                // Tab switch to the first tab: its content becomes VISIBLE (0), its title white
                // and its indicator visible. The other five contents are GONE (8) and their
                // indicators INVISIBLE (4).
                activity.firstTabContent.setVisibility(0);
                activity.secondTabContent.setVisibility(8);
                activity.thirdTabContent.setVisibility(8);
                activity.fourthTabContent.setVisibility(8);
                activity.fifthTabContent.setVisibility(8);
                activity.sixthTabContent.setVisibility(8);
                activity.firstTabTitle.setTextColor(ColorResolver.getColor(activity, R.color.white));
                activity.fifthTabTitle.setTextColor(ColorResolver.getColor(activity, R.color.grayText));
                activity.secondTabTitle.setTextColor(ColorResolver.getColor(activity, R.color.grayText));
                activity.thirdTabTitle.setTextColor(ColorResolver.getColor(activity, R.color.grayText));
                activity.fourthTabTitle.setTextColor(ColorResolver.getColor(activity, R.color.grayText));
                activity.sixthTabTitle.setTextColor(ColorResolver.getColor(activity, R.color.grayText));
                activity.firstTabIndicator.setVisibility(0);
                activity.fifthTabIndicator.setVisibility(4);
                activity.secondTabIndicator.setVisibility(4);
                activity.thirdTabIndicator.setVisibility(4);
                activity.fourthTabIndicator.setVisibility(4);
                activity.sixthTabIndicator.setVisibility(4);
                break;
            }
            case 5: {
                // The same tab-switch pattern, selecting the fourth tab.
                activity.firstTabContent.setVisibility(8);
                activity.secondTabContent.setVisibility(8);
                activity.thirdTabContent.setVisibility(8);
                activity.fourthTabContent.setVisibility(0);
                activity.fifthTabContent.setVisibility(8);
                activity.sixthTabContent.setVisibility(8);
                activity.firstTabTitle.setTextColor(ColorResolver.getColor(activity, R.color.grayText));
                activity.fifthTabTitle.setTextColor(ColorResolver.getColor(activity, R.color.grayText));
                activity.secondTabTitle.setTextColor(ColorResolver.getColor(activity, R.color.grayText));
                activity.thirdTabTitle.setTextColor(ColorResolver.getColor(activity, R.color.grayText));
                activity.fourthTabTitle.setTextColor(ColorResolver.getColor(activity, R.color.white));
                activity.sixthTabTitle.setTextColor(ColorResolver.getColor(activity, R.color.grayText));
                activity.firstTabIndicator.setVisibility(4);
                activity.fifthTabIndicator.setVisibility(4);
                activity.secondTabIndicator.setVisibility(4);
                activity.thirdTabIndicator.setVisibility(4);
                activity.fourthTabIndicator.setVisibility(0);
                activity.sixthTabIndicator.setVisibility(4);
                break;
            }
            default:
                // Every mode not matched above behaves like the back button.
                activity.onBackPressed();
                break;
        }
    }
}
