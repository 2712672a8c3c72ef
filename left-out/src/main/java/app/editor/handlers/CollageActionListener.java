/*
 * Handles clicks on the collage screen, with the kind fixed at construction choosing the action:
 * kind 0 opens the text editor dialog, kinds 1 and 2 open the filter and layout tools, and any
 * other kind dispatches on the clicked view's ID to the close and save buttons of the layout,
 * filter, text, sticker and background panels. Close buttons refresh the controls and go back.
 * Save buttons hide their panel, show the tools bar again and set currentMode to 1, and most of
 * them also redraw the grid with its border. Every step writes straight into public fields of the
 * activity, which holds all of the shared state.
 */
package app.editor.handlers;

import android.graphics.drawable.ColorDrawable;
import android.view.View;

import java.util.Objects;

import app.editor.adapter.GradientAdapter;
import app.ratio.DialogBuilder;
import jp.gartenia.android.photo_editor_pro.R;
import jp.gartenia.android.photo_editor_pro.activities.PolishCollageActivity;
import jp.gartenia.android.photo_editor_pro.polish.PolishGridView;

public final class CollageActionListener implements View.OnClickListener {

    /**
     * Selects the branch in onClick; 0, 1 and 2 are fixed actions, and every other value lets the
     * clicked view's ID decide.
     */
    public final int kind;
    public final PolishCollageActivity activity;

    public CollageActionListener(PolishCollageActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
            case 0: {
                PolishCollageActivity g = activity;
                // Clears the selected sticker before the text dialog opens; the new dialog gets a
                // CollageStickerListener built on the same activity.
                g.gridView.setHandlingSticker(null);
                g.textEditorDialog = DialogBuilder.show(g);
                g.textEditorDialog.listener = new CollageStickerListener(g);
            }
            break;
            case 1: {
                PolishCollageActivity g = activity;
                g.openFilterTool();
            }
            break;
            case 2: {
                PolishCollageActivity g = activity;
                g.openLayoutTool();
            }
            break;
            default: {
                PolishCollageActivity activity1 = activity;
                // Throws NullPointerException here if the listener was built without an activity,
                // before any view is touched.
                Objects.requireNonNull(activity1);
                // IDs that match no case do nothing; each close button runs the same two calls,
                // refreshControls and then onBackPressed.
                switch (v.getId()) {
                    case R.id.imageViewCloseLayer:
                        activity1.refreshControls();
                        activity1.onBackPressed();
                        break;
                    case R.id.imageViewSaveLayer:
                        activity1.resetPanel();
                        activity1.toolsLayout.setVisibility(View.VISIBLE);
                        activity1.layoutPanel.setVisibility(View.GONE);
                        activity1.refreshControls();
                        activity1.bottomLayout.setVisibility(View.VISIBLE);
                        // Copies the layout, corner radian and padding, and a few lines later the
                        // aspect ratio, from the grid into the activity, so the values chosen in
                        // the layout panel become the activity's current ones.
                        activity1.queShotLayout = activity1.gridView.getQueShotLayout();
                        activity1.collageRadian = activity1.gridView.getCollageRadian();
                        activity1.collagePadding = activity1.gridView.getCollagePadding();
                        PolishGridView viewQueShotGridLayout = activity1.gridView;
                        // showBorder is set back to true and invalidate forces a redraw, so the
                        // grid outlines reappear once the panel closes; the text, sticker and
                        // background saves repeat this.
                        viewQueShotGridLayout.showBorder = true;
                        viewQueShotGridLayout.invalidate();
                        activity1.gridView.setTouchEnable(true);
                        activity1.aspectRatio = activity1.gridView.getAspectRatio();
                        // 1 is the value every save branch writes to currentMode when it returns
                        // to the main tools.
                        activity1.currentMode = 1;
                        break;
                    case R.id.imageViewCloseFilter:
                        activity1.refreshControls();
                        activity1.onBackPressed();
                        break;
                    case R.id.imageViewSaveFilter:
                        activity1.resetPanel();
                        activity1.toolsLayout.setVisibility(View.VISIBLE);
                        activity1.filterLayout.setVisibility(View.GONE);
                        activity1.bottomLayout.setVisibility(View.VISIBLE);
                        activity1.currentMode = 1;
                        break;
                    case R.id.imageViewCloseText:
                        activity1.refreshControls();
                        activity1.onBackPressed();
                        break;
                    case R.id.imageViewSaveText:
                        activity1.resetPanel();
                        activity1.toolsLayout.setVisibility(View.VISIBLE);
                        activity1.textLayout.setVisibility(View.GONE);
                        activity1.addTextLayout.setVisibility(View.GONE);
                        // Deselects any sticker the text panel left active, then hides the text
                        // controls as well as both text panels.
                        activity1.gridView.setHandlingSticker(null);
                        PolishGridView viewQueShotGridLayout4 = activity1.gridView;
                        viewQueShotGridLayout4.showBorder = true;
                        viewQueShotGridLayout4.invalidate();
                        activity1.textControls.setVisibility(View.GONE);
                        activity1.refreshControls();
                        activity1.currentMode = 1;
                        break;
                    case R.id.image_view_close_sticker:
                        activity1.refreshControls();
                        activity1.onBackPressed();
                        break;
                    case R.id.image_view_save_sticker:
                        activity1.resetPanel();
                        activity1.toolsLayout.setVisibility(View.VISIBLE);
                        activity1.stickerLayout.setVisibility(View.GONE);
                        activity1.stickerControls.setVisibility(View.GONE);
                        // Leaves the sticker panel reset to its list view, with the detail and add
                        // views hidden and touch on the grid enabled again.
                        activity1.gridView.setHandlingSticker(null);
                        activity1.addNewStickerView.setVisibility(View.GONE);
                        activity1.stickerDetailLayout.setVisibility(View.GONE);
                        activity1.stickerListLayout.setVisibility(View.VISIBLE);
                        activity1.refreshControls();
                        PolishGridView viewQueShotGridLayout2 = activity1.gridView;
                        viewQueShotGridLayout2.showBorder = true;
                        viewQueShotGridLayout2.invalidate();
                        activity1.gridView.setTouchEnable(true);
                        activity1.currentMode = 1;
                        activity1.stickerListLayout.setVisibility(View.VISIBLE);
                        activity1.bottomLayout.setVisibility(View.VISIBLE);
                        activity1.refreshControls();
                        break;
                    case R.id.imageViewClosebackground:
                        activity1.refreshControls();
                        activity1.onBackPressed();
                        break;
                    case R.id.imageViewSavebackground:
                        activity1.resetPanel();
                        activity1.toolsLayout.setVisibility(View.VISIBLE);
                        activity1.backgroundLayout.setVisibility(View.GONE);
                        activity1.bottomLayout.setVisibility(View.VISIBLE);
                        activity1.refreshControls();
                        PolishGridView viewQueShotGridLayout3 = activity1.gridView;
                        viewQueShotGridLayout3.showBorder = true;
                        viewQueShotGridLayout3.invalidate();
                        activity1.gridView.setTouchEnable(true);
                        // Records the grid's background in backgroundItem by
                        // getBackgroundResourceMode: 0 stores a solid color, 1 stores the drawable
                        // untiled, and any other mode stores the drawable with tiled set.
                        if (activity1.gridView.getBackgroundResourceMode() == 0) {
                            activity1.backgroundItem.isColor = true;
                            activity1.backgroundItem.tiled = false;
                            // The cast requires the grid background to be a ColorDrawable in mode
                            // 0; another drawable type would throw ClassCastException. The
                            // drawable is then nulled, so only colorValue describes the
                            // background.
                            activity1.backgroundItem.colorValue = ((ColorDrawable) activity1.gridView.getBackground()).getColor();
                            activity1.backgroundItem.drawable = null;
                        } else if (activity1.gridView.getBackgroundResourceMode() == 1) {
                            GradientAdapter.GradientItem gradientItem4 = activity1.backgroundItem;
                            gradientItem4.isColor = false;
                            gradientItem4.tiled = false;
                            gradientItem4.drawable = activity1.gridView.getBackground();
                        } else {
                            GradientAdapter.GradientItem gradientItem5 = activity1.backgroundItem;
                            gradientItem5.isColor = false;
                            gradientItem5.tiled = true;
                            gradientItem5.drawable = activity1.gridView.getBackground();
                        }
                        activity1.currentMode = 1;
                        break;
                }
            }
            break;
        }
    }
}
