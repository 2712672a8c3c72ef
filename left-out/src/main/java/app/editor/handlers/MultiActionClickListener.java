/*
 * Routes one click to one of four actions, where the mode picks both the action and the runtime
 * type the stored target must have. The target is a Dialog to dismiss, a PolishHomeActivity that
 * opens settings, a collage tool view holder, or an adjust tool view holder. For the two holder
 * modes, the tool type is read from the holder's adapter list, stored as the activity's
 * currentTool, and mapped through AssetPaths.indexOf to a branch. The collage branches share saved
 * state on PolishCollageActivity. Opening the layout panel (27, 34, 35) captures layout, ratio,
 * radian and padding, opening the background panel (33) captures the background, and index 20
 * writes those saved values back into the grid.
 */
package app.editor.handlers;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

import app.editor.adapter.AdjustToolAdapter;
import app.editor.adapter.CollageToolAdapter;
import app.editor.adapter.CropRatioAdapter;
import app.editor.adapter.FilterAdapter3;
import app.editor.adapter.GradientAdapter;
import app.ratio.DialogBuilder;
import grid.CollageGridItem;
import jp.gartenia.android.photo_editor_pro.activities.PolishCollageActivity;
import jp.gartenia.android.photo_editor_pro.activities.PolishEditorActivity;
import jp.gartenia.android.photo_editor_pro.activities.PolishHomeActivity;
import jp.gartenia.android.photo_editor_pro.activities.PolishSettingsActivity;
import jp.gartenia.android.photo_editor_pro.polish.PolishGridView;
import util.AssetPaths;

public final class MultiActionClickListener implements View.OnClickListener {

    /**
     * Object of the type that mode requires; a mismatched type throws ClassCastException at the
     * cast when clicked.
     */
    public final Object target;
    public final int mode;

    public MultiActionClickListener(final Object target, final int mode) {
        this.mode = mode;
        this.target = target;
    }

    // mode selects both the action and the type of the wrapped target
    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0: {
                Dialog bottomSheetDialog = (Dialog) target;
                bottomSheetDialog.dismiss();
                break;
            }
            case 1: {
                PolishHomeActivity homeActivity = (PolishHomeActivity) target;
                homeActivity.startActivity(new Intent(homeActivity, PolishSettingsActivity.class));
                break;

            }
            case 2: {
                CollageToolAdapter.ToolViewHolder holder = (CollageToolAdapter.ToolViewHolder) target;
                CollageToolAdapter adapter = holder.adapter;
                CollageToolAdapter.ToolListener toolListener = adapter.listener;
                // Tool type of the adapter entry at the index returned by holder.f(). The
                // adapter's listener must be the PolishCollageActivity, because it is cast to that
                // type below.
                int f = adapter.tools.get(holder.f()).type;

                PolishCollageActivity collageActivity = (PolishCollageActivity) toolListener;
                // currentTool is set before dispatch, so it changes even when the index matches no
                // case below.
                collageActivity.currentTool = f;

                int toolIndex = AssetPaths.indexOf(f);
                switch (toolIndex) {
                    case 15:
                        // Sticker tool. Grid touch and the selection outline are turned off, a
                        // sticker dialog is shown with a CollageStickerListener attached, and the
                        // sticker panel and toolbar replace the tools layout.
                        collageActivity.gridView.setTouchEnable(false);
                        collageActivity.refreshControls();
                        collageActivity.prepareToolPanel();
                        collageActivity.gridView.selectionVisible = false;
                        collageActivity.gridView.invalidate();
                        collageActivity.stickerDialog = DialogBuilder.show(collageActivity);
                        collageActivity.stickerDialog.listener = new CollageStickerListener(collageActivity);
                        collageActivity.stickerPanel.setVisibility(0);
                        collageActivity.toolsLayout.setVisibility(8);
                        collageActivity.stickerToolbar.setVisibility(0);
                        collageActivity.stickerOptions.setVisibility(0);
                        break;
                    case 16:
                        // Grid images are snapshotted only while savedGridImages is empty.
                        // Repeated clicks therefore keep the first snapshot instead of appending
                        // duplicates.
                        if (collageActivity.savedGridImages.isEmpty()) {
                            for (CollageGridItem gridItem : collageActivity.gridView.getQueShotGrids()) {
                                collageActivity.savedGridImages.add(gridItem.image);
                            }
                        }
                        collageActivity.new GridImagesTask().execute();
                        collageActivity.refreshControls();
                        break;
                    case 20:
                        // Restores the layout values saved when the layout panel was opened
                        collageActivity.prepareToolPanel();
                        collageActivity.topToolbar.setVisibility(0);
                        collageActivity.toolsLayout.setVisibility(8);
                        collageActivity.bottomToolbar.setVisibility(0);
                        collageActivity.optionsLayout.setVisibility(8);
                        collageActivity.gridView.applyLayout(collageActivity.savedLayout);
                        collageActivity.gridView.setCollagePadding(collageActivity.savedPadding);
                        collageActivity.gridView.setCollageRadian(collageActivity.savedRadian);
                        collageActivity.getWindowManager().getDefaultDisplay().getSize(new Point());
                        collageActivity.applyAspectRatio(collageActivity.savedAspectRatio);
                        collageActivity.gridView.setAspectRatio(collageActivity.savedAspectRatio);
                        // Images are put back by position, so savedGridImages must not hold more
                        // entries than the grid has cells. With 3 saved images and 4 cells, cells
                        // 0 to 2 get images and cell 3 keeps its own.
                        for (int i = 0; i < collageActivity.savedGridImages.size(); i++) {
                            collageActivity.gridView.getQueShotGrids().get(i).setImage(collageActivity.savedGridImages.get(i));
                        }
                        collageActivity.gridView.invalidate();
                        // A saved plain color restores background mode 0 with that color.
                        // Otherwise mode 1 is used with the saved drawable, or, when no drawable
                        // was saved, colorValue is passed as a background resource.
                        if (collageActivity.savedBackground.isColor) {
                            collageActivity.gridView.setBackgroundResourceMode(0);
                            collageActivity.gridView.setBackgroundColor(collageActivity.savedBackground.colorValue);
                        } else {
                            collageActivity.gridView.setBackgroundResourceMode(1);
                            GradientAdapter.GradientItem gradientItem = collageActivity.savedBackground;
                            if (gradientItem.drawable != null) {
                                collageActivity.gridView.setBackground(gradientItem.drawable);
                            } else {
                                collageActivity.gridView.setBackgroundResource(gradientItem.colorValue);
                            }
                        }
                        collageActivity.refreshControls();
                        PolishGridView polishGridView = collageActivity.gridView;
                        // After the restore, the selection stays hidden, touch is disabled and the
                        // action layout is shown.
                        polishGridView.selectionVisible = false;
                        polishGridView.invalidate();
                        collageActivity.gridView.setTouchEnable(false);
                        collageActivity.actionLayout.setVisibility(0);
                        break;
                    case 27:
                        // Fall-through lets 27, 35 and 34 share the panel-opening code. The index
                        // guards make each entry select only its own tab: index 27 calls
                        // selectLayoutTab and skips both guarded calls.
                        collageActivity.selectLayoutTab();
                        /* fall through */
                    case 35:
                        if (toolIndex == 35) {
                            collageActivity.selectRatioTab();
                        }
                        /* fall through */
                    case 34:
                        if (toolIndex == 34) {
                            collageActivity.selectMarginTab();
                        }
                        // Saves the current layout so it can be restored later
                        collageActivity.prepareToolPanel();
                        collageActivity.layoutPanel.setVisibility(0);
                        collageActivity.toolsLayout.setVisibility(8);
                        collageActivity.optionsLayout.setVisibility(8);
                        // These are the values that index 20 restores, so they are captured again
                        // each time the layout panel opens.
                        collageActivity.savedLayout = collageActivity.gridView.getQueShotLayout();
                        collageActivity.savedAspectRatio = collageActivity.gridView.getAspectRatio();
                        collageActivity.savedRadian = collageActivity.gridView.getCollageRadian();
                        collageActivity.savedPadding = collageActivity.gridView.getCollagePadding();
                        // Both the layout and ratio lists are reset: on each, f0(0) is called,
                        // selectedIndex becomes -1 and a.b() is called. The adapters must be a
                        // FilterAdapter3 and a CropRatioAdapter for the casts to succeed.
                        collageActivity.layoutRecyclerView.f0(0);
                        ((FilterAdapter3) collageActivity.layoutRecyclerView.getAdapter()).selectedIndex = -1;
                        collageActivity.layoutRecyclerView.getAdapter().a.b();
                        collageActivity.ratioRecyclerView.f0(0);
                        ((CropRatioAdapter) collageActivity.ratioRecyclerView.getAdapter()).selectedIndex = -1;
                        collageActivity.ratioRecyclerView.getAdapter().a.b();
                        PolishGridView polishGridView2 = collageActivity.gridView;
                        polishGridView2.selectionVisible = false;
                        polishGridView2.invalidate();
                        collageActivity.gridView.setTouchEnable(false);
                        collageActivity.refreshControls();
                        break;
                    case 33:
                        collageActivity.prepareToolPanel();
                        collageActivity.backgroundPanel.setVisibility(0);
                        collageActivity.toolsLayout.setVisibility(8);
                        collageActivity.optionsLayout.setVisibility(8);
                        PolishGridView polishGridView3 = collageActivity.gridView;
                        polishGridView3.selectionVisible = false;
                        polishGridView3.invalidate();
                        collageActivity.gridView.setTouchEnable(false);
                        collageActivity.refreshControls();
                        collageActivity.prepareBackgroundPanel();
                        // Captures the current background into savedBackground for a later
                        // restore. Mode 0 assumes a ColorDrawable background and stores its color
                        // as untiled. Otherwise, mode 2 or any ColorDrawable is stored as a tiled
                        // drawable, and a GradientDrawable as untiled. Because of the branch
                        // order, a ColorDrawable outside mode 0 is marked tiled, and any other
                        // background leaves savedBackground unchanged.
                        if (collageActivity.gridView.getBackgroundResourceMode() == 0) {
                            collageActivity.savedBackground.isColor = true;
                            collageActivity.savedBackground.tiled = false;
                            collageActivity.savedBackground.colorValue = ((ColorDrawable) collageActivity.gridView.getBackground()).getColor();
                        } else if (collageActivity.gridView.getBackgroundResourceMode() == 2 || (collageActivity.gridView.getBackground() instanceof ColorDrawable)) {
                            collageActivity.savedBackground.isColor = false;
                            GradientAdapter.GradientItem item = collageActivity.savedBackground;
                            item.tiled = true;
                            item.drawable = collageActivity.gridView.getBackground();
                        } else if (collageActivity.gridView.getBackground() instanceof GradientDrawable) {
                            collageActivity.savedBackground.isColor = false;
                            GradientAdapter.GradientItem item = collageActivity.savedBackground;
                            item.tiled = false;
                            item.drawable = collageActivity.gridView.getBackground();
                        }
                        break;
                }
                break;
            }
            default: {
                AdjustToolAdapter.AdjustViewHolder holder = (AdjustToolAdapter.AdjustViewHolder) target;
                AdjustToolAdapter adapter = holder.adapter;
                AdjustToolAdapter.AdjustCallback callback = adapter.listener;
                // The adapter's callback must be a PolishEditorActivity, since it is cast below;
                // the tool type comes from the entry at the index holder.f() returns.
                int f = adapter.items.get(holder.f()).type;

                PolishEditorActivity editorActivity = (PolishEditorActivity) callback;

                editorActivity.currentTool = f;
                // Indices 7, 8, 9, 10 and 14 each hide the tools layout and execute their own task
                // constructed with true. Any other index only records currentTool.
                switch (AssetPaths.indexOf(f)) {
                    case 7:
                        editorActivity.toolsLayout.setVisibility(8);
                        editorActivity.new ToolSevenTask(true).execute(new Void[0]);
                        break;
                    case 8:
                        editorActivity.toolsLayout.setVisibility(8);
                        editorActivity.new ToolEightTask(true).execute(new Void[0]);
                        break;
                    case 9:
                        editorActivity.toolsLayout.setVisibility(8);
                        editorActivity.new ToolNineTask(true).execute(new Void[0]);
                        break;
                    case 10:
                        editorActivity.toolsLayout.setVisibility(8);
                        editorActivity.new ToolTenTask(true).execute(new Void[0]);
                        break;
                    case 14:
                        editorActivity.toolsLayout.setVisibility(8);
                        editorActivity.new ToolFourteenTask(true).execute(new Void[0]);
                        break;
                }
                // Runs for every index, clearing the handled sticker after the tool choice.
                editorActivity.polishView.setHandlingSticker(null);

                break;
            }
        }
    }
}
