/*
 * Routes clicks from many screens through one listener class: the action code fixed at
 * construction decides how the stored target is cast and which branch of onClick runs. The simple
 * actions close an activity, dismiss a dialog or return to the home screen. The list actions read
 * the clicked row's index from its holder, look the option up in the owning adapter, record it as
 * the activity's selectedTool and then switch on the int that p.e_2.c returns for that tool. The
 * collage branches share saved fields on the activity: the tab cases snapshot layout, ratio,
 * radian and padding, the background case snapshots the background, and case 21 writes them all
 * back. The editor branches toggle panels and menus and hand heavier work to EditorTask,
 * PolishEffectTask or a background thread.
 */
package app.feedback;

import app.collage.CollageTask;
import app.collage.EditorTask;
import app.collage.PolishEditorCallbacks;
import app.collage.PolishEffectTask;

import app.editor.dialog.AdjustDialogFragment;
import app.editor.dialog.BottomSheetFactory;
import app.editor.dialog.CropDialog;

import app.photo.task.TaskRunnable;

import app.polish.ui.CollageAdapter;
import app.polish.ui.CollageAdapter2;
import ui.ColorAdapter;
import app.polish.ui.EffectAdapter;
import app.polish.ui.FilterHolder;
import app.polish.ui.FilterItem;
import app.polish.ui.FilterOption;
import app.polish.ui.FrameViewHolder;
import app.polish.ui.ItemData;
import app.polish.ui.LayerItem;
import app.polish.ui.LayoutHolder;
import app.polish.ui.OptionPagerAdapter;
import app.polish.ui.OptionViewHolder;
import app.polish.ui.PatternViewHolder;
import app.polish.ui.ShadowOption;
import app.polish.ui.StyleOption;
import app.polish.ui.StyleViewHolder;
import app.polish.ui.TextureOption;

import util.BitmapHolder;

import app.callback.ActivityCallback;
import filter.FilterView;
import grid.QueShotGrid;
import u.m_2;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import java.util.ArrayList;

import jp.gartenia.android.photo_editor_pro.AboutActivity;
import jp.gartenia.android.photo_editor_pro.PrivacyActivityNew;
import jp.gartenia.android.photo_editor_pro.SisterAppsActivity;
import jp.gartenia.android.photo_editor_pro.activities.AlbumActivity;
import jp.gartenia.android.photo_editor_pro.activities.PhotoShareActivity;
import jp.gartenia.android.photo_editor_pro.activities.PolishCollageActivity;
import jp.gartenia.android.photo_editor_pro.activities.PolishEditorActivity;
import jp.gartenia.android.photo_editor_pro.activities.PolishHomeActivity;
import jp.gartenia.android.photo_editor_pro.layout.BlurLayout;
import jp.gartenia.android.photo_editor_pro.layout.SplashLayout;
import jp.gartenia.android.photo_editor_pro.R;

/**
 * One instance serves one click source, and the action and target pair cannot change after
 * construction, so a given listener always does the same thing. Any action outside 0 to 11 falls
 * into the default branch, which expects a SplashLayout.
 */
public final class MultiTargetClickListener implements View.OnClickListener {
    
    /**
     * Selects the branch of onClick and so also fixes the runtime type that target must have,
     * because every branch casts without checking. A wrong pairing is not caught here; it fails
     * with ClassCastException on the first click.
     */
    public final int action;
    /**
     * Held as Object so one class can carry an activity, a dialog, a view holder or a layout, and
     * it is kept alive for as long as the view keeps this listener.
     */
    public final Object target;

        /**
         * Nothing is validated: any int and any object are accepted, and a null target only fails
         * later, when a branch dereferences it.
         */
        public MultiTargetClickListener(int i, Object targetObject) {
            this.action = i;
            this.target = targetObject;
        }

        /**
         * Every case returns as soon as its work is done, so no case falls into the next one; the
         * view argument is never read, and all branches work from target alone.
         */
        @Override
        public final void onClick(View view) {
            final Object target = this.target;
            // Actions 0 to 5 act directly on an activity or a dialog, while 6 to 11 come from list
            // holders and reach their activity through the holder's owner or parent adapter.
            switch (action) {
                // Actions 0, 2 and 3 do nothing but finish their activity.
                case 0:
                    ((AboutActivity) target).finish();
                    return;
                case 1:
                    final PrivacyActivityNew privacyActivity = (PrivacyActivityNew) target;
                    // A Handler built without a looper binds to the thread running onClick, and a
                    // zero delay still queues DeferredTask behind the current message, so it runs
                    // after this click handler has returned rather than inside it.
                    new Handler().postDelayed(new DeferredTask(0, privacyActivity), 0);
                    return;
                case 2:
                    ((SisterAppsActivity) target).finish();
                    return;
                case 3:
                    ((AlbumActivity) target).finish();
                    return;
                case 4:
                    PhotoShareActivity photoShareActivity = (PhotoShareActivity) target;
                    // Starts the home screen from the share screen and then finishes the share
                    // screen, so the share screen does not stay in the back stack under the new
                    // activity.
                    Intent intent = new Intent(photoShareActivity, PolishHomeActivity.class);
                    intent.setFlags(67108864);
                    photoShareActivity.startActivity(intent);
                    photoShareActivity.finish();
                    return;
                case 5:
                    ((e.e_2) target).dismiss();
                    return;
                case 6:
                    final FilterHolder filterHolder = (FilterHolder) target;
                    // The int from c() is used directly as the index into the adapter's items and
                    // is stored as its selected row; an index past the end of the list makes get
                    // throw.
                    final int filterPosition = filterHolder.c();
                    final EffectAdapter filter = filterHolder.owner;
                    // The selection is written before the seek bar moves and before d() is called
                    // on the adapter, so any code reached through those calls that reads selected
                    // sees the new row.
                    filter.selected = filterPosition;
                    final FilterItem filterStateItem = (FilterItem) ((ArrayList) filter.items).get(filterPosition);
                    // Worked example of the mapping below: min 0, max 2 and value 1 give a
                    // midpoint of 1 and a step of (2 - 1) / 50 = 0.02, and 1 / 0.02 - 50 = 0;
                    // value 0 gives -50 and value 2 gives 50. The int cast truncates toward zero.
                    // When min equals max the step is zero, and if value also equals them, 0 / 0
                    // is NaN, which the cast turns into 0, so the bar lands on -50.
                    final PolishEditorActivity activity = (PolishEditorActivity) filter.items1;
                    // Maps the item's value from [min, max] onto the seek bar's -50..50 range
                    activity.degreeSeekBar.setCurrentDegrees((int) ((filterStateItem.value - filterStateItem.minValue) / ((filterStateItem.maxValue - ((filterStateItem.minValue + filterStateItem.maxValue) / 2.0f)) / 50.0f)) - 50);
                    filter.d();
                    return;
                case 7:
                    final LayoutHolder layoutHolder = (LayoutHolder) target;
                    final CollageAdapter2 adapter = layoutHolder.owner;
                    final PolishCollageActivity collageActivity = adapter.activity;
                    // Same index lookup as action 6, but against adapter.tools. The item's extra
                    // becomes selectedTool before the switch, so it stays set even when no case
                    // matches.
                    final int clickPosition = layoutHolder.c();
                    final ItemData clickedItem = (ItemData) adapter.items.get(clickPosition);
                    collageActivity.selectedTool = clickedItem.extra;

                    // Only the listed results do anything; any other value leaves the collage
                    // screen unchanged apart from selectedTool.
                    switch (p.e_2.c(collageActivity.selectedTool)) {
                        case 15:
                        	// Before the picker sheet opens, touch and grid selection on the
                        	// collage are switched off and open panels are closed. The sheet's
                        	// results go to an ActivityCallback with code 4 that is bound to this
                        	// activity.
                        	collageActivity.collageView.setTouchEnable(false);
                        	collageActivity.refreshControls();
                        	collageActivity.hideOpenPanels();
                        	collageActivity.collageView.setGridSelectionEnabled(false);
                        	collageActivity.pickerSheet = BottomSheetFactory.show(collageActivity);
                        	collageActivity.pickerSheet.resultListener = new ActivityCallback(4, collageActivity);
                            collageActivity.pickerPanel.setVisibility(View.VISIBLE);
                            collageActivity.toolList.setVisibility(View.GONE);
                            collageActivity.pickerHeader.setVisibility(View.VISIBLE);
                            collageActivity.pickerContainer.setVisibility(View.VISIBLE);
                        	break;
                        case 16: {
                            ArrayList backupDrawables = collageActivity.savedDrawables;
                            // Grid drawables are backed up only while the list is empty, so the
                            // first snapshot survives repeated taps. The list keeps grid order,
                            // which case 21 relies on when it writes the drawables back by index.
                            if (backupDrawables.isEmpty()) {
                                for (QueShotGrid grid : collageActivity.collageView.getQueShotGrids()) {
                                    backupDrawables.add(grid.drawable);
                                }
                            }
                            // The work itself runs in CollageTask with code 4, and refreshControls
                            // is called right after execute returns.
                            new CollageTask(collageActivity, 4).execute(new Void[0]);
                            collageActivity.refreshControls();
                            break;
                        }
                        // Restores the state captured by case 16 and by the panel cases 28, 34, 35
                        // and 36: layout first, then padding, radian and aspect ratio, then the
                        // grid drawables and finally the background.
                        case 21: {
                            ArrayList backupDrawables = collageActivity.savedDrawables;
                        	collageActivity.hideOpenPanels();
                        	collageActivity.layoutPanel.setVisibility(View.VISIBLE);
                        	collageActivity.toolList.setVisibility(8);
                        	collageActivity.layoutHeader.setVisibility(0);
                        	collageActivity.mainToolbar.setVisibility(8);
                        	// The saved layout is applied before padding and radian so that those
                        	// values land on the restored layout. In this listener the saved
                        	// layout fields are filled only by cases 28, 35 and 36.
                        	collageActivity.collageView.applyQueShotLayout(collageActivity.savedLayout);
                        	collageActivity.collageView.setCollagePadding(collageActivity.savedPadding);
                        	collageActivity.collageView.setCollageRadian(collageActivity.savedRadian);
                        	Point size = new Point();
                        	collageActivity.getWindowManager().getDefaultDisplay().getSize(size);
                        	// The ratio is passed both to the activity's applyAspectRatio and to
                        	// the collage view, and both receive the same saved value.
                        	collageActivity.applyAspectRatio(collageActivity.savedAspectRatio);
                            collageActivity.collageView.setAspectRatio(collageActivity.savedAspectRatio);
                            // Walks the backup by index and writes into the grid at the same
                            // index, so the grid list must be at least as long as the backup or
                            // get throws; an empty backup restores nothing.
                            for (int i = 0; i < backupDrawables.size(); i++) {
                                ((QueShotGrid) collageActivity.collageView.getQueShotGrids().get(i)).setDrawable((Drawable) backupDrawables.get(i));
                            }
                            // One invalidate after the loop requests a single redraw covering
                            // every grid that changed.
                            collageActivity.collageView.invalidate();
                            LayerItem layerItem = collageActivity.savedBackground;
                            // A colour background goes back as mode 0 with the stored int.
                            // Anything else uses mode 1 with the stored drawable, or reads value
                            // as a resource id when no drawable was kept. A gradient saved by case
                            // 34 has isColor false, so it also comes back through this second
                            // path.
                            if (layerItem.isColor) {
                                collageActivity.collageView.setBackgroundResourceMode(0);
                                collageActivity.collageView.setBackgroundColor(layerItem.value);
                            } else {
                                collageActivity.collageView.setBackgroundResourceMode(1);
                                if (layerItem.drawable != null) {
                                    collageActivity.collageView.setBackground(layerItem.drawable);
                                } else {
                                    collageActivity.collageView.setBackgroundResource(layerItem.value);
                                }
                            }
                        	collageActivity.refreshControls();
                            collageActivity.collageView.setGridSelectionEnabled(false);
                            collageActivity.collageView.setTouchEnable(false);
                        	collageActivity.layoutContainer.setVisibility(View.VISIBLE);
                            break;
                        }
                        // Cases 28, 35 and 36 differ only in which tab is shown first. All three
                        // snapshot the current layout, aspect ratio, radian and padding into the
                        // saved fields that case 21 writes back, then clear the selection of the
                        // collage and colour lists.
                        case 28: {
                        	collageActivity.showLayoutTab();
                        	collageActivity.hideOpenPanels();
                        	collageActivity.adjustPanel.setVisibility(View.VISIBLE);
                        	collageActivity.toolList.setVisibility(8);
                        	collageActivity.mainToolbar.setVisibility(8);
                        	// The snapshot is read from the live view after the tab and panel
                        	// changes above, so it records the collage as it stands when the panel
                        	// opens.
                        	collageActivity.savedLayout = collageActivity.collageView.getQueShotLayout();
                        	collageActivity.savedAspectRatio = collageActivity.collageView.getAspectRatio();
                        	collageActivity.savedRadian = collageActivity.collageView.getCollageRadian();
                        	collageActivity.savedPadding = collageActivity.collageView.getCollagePadding();
                        	collageActivity.collageList.a0(0);
                        	((CollageAdapter) collageActivity.collageList.getAdapter()).selectedIndex = -1;
                        	collageActivity.collageList.getAdapter().d();
                        	collageActivity.colorList.a0(0);
                        	((ColorAdapter) collageActivity.colorList.getAdapter()).selectedPosition = -1;
                        	collageActivity.colorList.getAdapter().d();
                        	// Touch and grid selection stay off while the adjust panel is open, as
                        	// in the other panel cases.
                        	collageActivity.collageView.setGridSelectionEnabled(false);
                        	collageActivity.collageView.setTouchEnable(false);
                        	collageActivity.refreshControls();
                        	break; }
                        case 34: {
                        	collageActivity.hideOpenPanels();
                        	collageActivity.backgroundPanel.setVisibility(View.VISIBLE);
                        	collageActivity.toolList.setVisibility(8);
                        	collageActivity.mainToolbar.setVisibility(8);
                        	collageActivity.collageView.setGridSelectionEnabled(false);
                        	collageActivity.collageView.setTouchEnable(false);
                        	collageActivity.refreshControls();
                        	// updateBackgroundPanel runs before the snapshot below. The snapshot
                        	// changes the single savedBackground object in place rather than
                        	// replacing it.
                        	collageActivity.updateBackgroundPanel();
                            // Mode 0 is read as a plain colour, so the cast to ColorDrawable
                            // throws if the background in that mode is any other drawable type.
                            if (collageActivity.collageView.getBackgroundResourceMode() == 0) {
                                LayerItem layerItem2 = collageActivity.savedBackground;
                                layerItem2.isColor = true;
                                layerItem2.isImage = false;
                                layerItem2.value = ((ColorDrawable) collageActivity.collageView.getBackground()).getColor();
                            } else if (collageActivity.collageView.getBackgroundResourceMode() == 2 || (collageActivity.collageView.getBackground() instanceof ColorDrawable)) {
                                LayerItem layerItem3 = collageActivity.savedBackground;
                                layerItem3.isImage = true;
                                layerItem3.isColor = false;
                                layerItem3.drawable = collageActivity.collageView.getBackground();
                            } else if (collageActivity.collageView.getBackground() instanceof GradientDrawable) {
                                LayerItem layerItem4 = collageActivity.savedBackground;
                                layerItem4.isImage = false;
                                layerItem4.isColor = false;
                                layerItem4.drawable = collageActivity.collageView.getBackground();
                            }
                            break; }
                        // Same steps as case 28, except that the border tab is shown.
                        case 35: {
                        	collageActivity.showBorderTab();
                        	collageActivity.hideOpenPanels();
                        	collageActivity.adjustPanel.setVisibility(View.VISIBLE);
                        	collageActivity.toolList.setVisibility(8);
                        	collageActivity.mainToolbar.setVisibility(8);
                        	collageActivity.savedLayout = collageActivity.collageView.getQueShotLayout();
                        	collageActivity.savedAspectRatio = collageActivity.collageView.getAspectRatio();
                        	collageActivity.savedRadian = collageActivity.collageView.getCollageRadian();
                        	collageActivity.savedPadding = collageActivity.collageView.getCollagePadding();
                        	collageActivity.collageList.a0(0);
                        	((CollageAdapter) collageActivity.collageList.getAdapter()).selectedIndex = -1;
                        	collageActivity.collageList.getAdapter().d();
                        	collageActivity.colorList.a0(0);
                        	((ColorAdapter) collageActivity.colorList.getAdapter()).selectedPosition = -1;
                        	collageActivity.colorList.getAdapter().d();
                        	collageActivity.collageView.setGridSelectionEnabled(false);
                        	collageActivity.collageView.setTouchEnable(false);
                        	collageActivity.refreshControls();
                        	break;
                        }
                        // Same steps as case 28, except that the ratio tab is shown.
                        case 36: {
                        	collageActivity.showRatioTab();
                        	collageActivity.hideOpenPanels();
                        	collageActivity.adjustPanel.setVisibility(View.VISIBLE);
                        	collageActivity.toolList.setVisibility(8);
                        	collageActivity.mainToolbar.setVisibility(8);
                        	collageActivity.savedLayout = collageActivity.collageView.getQueShotLayout();
                        	collageActivity.savedAspectRatio = collageActivity.collageView.getAspectRatio();
                        	collageActivity.savedRadian = collageActivity.collageView.getCollageRadian();
                        	collageActivity.savedPadding = collageActivity.collageView.getCollagePadding();
                        	collageActivity.collageList.a0(0);
                        	((CollageAdapter) collageActivity.collageList.getAdapter()).selectedIndex = -1;
                        	collageActivity.collageList.getAdapter().d();
                        	collageActivity.colorList.a0(0);
                        	((ColorAdapter) collageActivity.colorList.getAdapter()).selectedPosition = -1;
                        	collageActivity.colorList.getAdapter().d();
                        	collageActivity.collageView.setGridSelectionEnabled(false);
                        	collageActivity.collageView.setTouchEnable(false);
                        	collageActivity.refreshControls();
                        	break;
                        }
                        default:
                            break;
                    }
                    // Returns after the inner switch whichever tool was picked, so no collage
                    // click reaches the editor actions.
                    return;
                case 8:
                    final StyleViewHolder editorHolder = (StyleViewHolder) target;
                    final OptionPagerAdapter optionPagerAdapter = editorHolder.parent;
                    final PolishEditorActivity polishEditorActivity = optionPagerAdapter.editor;
                    // The option is looked up in the pager adapter's options list by the holder's
                    // c() value, and its position is recorded as selectedTool before dispatch.
                    final StyleOption styleOption = (StyleOption) optionPagerAdapter.options.get(editorHolder.c());
                    polishEditorActivity.selectedTool = styleOption.position;
                    // The three brush tools, results 1, 2 and 18, follow one recipe: prepare, show
                    // their panel and controls, clear the drawing state, hide extra panels, show
                    // the brush layout, rebuild the root constraints, then set drawing type 1, 2
                    // or 3 and refresh the layout.
                    switch (p.e_2.c(styleOption.position)) {
                        case 1: {
                            polishEditorActivity.prepareDrawing();
                            // Drawing is enabled here and disabled again a few lines below, so the
                            // editor leaves this step with drawing off; only the calls in between
                            // see it on.
                            polishEditorActivity.photoEditor.setDrawingEnabled(true);
                            polishEditorActivity.drawingPanel.setVisibility(View.VISIBLE);
                            polishEditorActivity.mainTools.setVisibility(View.GONE);
                            polishEditorActivity.styleMenu.setVisibility(View.GONE);
                            polishEditorActivity.optionsBar.setVisibility(View.GONE);
                            polishEditorActivity.drawingPanel.setVisibility(View.VISIBLE);
                            polishEditorActivity.drawingControls.setVisibility(View.VISIBLE);
                            polishEditorActivity.photoEditor.clearDrawingState();
                            polishEditorActivity.photoEditor.setDrawingEnabled(false);
                            polishEditorActivity.hideExtraPanels();
                            polishEditorActivity.setBrushLayoutVisible(true);
                            m_2 constraintSetBuilder = new m_2();
                            constraintSetBuilder.c(polishEditorActivity.rootLayout);
                            // Of the three d calls, the first and third tie the photo container to
                            // the root layout and the middle one ties it to drawingPanel. The
                            // painting and sketch cases pass their own panel in that middle call.
                            constraintSetBuilder.d(polishEditorActivity.photoContainer.getId(), 1, polishEditorActivity.rootLayout.getId(), 1);
                            constraintSetBuilder.d(polishEditorActivity.photoContainer.getId(), 4, polishEditorActivity.drawingPanel.getId(), 3);
                            constraintSetBuilder.d(polishEditorActivity.photoContainer.getId(), 2, polishEditorActivity.rootLayout.getId(), 2);
                            constraintSetBuilder.a(polishEditorActivity.rootLayout);
                            polishEditorActivity.photoEditor.setDrawingType(1);
                            polishEditorActivity.refreshLayout();
                            break;
                        }
                        case 2: {
                            polishEditorActivity.preparePainting();
                            polishEditorActivity.photoEditor.setDrawingEnabled(true);
                            polishEditorActivity.mainTools.setVisibility(View.GONE);
                            polishEditorActivity.paintingControls.setVisibility(View.VISIBLE);
                            polishEditorActivity.styleMenu.setVisibility(View.GONE);
                            polishEditorActivity.optionsBar.setVisibility(View.GONE);
                            polishEditorActivity.paintingPanel.setVisibility(View.VISIBLE);
                            polishEditorActivity.photoEditor.clearDrawingState();
                            polishEditorActivity.photoEditor.setDrawingEnabled(false);
                            polishEditorActivity.hideExtraPanels();
                            polishEditorActivity.setBrushLayoutVisible(true);
                            m_2 constraintSetBuilder2 = new m_2();
                            constraintSetBuilder2.c(polishEditorActivity.rootLayout);
                            constraintSetBuilder2.d(polishEditorActivity.photoContainer.getId(), 1, polishEditorActivity.rootLayout.getId(), 1);
                            constraintSetBuilder2.d(polishEditorActivity.photoContainer.getId(), 4, polishEditorActivity.paintingPanel.getId(), 3);
                            constraintSetBuilder2.d(polishEditorActivity.photoContainer.getId(), 2, polishEditorActivity.rootLayout.getId(), 2);
                            constraintSetBuilder2.a(polishEditorActivity.rootLayout);
                            polishEditorActivity.photoEditor.setDrawingType(2);
                            polishEditorActivity.refreshLayout();
                            break;
                        }
                        case 6:
                            // Results 6 and 17 hand their work to EditorTask with codes 20 and 16,
                            // then close the style menu and bring back the main tools.
                            new EditorTask(polishEditorActivity, 20).execute(new Void[0]);
                            polishEditorActivity.styleMenu.setVisibility(View.GONE);
                            polishEditorActivity.showMainTools();
                            break;
                        case 17:
                            new EditorTask(polishEditorActivity, 16).execute(new Void[0]);
                            polishEditorActivity.styleMenu.setVisibility(View.GONE);
                            polishEditorActivity.showMainTools();
                            break;
                        case 18:
                            // Unlike the draw and paint cases above, sketch leaves optionsBar as
                            // it is.
                            polishEditorActivity.prepareSketch();
                            polishEditorActivity.photoEditor.setDrawingEnabled(true);
                            polishEditorActivity.mainTools.setVisibility(View.GONE);
                            polishEditorActivity.styleMenu.setVisibility(View.GONE);
                            polishEditorActivity.sketchPanel.setVisibility(View.VISIBLE);
                            polishEditorActivity.sketchControls.setVisibility(View.VISIBLE);
                            polishEditorActivity.photoEditor.clearDrawingState();
                            polishEditorActivity.photoEditor.setDrawingEnabled(false);
                            polishEditorActivity.hideExtraPanels();
                            polishEditorActivity.setBrushLayoutVisible(true);
                            m_2 constraintSetBuilder3 = new m_2();
                            constraintSetBuilder3.c(polishEditorActivity.rootLayout);
                            constraintSetBuilder3.d(polishEditorActivity.photoContainer.getId(), 1, polishEditorActivity.rootLayout.getId(), 1);
                            constraintSetBuilder3.d(polishEditorActivity.photoContainer.getId(), 4, polishEditorActivity.sketchPanel.getId(), 3);
                            constraintSetBuilder3.d(polishEditorActivity.photoContainer.getId(), 2, polishEditorActivity.rootLayout.getId(), 2);
                            constraintSetBuilder3.a(polishEditorActivity.rootLayout);
                            polishEditorActivity.photoEditor.setDrawingType(3);
                            polishEditorActivity.refreshLayout();
                            break;
                    }
                    // Runs for every style choice, matched or not, so no sticker is left as the
                    // handled one after a style tap.
                    polishEditorActivity.photoView.setHandlingSticker(null);
                    return;
                case 9:
                    final OptionViewHolder optionViewHolder = (OptionViewHolder) target;
                    final OptionPagerAdapter pagerAdapter = optionViewHolder.parent;
                    final PolishEditorActivity editorActivity = pagerAdapter.editor;
                    // Reads the index by casting target a second time; it is the same object as
                    // optionViewHolder.
                    final FilterOption filterStateItem2 = (FilterOption) pagerAdapter.options.get(((OptionViewHolder) target).c());
                    editorActivity.selectedTool = filterStateItem2.position;
                    // Most results close the filter menu, show the main tools and start one
                    // EditorTask whose code depends on the result. Result 41 starts its task
                    // before showMainTools; the others start it after.
                    switch (p.e_2.c(filterStateItem2.position)) {
                        case 2:
                            editorActivity.filterMenu.setVisibility(View.GONE);
                            editorActivity.showMainTools();
                            new EditorTask(editorActivity, 14).execute(new Void[0]);
                            break;
                        case 23:
                            // Result 23 opens the filter panel and starts six EditorTask
                            // instances, in the order 10, 6, 9, 8, 7, 5, before making the filter
                            // controls visible.
                            editorActivity.hideExtraPanels();
                            editorActivity.filterPanel.setVisibility(View.VISIBLE);
                            new EditorTask(editorActivity, 10).execute(new Void[0]);
                            new EditorTask(editorActivity, 6).execute(new Void[0]);
                            new EditorTask(editorActivity, 9).execute(new Void[0]);
                            new EditorTask(editorActivity, 8).execute(new Void[0]);
                            new EditorTask(editorActivity, 7).execute(new Void[0]);
                            new EditorTask(editorActivity, 5).execute(new Void[0]);
                            editorActivity.filterControls.setVisibility(View.VISIBLE);
                            break;
                        case 31:
                            editorActivity.filterMenu.setVisibility(View.GONE);
                            editorActivity.showMainTools();
                            // The current bitmap reaches the next screen through the static
                            // BitmapHolder.current rather than the Intent, so it is assigned
                            // before startActivityForResult. Request code 900 is also used for the
                            // blur screen in action 11, so the code alone does not tell the two
                            // results apart.
                            BitmapHolder.bitmap = editorActivity.photoView.getCurrentBitmap();
                            editorActivity.startActivityForResult(new Intent(editorActivity, SplashLayout.class), 900);
                            // The two numbers are the animation resource ids passed to
                            // overridePendingTransition; the blur launch uses the same pair.
                            editorActivity.overridePendingTransition(R.anim.enter, R.anim.exit);
                            break;
                        case 39:
                            editorActivity.filterMenu.setVisibility(View.GONE);
                            editorActivity.showMainTools();
                            new EditorTask(editorActivity, 21).execute(new Void[0]);
                            break;
                        case 40:
                            editorActivity.filterMenu.setVisibility(View.GONE);
                            editorActivity.showMainTools();
                            new EditorTask(editorActivity, 3).execute(new Void[0]);
                            break;
                        case 41:
                            editorActivity.filterMenu.setVisibility(View.GONE);
                            new EditorTask(editorActivity, 13).execute(new Void[0]);
                            editorActivity.showMainTools();
                            break;
                        case 42:
                            editorActivity.filterMenu.setVisibility(View.GONE);
                            editorActivity.showMainTools();
                            new EditorTask(editorActivity, 4).execute(new Void[0]);
                            break;
                        case 43:
                            editorActivity.filterMenu.setVisibility(View.GONE);
                            editorActivity.showMainTools();
                            new EditorTask(editorActivity, 22).execute(new Void[0]);
                            break;
                    }
                    // As in action 8, the handled sticker is cleared after any filter choice.
                    editorActivity.photoView.setHandlingSticker(null);
                    return;
                case 10:
                    final PatternViewHolder patternHolder = (PatternViewHolder) target;
                    final OptionPagerAdapter patternAdapter = patternHolder.parent;
                    final PolishEditorActivity patternEditor = patternAdapter.editor;
                    // Texture results 7, 8, 9, 10 and 14 map to PolishEffectTask modes 0, 3, 2, 1
                    // and 4, and each one hides the texture menu first.
                    final TextureOption textureOptionTap = (TextureOption) patternAdapter.options.get(patternHolder.c());
                    patternEditor.selectedTool = textureOptionTap.position;
                    switch (p.e_2.c(textureOptionTap.position)) {
                        case 7:
                            patternEditor.textureMenu.setVisibility(8);
                            new PolishEffectTask(patternEditor, 0).execute(new Void[0]);
                            break;
                        case 8:
                            patternEditor.textureMenu.setVisibility(8);
                            new PolishEffectTask(patternEditor, 3).execute(new Void[0]);
                            break;
                        case 9:
                            patternEditor.textureMenu.setVisibility(8);
                            new PolishEffectTask(patternEditor, 2).execute(new Void[0]);
                            break;
                        case 10:
                            patternEditor.textureMenu.setVisibility(8);
                            new PolishEffectTask(patternEditor, 1).execute(new Void[0]);
                            break;
                        case 14:
                            patternEditor.textureMenu.setVisibility(8);
                            new PolishEffectTask(patternEditor, 4).execute(new Void[0]);
                            break;
                    }
                    patternEditor.photoView.setHandlingSticker(null);
                    return;
                case 11:
                    final FrameViewHolder frameHolder = (FrameViewHolder) target;
                    final OptionPagerAdapter frameAdapter = frameHolder.parent;
                    final PolishEditorActivity frameEditor = frameAdapter.editor;
                    // Results 22, 24 and 26 slide up the filter, style or texture menu while
                    // hiding the other two. Every other result hides all three menus before doing
                    // its own work.
                    final ShadowOption shadowOptionTap = (ShadowOption) frameAdapter.options.get(frameHolder.c());
                    frameEditor.selectedTool = shadowOptionTap.position;
                    switch (p.e_2.c(shadowOptionTap.position)) {
                        // Hiding all three submenus first means no menu stays open behind the task
                        // or dialog that follows.
                        case 4: {
                            frameEditor.textureMenu.setVisibility(8);
                            frameEditor.filterMenu.setVisibility(8);
                            frameEditor.styleMenu.setVisibility(8);
                            new EditorTask(frameEditor, 19).execute(new Void[0]);
                            frameEditor.showMainTools();
                            break;
                        }
                        case 5: {
                            frameEditor.textureMenu.setVisibility(8);
                            frameEditor.filterMenu.setVisibility(8);
                            frameEditor.styleMenu.setVisibility(8);
                            Bitmap currentBitmap = frameEditor.photoView.getCurrentBitmap();
                            AdjustDialogFragment adjustDialogFragment = new AdjustDialogFragment();
                            // The dialog receives the current bitmap and uses the editor as its
                            // listener, and both are set before R is called.
                            adjustDialogFragment.sourceBitmap = currentBitmap;
                            adjustDialogFragment.editorListener = frameEditor;
                            adjustDialogFragment.R(frameEditor.s(), "HSlFragment");
                            frameEditor.showMainTools();
                            break;
                        }
                        case 15:
                            frameEditor.hideExtraPanels();
                            frameEditor.prepareOverlay();
                            frameEditor.photoView.setControlsEnabled(false);
                            // Uses the same picker sheet as the collage's case 15, but results
                            // come back through PolishEditorCallbacks, and the main tools slide
                            // down as the picker panel slides up.
                            frameEditor.pickerDialog = BottomSheetFactory.show(frameEditor);
                            frameEditor.pickerDialog.resultListener = new PolishEditorCallbacks(frameEditor);
                            frameEditor.viewSlideDown(frameEditor.mainTools);
                            frameEditor.viewSlideUp(frameEditor.pickerPanel);
                            frameEditor.textureMenu.setVisibility(8);
                            frameEditor.filterMenu.setVisibility(8);
                            frameEditor.styleMenu.setVisibility(8);
                            frameEditor.pickerControls.setVisibility(0);
                            break;
                        case 16: {
                            frameEditor.textureMenu.setVisibility(8);
                            frameEditor.filterMenu.setVisibility(8);
                            frameEditor.styleMenu.setVisibility(8);
                            frameEditor.hideExtraPanels();
                            // Unlike the neighbouring task cases, this one does not call
                            // showMainTools.
                            new EditorTask(frameEditor, 17).execute(new Void[0]);
                            break;
                        }
                        case 19:
                            frameEditor.textureMenu.setVisibility(8);
                            frameEditor.filterMenu.setVisibility(8);
                            frameEditor.styleMenu.setVisibility(8);
                            Bitmap currentBitmap2 = frameEditor.photoView.getCurrentBitmap();
                            CropDialog cropDialog = new CropDialog();
                            // Mirrors result 5: the crop dialog takes the current bitmap and the
                            // editor as its crop listener, with a different string argument to R.
                            cropDialog.bitmapToCrop = currentBitmap2;
                            cropDialog.cropListener = frameEditor;
                            cropDialog.R(frameEditor.s(), "CropFragment");
                            frameEditor.showMainTools();
                            break;
                        case 20:
                            frameEditor.textureMenu.setVisibility(8);
                            frameEditor.filterMenu.setVisibility(8);
                            frameEditor.styleMenu.setVisibility(8);
                            frameEditor.showMainTools();
                            Bitmap scaledBitmap = frameEditor.photoView.getCurrentBitmap();
                            // With no bitmap, nothing is started and selectedTool is set back to
                            // 1. Otherwise the loading state is shown first, and then TaskRunnable
                            // runs on a new thread. Its Handler is bound to the main looper, so
                            // anything it posts through that Handler runs on the UI thread, and
                            // its ResultCallback with code 1 is bound to the editor.
                            if (scaledBitmap != null) {
                                frameEditor.showLoading(true);
                                final ResultCallback resultCallback = new ResultCallback(1, frameEditor);
                                final Handler scaleHandler = new Handler(Looper.getMainLooper());
                                new Thread(new TaskRunnable(scaledBitmap, scaleHandler, resultCallback, 0)).start();
                                break;
                            } else {
                                frameEditor.selectedTool = 1;
                                break;
                            }
                        case 21: {
                            frameEditor.hideExtraPanels();
                            frameEditor.prepareOverlay();
                            frameEditor.photoView.setControlsEnabled(false);
                            frameEditor.textureMenu.setVisibility(8);
                            frameEditor.filterMenu.setVisibility(8);
                            frameEditor.styleMenu.setVisibility(8);
                            frameEditor.stickerControls.setVisibility(View.VISIBLE);
                            frameEditor.stickerContainer.setVisibility(View.VISIBLE);

                            // Entering the sticker tool empties the list that getStickers returns
                            // and drops the handled sticker, but only when stickers exist.
                            if (!frameEditor.photoView.getStickers().isEmpty()) {
                                frameEditor.photoView.getStickers().clear();
                                frameEditor.photoView.setHandlingSticker(null);
                            }
                            frameEditor.viewSlideDown(frameEditor.mainTools);
                            frameEditor.viewSlideUp(frameEditor.stickerPanel);
                            break;
                        }
                        case 22: {
                            frameEditor.textureMenu.setVisibility(8);
                            frameEditor.styleMenu.setVisibility(8);
                            // viewSlideUp is used only for the menu being opened, while the other
                            // two are hidden directly.
                            frameEditor.viewSlideUp(frameEditor.filterMenu);
                            break;
                        }
                        case 24: {
                            frameEditor.textureMenu.setVisibility(8);
                            frameEditor.filterMenu.setVisibility(8);
                            frameEditor.viewSlideUp(frameEditor.styleMenu);
                            break;
                        }
                        case 26: {
                            frameEditor.viewSlideUp(frameEditor.textureMenu);
                            frameEditor.filterMenu.setVisibility(8);
                            frameEditor.styleMenu.setVisibility(8);
                            break;
                        }
                        case 27:
                            frameEditor.hideExtraPanels();
                            frameEditor.prepareEffect();
                            frameEditor.textureMenu.setVisibility(8);
                            frameEditor.filterMenu.setVisibility(8);
                            frameEditor.styleMenu.setVisibility(8);
                            frameEditor.viewSlideDown(frameEditor.mainTools);
                            frameEditor.viewSlideUp(frameEditor.effectPanel);
                            // The seek bar starts at 0, the centre of the -50..50 scale that
                            // action 6 writes to.
                            frameEditor.degreeSeekBar.setCurrentDegrees(0);
                            // A new EffectAdapter is built on every entry. The field and the list
                            // both point at it, and the filter view is then configured from its
                            // buildEffectString.
                            EffectAdapter effectAdapter = frameEditor.effectAdapter = new EffectAdapter(frameEditor.getApplicationContext(), frameEditor);
                            frameEditor.effectList.setAdapter(effectAdapter);
                            ((FilterView) frameEditor.photoEditor.filterView).setFilterWithConfig(frameEditor.effectAdapter.buildEffectString());
                            break;
                        case 28: {
                            frameEditor.textureMenu.setVisibility(8);
                            frameEditor.filterMenu.setVisibility(8);
                            frameEditor.styleMenu.setVisibility(8);
                            new EditorTask(frameEditor, 15).execute(new Void[0]);
                            frameEditor.showMainTools();
                            break;
                        }
                        case 29: {
                            frameEditor.textureMenu.setVisibility(8);
                            frameEditor.filterMenu.setVisibility(8);
                            frameEditor.styleMenu.setVisibility(8);
                            new EditorTask(frameEditor, 18).execute(new Void[0]);
                            frameEditor.showMainTools();
                            break;
                        }
                        case 44:
                            frameEditor.textureMenu.setVisibility(8);
                            frameEditor.filterMenu.setVisibility(8);
                            frameEditor.styleMenu.setVisibility(8);
                            frameEditor.showMainTools();
                            BitmapHolder.bitmap = frameEditor.photoView.getCurrentBitmap();
                            // Same hand-off as the splash launch in action 9: the bitmap goes
                            // through BitmapHolder.current, with request code 900 and the same
                            // transition ids.
                            frameEditor.startActivityForResult(new Intent(frameEditor, BlurLayout.class), 900);
                            frameEditor.overridePendingTransition(R.anim.enter, R.anim.exit);
                            break;
                    }
                    frameEditor.photoView.setHandlingSticker(null);
                    return;
                default:
                    // Any action not listed above lands here and treats target as a SplashLayout,
                    // so an unexpected action code throws ClassCastException unless the target
                    // really is one.
                    final SplashLayout splashLayout = (SplashLayout) target;
                    // The shape icon and label take one colour resource, while the brush and
                    // eraser icons and labels both take another; after that the shape list is made
                    // visible.
                    splashLayout.shapeIcon.setColorFilter(z.e_2.a(splashLayout, 2131100100));
                    splashLayout.brushIcon.setColorFilter(z.e_2.a(splashLayout, 2131100297));
                    splashLayout.eraserIcon.setColorFilter(z.e_2.a(splashLayout, 2131100297));
                    splashLayout.shapeLabel.setTextColor(z.e_2.a(splashLayout, 2131100100));
                    splashLayout.brushLabel.setTextColor(z.e_2.a(splashLayout, 2131100297));
                    splashLayout.eraserLabel.setTextColor(z.e_2.a(splashLayout, 2131100297));
                    splashLayout.shapeList.setVisibility(View.VISIBLE);
                    // Rebuilds the static splash bitmap from the static source bitmap, so the
                    // reset affects every user of these statics, not only this instance.
                    SplashLayout.splashBitmap = SplashLayout.createSplashBitmap(SplashLayout.sourceBitmap);
                    SplashLayout.splashView.resetState();
                    // Scale is set to 1.0f before updateMatrix, so the matrix is rebuilt from the
                    // reset scale; the refresh and redraw come after both.
                    SplashLayout.splashView.scale = 1.0f;
                    SplashLayout.splashView.updateMatrix();
                    SplashLayout.splashView.refreshBitmap();
                    SplashLayout.splashView.redraw();
                    // Undo history is emptied last, so undo cannot step back to states from before
                    // the bitmap was rebuilt.
                    SplashLayout.undoHistory.clear();
                    return;
            }
        }
}
