/*
 * Routes clicks from many screens through one listener class: the action code fixed at
 * construction decides how the stored target is cast and which branch of onClick runs. The simple
 * actions close an activity, dismiss a dialog or return to the home screen. The list actions read
 * the clicked row's index from its holder, look the option up in the owning adapter, record it as
 * the activity's selectedTool and then switch on the int that EnumOrdinals.ordinalOf returns for that tool. The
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
import app.polish.ui.AspectRatioAdapter;
import app.polish.ui.CollageMenuAdapter;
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
import gl.FilterView;
import grid.QueShotGrid;
import androidx.constraintlayout.widget.ConstraintSet;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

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
import util.EnumOrdinals;

/**
 * One instance serves one click source, and the action and target pair cannot change after
 * construction, so a given listener always does the same thing. An action outside 0 to 11 does
 * nothing (the orphaned SplashLayout branch is in left-out/).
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
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    photoShareActivity.startActivity(intent);
                    photoShareActivity.finish();
                    return;
                case 5:
                    ((Dialog) target).dismiss();
                    return;
                case 6:
                    final FilterHolder filterHolder = (FilterHolder) target;
                    // The adapter position is used directly as the index into the adapter's items and
                    // is stored as its selected row; an index past the end of the list makes get
                    // throw.
                    final int filterPosition = filterHolder.getAdapterPosition();
                    if (filterPosition == RecyclerView.NO_POSITION) {
                        return;
                    }
                    final EffectAdapter filter = filterHolder.owner;
                    // The selection is written before the seek bar moves and before notifyDataSetChanged is called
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
                    activity.rotateBar.setCurrentDegrees((int) ((filterStateItem.value - filterStateItem.minValue) / ((filterStateItem.maxValue - ((filterStateItem.minValue + filterStateItem.maxValue) / 2.0f)) / 50.0f)) - 50);
                    filter.notifyDataSetChanged();
                    return;
                case 7:
                    final LayoutHolder layoutHolder = (LayoutHolder) target;
                    final CollageMenuAdapter adapter = layoutHolder.owner;
                    final PolishCollageActivity collageActivity = adapter.activity;
                    // Same index lookup as action 6, but against adapter.tools. The item's extra
                    // becomes selectedTool before the switch, so it stays set even when no case
                    // matches.
                    final int clickPosition = layoutHolder.getAdapterPosition();
                    final ItemData clickedItem = (ItemData) adapter.items.get(clickPosition);
                    collageActivity.editState = clickedItem.extra;

                    // Only the listed results do anything; any other value leaves the collage
                    // screen unchanged apart from selectedTool.
                    switch (EnumOrdinals.ordinalOf(collageActivity.editState)) {
                        case 15:
                        	// Before the picker sheet opens, touch and grid selection on the
                        	// collage are switched off and open panels are closed. The sheet's
                        	// results go to an ActivityCallback with code 4 that is bound to this
                        	// activity.
                        	collageActivity.gridView.setTouchEnable(false);
                        	collageActivity.constrainStickerBelowTop();
                        	collageActivity.hideExtraPanel();
                        	collageActivity.gridView.setGridSelectionEnabled(false);
                        	collageActivity.bottomSheetFactory = BottomSheetFactory.show(collageActivity);
                        	collageActivity.bottomSheetFactory.listener = new ActivityCallback(4, collageActivity);
                            collageActivity.stickerBottomPanel.setVisibility(View.VISIBLE);
                            collageActivity.mainMenuRecycler.setVisibility(View.GONE);
                            collageActivity.stickerEditPanel.setVisibility(View.VISIBLE);
                            collageActivity.hintLayout.setVisibility(View.VISIBLE);
                        	break;
                        case 16: {
                            ArrayList backupDrawables = collageActivity.stickerDrawables;
                            // Grid drawables are backed up only while the list is empty, so the
                            // first snapshot survives repeated taps. The list keeps grid order,
                            // which case 21 relies on when it writes the drawables back by index.
                            if (backupDrawables.isEmpty()) {
                                for (QueShotGrid grid : collageActivity.gridView.getQueShotGrids()) {
                                    backupDrawables.add(grid.drawable);
                                }
                            }
                            // The work itself runs in CollageTask with code 4, and constrainStickerBelowTop
                            // is called right after execute returns.
                            new CollageTask(collageActivity, 4).execute(new Void[0]);
                            collageActivity.constrainStickerBelowTop();
                            break;
                        }
                        // Restores the state captured by case 16 and by the panel cases 28, 34, 35
                        // and 36: layout first, then padding, radian and aspect ratio, then the
                        // grid drawables and finally the background.
                        case 21: {
                            ArrayList backupDrawables = collageActivity.stickerDrawables;
                        	collageActivity.hideExtraPanel();
                        	collageActivity.stickerTopPanel.setVisibility(View.VISIBLE);
                        	collageActivity.mainMenuRecycler.setVisibility(View.GONE);
                        	collageActivity.seekPanel.setVisibility(View.VISIBLE);
                        	collageActivity.subMenuRecycler.setVisibility(View.GONE);
                        	// The saved layout is applied before padding and radian so that those
                        	// values land on the restored layout. In this listener the saved
                        	// layout fields are filled only by cases 28, 35 and 36.
                        	collageActivity.gridView.updateLayout(collageActivity.queShotLayout);
                        	collageActivity.gridView.setCollagePadding(collageActivity.collagePadding);
                        	collageActivity.gridView.setCollageRadian(collageActivity.collageRadian);
                        	Point size = new Point();
                        	collageActivity.getWindowManager().getDefaultDisplay().getSize(size);
                        	// The ratio is passed both to the activity's onSelected and to
                        	// the collage view, and both receive the same saved value.
                        	collageActivity.onSelected(collageActivity.aspectRatio);
                            collageActivity.gridView.setAspectRatio(collageActivity.aspectRatio);
                            // Walks the backup by index and writes into the grid at the same
                            // index, so the grid list must be at least as long as the backup or
                            // get throws; an empty backup restores nothing.
                            for (int i = 0; i < backupDrawables.size(); i++) {
                                ((QueShotGrid) collageActivity.gridView.getQueShotGrids().get(i)).setDrawable((Drawable) backupDrawables.get(i));
                            }
                            // One invalidate after the loop requests a single redraw covering
                            // every grid that changed.
                            collageActivity.gridView.invalidate();
                            LayerItem layerItem = collageActivity.layerItem;
                            // A colour background goes back as mode 0 with the stored int.
                            // Anything else uses mode 1 with the stored drawable, or reads value
                            // as a resource id when no drawable was kept. A gradient saved by case
                            // 34 has isColor false, so it also comes back through this second
                            // path.
                            if (layerItem.isColor) {
                                collageActivity.gridView.setBackgroundResourceMode(0);
                                collageActivity.gridView.setBackgroundColor(layerItem.resId);
                            } else {
                                collageActivity.gridView.setBackgroundResourceMode(1);
                                if (layerItem.bitmap != null) {
                                    collageActivity.gridView.setBackground(layerItem.bitmap);
                                } else {
                                    collageActivity.gridView.setBackgroundResource(layerItem.resId);
                                }
                            }
                        	collageActivity.constrainStickerBelowTop();
                            collageActivity.gridView.setGridSelectionEnabled(false);
                            collageActivity.gridView.setTouchEnable(false);
                        	collageActivity.placeholderLayout.setVisibility(View.VISIBLE);
                            break;
                        }
                        // Cases 28, 35 and 36 differ only in which tab is shown first. All three
                        // snapshot the current layout, aspect ratio, radian and padding into the
                        // saved fields that case 21 writes back, then clear the selection of the
                        // collage and colour lists.
                        case 28: {
                        	collageActivity.showLayoutTab();
                        	collageActivity.hideExtraPanel();
                        	collageActivity.collagePanel.setVisibility(View.VISIBLE);
                        	collageActivity.mainMenuRecycler.setVisibility(View.GONE);
                        	collageActivity.subMenuRecycler.setVisibility(View.GONE);
                        	// The snapshot is read from the live view after the tab and panel
                        	// changes above, so it records the collage as it stands when the panel
                        	// opens.
                        	collageActivity.queShotLayout = collageActivity.gridView.getQueShotLayout();
                        	collageActivity.aspectRatio = collageActivity.gridView.getAspectRatio();
                        	collageActivity.collageRadian = collageActivity.gridView.getCollageRadian();
                        	collageActivity.collagePadding = collageActivity.gridView.getCollagePadding();
                        	collageActivity.layoutRecycler.scrollToPosition(0);
                        	((CollageAdapter) collageActivity.layoutRecycler.getAdapter()).selectedIndex = -1;
                        	collageActivity.layoutRecycler.getAdapter().notifyDataSetChanged();
                        	collageActivity.stickerRecycler.scrollToPosition(0);
                        	((AspectRatioAdapter) collageActivity.stickerRecycler.getAdapter()).selectedIndex = -1;
                        	collageActivity.stickerRecycler.getAdapter().notifyDataSetChanged();
                        	// Touch and grid selection stay off while the adjust panel is open, as
                        	// in the other panel cases.
                        	collageActivity.gridView.setGridSelectionEnabled(false);
                        	collageActivity.gridView.setTouchEnable(false);
                        	collageActivity.constrainStickerBelowTop();
                        	break; }
                        case 34: {
                        	collageActivity.hideExtraPanel();
                        	collageActivity.backgroundPanel.setVisibility(View.VISIBLE);
                        	collageActivity.mainMenuRecycler.setVisibility(View.GONE);
                        	collageActivity.subMenuRecycler.setVisibility(View.GONE);
                        	collageActivity.gridView.setGridSelectionEnabled(false);
                        	collageActivity.gridView.setTouchEnable(false);
                        	collageActivity.constrainStickerBelowTop();
                        	// showColorTab runs before the snapshot below. The snapshot
                        	// changes the single savedBackground object in place rather than
                        	// replacing it.
                        	collageActivity.showColorTab();
                            // Mode 0 is read as a plain colour, so the cast to ColorDrawable
                            // throws if the background in that mode is any other drawable type.
                            if (collageActivity.gridView.getBackgroundResourceMode() == 0) {
                                LayerItem layerItem2 = collageActivity.layerItem;
                                layerItem2.isColor = true;
                                layerItem2.hidden = false;
                                layerItem2.resId = ((ColorDrawable) collageActivity.gridView.getBackground()).getColor();
                            } else if (collageActivity.gridView.getBackgroundResourceMode() == 2 || (collageActivity.gridView.getBackground() instanceof ColorDrawable)) {
                                LayerItem layerItem3 = collageActivity.layerItem;
                                layerItem3.hidden = true;
                                layerItem3.isColor = false;
                                layerItem3.bitmap = collageActivity.gridView.getBackground();
                            } else if (collageActivity.gridView.getBackground() instanceof GradientDrawable) {
                                LayerItem layerItem4 = collageActivity.layerItem;
                                layerItem4.hidden = false;
                                layerItem4.isColor = false;
                                layerItem4.bitmap = collageActivity.gridView.getBackground();
                            }
                            break; }
                        // Same steps as case 28, except that the border tab is shown.
                        case 35: {
                        	collageActivity.showPaddingTab();
                        	collageActivity.hideExtraPanel();
                        	collageActivity.collagePanel.setVisibility(View.VISIBLE);
                        	collageActivity.mainMenuRecycler.setVisibility(View.GONE);
                        	collageActivity.subMenuRecycler.setVisibility(View.GONE);
                        	collageActivity.queShotLayout = collageActivity.gridView.getQueShotLayout();
                        	collageActivity.aspectRatio = collageActivity.gridView.getAspectRatio();
                        	collageActivity.collageRadian = collageActivity.gridView.getCollageRadian();
                        	collageActivity.collagePadding = collageActivity.gridView.getCollagePadding();
                        	collageActivity.layoutRecycler.scrollToPosition(0);
                        	((CollageAdapter) collageActivity.layoutRecycler.getAdapter()).selectedIndex = -1;
                        	collageActivity.layoutRecycler.getAdapter().notifyDataSetChanged();
                        	collageActivity.stickerRecycler.scrollToPosition(0);
                        	((AspectRatioAdapter) collageActivity.stickerRecycler.getAdapter()).selectedIndex = -1;
                        	collageActivity.stickerRecycler.getAdapter().notifyDataSetChanged();
                        	collageActivity.gridView.setGridSelectionEnabled(false);
                        	collageActivity.gridView.setTouchEnable(false);
                        	collageActivity.constrainStickerBelowTop();
                        	break;
                        }
                        // Same steps as case 28, except that the ratio tab is shown.
                        case 36: {
                        	collageActivity.showTextureTab();
                        	collageActivity.hideExtraPanel();
                        	collageActivity.collagePanel.setVisibility(View.VISIBLE);
                        	collageActivity.mainMenuRecycler.setVisibility(View.GONE);
                        	collageActivity.subMenuRecycler.setVisibility(View.GONE);
                        	collageActivity.queShotLayout = collageActivity.gridView.getQueShotLayout();
                        	collageActivity.aspectRatio = collageActivity.gridView.getAspectRatio();
                        	collageActivity.collageRadian = collageActivity.gridView.getCollageRadian();
                        	collageActivity.collagePadding = collageActivity.gridView.getCollagePadding();
                        	collageActivity.layoutRecycler.scrollToPosition(0);
                        	((CollageAdapter) collageActivity.layoutRecycler.getAdapter()).selectedIndex = -1;
                        	collageActivity.layoutRecycler.getAdapter().notifyDataSetChanged();
                        	collageActivity.stickerRecycler.scrollToPosition(0);
                        	((AspectRatioAdapter) collageActivity.stickerRecycler.getAdapter()).selectedIndex = -1;
                        	collageActivity.stickerRecycler.getAdapter().notifyDataSetChanged();
                        	collageActivity.gridView.setGridSelectionEnabled(false);
                        	collageActivity.gridView.setTouchEnable(false);
                        	collageActivity.constrainStickerBelowTop();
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
                    final PolishEditorActivity polishEditorActivity = optionPagerAdapter.activity;
                    // The option is looked up in the pager adapter's items list by the holder's
                    // adapter position, and its position is recorded as selectedTool before dispatch.
                    final StyleOption styleOption = (StyleOption) optionPagerAdapter.items.get(editorHolder.getAdapterPosition());
                    polishEditorActivity.currentMode = styleOption.position;
                    // The three brush tools, results 1, 2 and 18, follow one recipe: prepare, show
                    // their panel and controls, clear the drawing state, hide extra panels, show
                    // the brush layout, rebuild the root constraints, then set drawing type 1, 2
                    // or 3 and refresh the layout.
                    switch (EnumOrdinals.ordinalOf(styleOption.position)) {
                        case 1: {
                            polishEditorActivity.showShadowEditor();
                            // Drawing is enabled here and disabled again a few lines below, so the
                            // editor leaves this step with drawing off; only the calls in between
                            // see it on.
                            polishEditorActivity.editorViews.setBrushDrawingMode(true);
                            polishEditorActivity.panelK.setVisibility(View.VISIBLE);
                            polishEditorActivity.mainToolList.setVisibility(View.GONE);
                            polishEditorActivity.styleMenu.setVisibility(View.GONE);
                            polishEditorActivity.mainPanel.setVisibility(View.GONE);
                            polishEditorActivity.panelK.setVisibility(View.VISIBLE);
                            polishEditorActivity.panelL.setVisibility(View.VISIBLE);
                            polishEditorActivity.editorViews.clearBrushDrawing();
                            polishEditorActivity.editorViews.setBrushDrawingMode(false);
                            polishEditorActivity.hideExtraPanels();
                            polishEditorActivity.setBrushLayoutVisible(true);
                            ConstraintSet constraintSetBuilder = new ConstraintSet();
                            constraintSetBuilder.clone(polishEditorActivity.rootLayout);
                            // Of the three connect calls, the first and third tie the photo container to
                            // the root layout and the middle one ties it to drawingPanel. The
                            // painting and sketch cases pass their own panel in that middle call.
                            constraintSetBuilder.connect(polishEditorActivity.photoContainer.getId(), ConstraintSet.LEFT, polishEditorActivity.rootLayout.getId(), ConstraintSet.LEFT);
                            constraintSetBuilder.connect(polishEditorActivity.photoContainer.getId(), ConstraintSet.BOTTOM, polishEditorActivity.panelK.getId(), ConstraintSet.TOP);
                            constraintSetBuilder.connect(polishEditorActivity.photoContainer.getId(), ConstraintSet.RIGHT, polishEditorActivity.rootLayout.getId(), ConstraintSet.RIGHT);
                            constraintSetBuilder.applyTo(polishEditorActivity.rootLayout);
                            polishEditorActivity.editorViews.setBrushType(1);
                            polishEditorActivity.scheduleLayoutRefresh();
                            break;
                        }
                        case 2: {
                            polishEditorActivity.showTextureEditor();
                            polishEditorActivity.editorViews.setBrushDrawingMode(true);
                            polishEditorActivity.mainToolList.setVisibility(View.GONE);
                            polishEditorActivity.panelN.setVisibility(View.VISIBLE);
                            polishEditorActivity.styleMenu.setVisibility(View.GONE);
                            polishEditorActivity.mainPanel.setVisibility(View.GONE);
                            polishEditorActivity.panelM.setVisibility(View.VISIBLE);
                            polishEditorActivity.editorViews.clearBrushDrawing();
                            polishEditorActivity.editorViews.setBrushDrawingMode(false);
                            polishEditorActivity.hideExtraPanels();
                            polishEditorActivity.setBrushLayoutVisible(true);
                            ConstraintSet constraintSetBuilder2 = new ConstraintSet();
                            constraintSetBuilder2.clone(polishEditorActivity.rootLayout);
                            constraintSetBuilder2.connect(polishEditorActivity.photoContainer.getId(), ConstraintSet.LEFT, polishEditorActivity.rootLayout.getId(), ConstraintSet.LEFT);
                            constraintSetBuilder2.connect(polishEditorActivity.photoContainer.getId(), ConstraintSet.BOTTOM, polishEditorActivity.panelM.getId(), ConstraintSet.TOP);
                            constraintSetBuilder2.connect(polishEditorActivity.photoContainer.getId(), ConstraintSet.RIGHT, polishEditorActivity.rootLayout.getId(), ConstraintSet.RIGHT);
                            constraintSetBuilder2.applyTo(polishEditorActivity.rootLayout);
                            polishEditorActivity.editorViews.setBrushType(2);
                            polishEditorActivity.scheduleLayoutRefresh();
                            break;
                        }
                        case 6:
                            // Results 6 and 17 hand their work to EditorTask with codes 20 and 16,
                            // then close the style menu and bring back the main tools.
                            new EditorTask(polishEditorActivity, 20).execute(new Void[0]);
                            polishEditorActivity.styleMenu.setVisibility(View.GONE);
                            polishEditorActivity.showMainPanel();
                            break;
                        case 17:
                            new EditorTask(polishEditorActivity, 16).execute(new Void[0]);
                            polishEditorActivity.styleMenu.setVisibility(View.GONE);
                            polishEditorActivity.showMainPanel();
                            break;
                        case 18:
                            // Unlike the draw and paint cases above, sketch leaves optionsBar as
                            // it is.
                            polishEditorActivity.showMagicBrushEditor();
                            polishEditorActivity.editorViews.setBrushDrawingMode(true);
                            polishEditorActivity.mainToolList.setVisibility(View.GONE);
                            polishEditorActivity.styleMenu.setVisibility(View.GONE);
                            polishEditorActivity.panelO.setVisibility(View.VISIBLE);
                            polishEditorActivity.panelP.setVisibility(View.VISIBLE);
                            polishEditorActivity.editorViews.clearBrushDrawing();
                            polishEditorActivity.editorViews.setBrushDrawingMode(false);
                            polishEditorActivity.hideExtraPanels();
                            polishEditorActivity.setBrushLayoutVisible(true);
                            ConstraintSet constraintSetBuilder3 = new ConstraintSet();
                            constraintSetBuilder3.clone(polishEditorActivity.rootLayout);
                            constraintSetBuilder3.connect(polishEditorActivity.photoContainer.getId(), ConstraintSet.LEFT, polishEditorActivity.rootLayout.getId(), ConstraintSet.LEFT);
                            constraintSetBuilder3.connect(polishEditorActivity.photoContainer.getId(), ConstraintSet.BOTTOM, polishEditorActivity.panelO.getId(), ConstraintSet.TOP);
                            constraintSetBuilder3.connect(polishEditorActivity.photoContainer.getId(), ConstraintSet.RIGHT, polishEditorActivity.rootLayout.getId(), ConstraintSet.RIGHT);
                            constraintSetBuilder3.applyTo(polishEditorActivity.rootLayout);
                            polishEditorActivity.editorViews.setBrushType(3);
                            polishEditorActivity.scheduleLayoutRefresh();
                            break;
                    }
                    // Runs for every style choice, matched or not, so no sticker is left as the
                    // handled one after a style tap.
                    polishEditorActivity.polishView.setHandlingSticker(null);
                    return;
                case 9:
                    final OptionViewHolder optionViewHolder = (OptionViewHolder) target;
                    final OptionPagerAdapter pagerAdapter = optionViewHolder.parent;
                    final PolishEditorActivity editorActivity = pagerAdapter.activity;
                    // Reads the index by casting target a second time; it is the same object as
                    // optionViewHolder.
                    final FilterOption filterStateItem2 = (FilterOption) pagerAdapter.items.get(((OptionViewHolder) target).getAdapterPosition());
                    editorActivity.currentMode = filterStateItem2.position;
                    // Most results close the filter menu, show the main tools and start one
                    // EditorTask whose code depends on the result. Result 41 starts its task
                    // before showMainTools; the others start it after.
                    switch (EnumOrdinals.ordinalOf(filterStateItem2.position)) {
                        case 2:
                            editorActivity.filterMenu.setVisibility(View.GONE);
                            editorActivity.showMainPanel();
                            new EditorTask(editorActivity, 14).execute(new Void[0]);
                            break;
                        case 23:
                            // Result 23 opens the filter panel and starts six EditorTask
                            // instances, in the order 6, 9, 8, 7, 5, 10, before making the filter
                            // controls visible. They run one after another; 10, which shows the
                            // panel, comes last so the panel opens with all six lists built (the
                            // others refill their lists and reset the strength bar when they
                            // end).
                            editorActivity.hideExtraPanels();
                            editorActivity.panelG.setVisibility(View.VISIBLE);
                            new EditorTask(editorActivity, 6).execute(new Void[0]);
                            new EditorTask(editorActivity, 9).execute(new Void[0]);
                            new EditorTask(editorActivity, 8).execute(new Void[0]);
                            new EditorTask(editorActivity, 7).execute(new Void[0]);
                            new EditorTask(editorActivity, 5).execute(new Void[0]);
                            new EditorTask(editorActivity, 10).execute(new Void[0]);
                            editorActivity.panelH.setVisibility(View.VISIBLE);
                            break;
                        case 31:
                            editorActivity.filterMenu.setVisibility(View.GONE);
                            editorActivity.showMainPanel();
                            // The current bitmap reaches the next screen through the static
                            // BitmapHolder.current rather than the Intent, so it is assigned
                            // before startActivityForResult. Request code 900 is also used for the
                            // blur screen in action 11, so the code alone does not tell the two
                            // results apart.
                            BitmapHolder.bitmap = editorActivity.polishView.getCurrentBitmap();
                            editorActivity.startActivityForResult(new Intent(editorActivity, SplashLayout.class), 900);
                            // The two numbers are the animation resource ids passed to
                            // overridePendingTransition; the blur launch uses the same pair.
                            editorActivity.overridePendingTransition(R.anim.enter, R.anim.exit);
                            break;
                        case 39:
                            editorActivity.filterMenu.setVisibility(View.GONE);
                            editorActivity.showMainPanel();
                            new EditorTask(editorActivity, 21).execute(new Void[0]);
                            break;
                        case 40:
                            editorActivity.filterMenu.setVisibility(View.GONE);
                            editorActivity.showMainPanel();
                            new EditorTask(editorActivity, 3).execute(new Void[0]);
                            break;
                        case 41:
                            editorActivity.filterMenu.setVisibility(View.GONE);
                            new EditorTask(editorActivity, 13).execute(new Void[0]);
                            editorActivity.showMainPanel();
                            break;
                        case 42:
                            editorActivity.filterMenu.setVisibility(View.GONE);
                            editorActivity.showMainPanel();
                            new EditorTask(editorActivity, 4).execute(new Void[0]);
                            break;
                        case 43:
                            editorActivity.filterMenu.setVisibility(View.GONE);
                            editorActivity.showMainPanel();
                            new EditorTask(editorActivity, 22).execute(new Void[0]);
                            break;
                    }
                    // As in action 8, the handled sticker is cleared after any filter choice.
                    editorActivity.polishView.setHandlingSticker(null);
                    return;
                case 10:
                    final PatternViewHolder patternHolder = (PatternViewHolder) target;
                    final OptionPagerAdapter patternAdapter = patternHolder.parent;
                    final PolishEditorActivity patternEditor = patternAdapter.activity;
                    // Texture results 7, 8, 9, 10 and 14 map to PolishEffectTask modes 0, 3, 2, 1
                    // and 4, and each one hides the texture menu first.
                    final TextureOption textureOptionTap = (TextureOption) patternAdapter.items.get(patternHolder.getAdapterPosition());
                    patternEditor.currentMode = textureOptionTap.position;
                    switch (EnumOrdinals.ordinalOf(textureOptionTap.position)) {
                        case 7:
                            patternEditor.textureMenu.setVisibility(View.GONE);
                            new PolishEffectTask(patternEditor, 0).execute(new Void[0]);
                            break;
                        case 8:
                            patternEditor.textureMenu.setVisibility(View.GONE);
                            new PolishEffectTask(patternEditor, 3).execute(new Void[0]);
                            break;
                        case 9:
                            patternEditor.textureMenu.setVisibility(View.GONE);
                            new PolishEffectTask(patternEditor, 2).execute(new Void[0]);
                            break;
                        case 10:
                            patternEditor.textureMenu.setVisibility(View.GONE);
                            new PolishEffectTask(patternEditor, 1).execute(new Void[0]);
                            break;
                        case 14:
                            patternEditor.textureMenu.setVisibility(View.GONE);
                            new PolishEffectTask(patternEditor, 4).execute(new Void[0]);
                            break;
                    }
                    patternEditor.polishView.setHandlingSticker(null);
                    return;
                case 11:
                    final FrameViewHolder frameHolder = (FrameViewHolder) target;
                    final OptionPagerAdapter frameAdapter = frameHolder.parent;
                    final PolishEditorActivity frameEditor = frameAdapter.activity;
                    // Results 22, 24 and 26 slide up the filter, style or texture menu while
                    // hiding the other two. Every other result hides all three menus before doing
                    // its own work.
                    final ShadowOption shadowOptionTap = (ShadowOption) frameAdapter.items.get(frameHolder.getAdapterPosition());
                    frameEditor.currentMode = shadowOptionTap.position;
                    switch (EnumOrdinals.ordinalOf(shadowOptionTap.position)) {
                        // Hiding all three submenus first means no menu stays open behind the task
                        // or dialog that follows.
                        case 4: {
                            frameEditor.textureMenu.setVisibility(View.GONE);
                            frameEditor.filterMenu.setVisibility(View.GONE);
                            frameEditor.styleMenu.setVisibility(View.GONE);
                            new EditorTask(frameEditor, 19).execute(new Void[0]);
                            frameEditor.showMainPanel();
                            break;
                        }
                        case 5: {
                            frameEditor.textureMenu.setVisibility(View.GONE);
                            frameEditor.filterMenu.setVisibility(View.GONE);
                            frameEditor.styleMenu.setVisibility(View.GONE);
                            Bitmap currentBitmap = frameEditor.polishView.getCurrentBitmap();
                            AdjustDialogFragment adjustDialogFragment = new AdjustDialogFragment();
                            // The dialog receives the current bitmap and uses the editor as its
                            // listener, and both are set before show is called.
                            adjustDialogFragment.sourceBitmap = currentBitmap;
                            adjustDialogFragment.editor = frameEditor;
                            adjustDialogFragment.show(frameEditor.getSupportFragmentManager(), "HSlFragment");
                            frameEditor.showMainPanel();
                            break;
                        }
                        case 15:
                            frameEditor.hideExtraPanels();
                            frameEditor.prepareOverlay();
                            frameEditor.polishView.setLocked(false);
                            // Uses the same picker sheet as the collage's case 15, but results
                            // come back through PolishEditorCallbacks, and the main tools slide
                            // down as the picker panel slides up.
                            frameEditor.pickerDialog = BottomSheetFactory.show(frameEditor);
                            frameEditor.pickerDialog.listener = new PolishEditorCallbacks(frameEditor);
                            frameEditor.viewSlideDown(frameEditor.mainToolList);
                            frameEditor.viewSlideUp(frameEditor.panelS);
                            frameEditor.textureMenu.setVisibility(View.GONE);
                            frameEditor.filterMenu.setVisibility(View.GONE);
                            frameEditor.styleMenu.setVisibility(View.GONE);
                            frameEditor.panelI.setVisibility(View.VISIBLE);
                            break;
                        case 16: {
                            frameEditor.textureMenu.setVisibility(View.GONE);
                            frameEditor.filterMenu.setVisibility(View.GONE);
                            frameEditor.styleMenu.setVisibility(View.GONE);
                            frameEditor.hideExtraPanels();
                            // Unlike the neighbouring task cases, this one does not call
                            // showMainTools.
                            new EditorTask(frameEditor, 17).execute(new Void[0]);
                            break;
                        }
                        case 19:
                            frameEditor.textureMenu.setVisibility(View.GONE);
                            frameEditor.filterMenu.setVisibility(View.GONE);
                            frameEditor.styleMenu.setVisibility(View.GONE);
                            Bitmap currentBitmap2 = frameEditor.polishView.getCurrentBitmap();
                            CropDialog cropDialog = new CropDialog();
                            // Mirrors result 5: the crop dialog takes the current bitmap and the
                            // editor as its crop listener, with a different tag for show.
                            cropDialog.sourceBitmap = currentBitmap2;
                            cropDialog.ratioAdapterHolder = frameEditor;
                            cropDialog.show(frameEditor.getSupportFragmentManager(), "CropFragment");
                            frameEditor.showMainPanel();
                            break;
                        case 20:
                            frameEditor.textureMenu.setVisibility(View.GONE);
                            frameEditor.filterMenu.setVisibility(View.GONE);
                            frameEditor.styleMenu.setVisibility(View.GONE);
                            frameEditor.showMainPanel();
                            Bitmap scaledBitmap = frameEditor.polishView.getCurrentBitmap();
                            // With no bitmap, nothing is started and selectedTool is set back to
                            // 1. Otherwise the loading state is shown first, and then TaskRunnable
                            // runs on a new thread. Its Handler is bound to the main looper, so
                            // anything it posts through that Handler runs on the UI thread, and
                            // its LayoutInsetsListener with code 1 is bound to the editor.
                            if (scaledBitmap != null) {
                                frameEditor.showLoading(true);
                                final LayoutInsetsListener resultCallback = new LayoutInsetsListener(1, frameEditor);
                                final Handler scaleHandler = new Handler(Looper.getMainLooper());
                                new Thread(new TaskRunnable(scaledBitmap, scaleHandler, resultCallback, 0)).start();
                                break;
                            } else {
                                frameEditor.currentMode = 1;
                                break;
                            }
                        case 21: {
                            frameEditor.hideExtraPanels();
                            frameEditor.prepareOverlay();
                            frameEditor.polishView.setLocked(false);
                            frameEditor.textureMenu.setVisibility(View.GONE);
                            frameEditor.filterMenu.setVisibility(View.GONE);
                            frameEditor.styleMenu.setVisibility(View.GONE);
                            frameEditor.panelJ.setVisibility(View.VISIBLE);
                            frameEditor.stickerRow.setVisibility(View.VISIBLE);

                            // Entering the sticker tool empties the list that getStickers returns
                            // and drops the handled sticker, but only when stickers exist.
                            if (!frameEditor.polishView.getStickers().isEmpty()) {
                                frameEditor.polishView.getStickers().clear();
                                frameEditor.polishView.setHandlingSticker(null);
                            }
                            frameEditor.viewSlideDown(frameEditor.mainToolList);
                            frameEditor.viewSlideUp(frameEditor.panelR);
                            break;
                        }
                        case 22: {
                            frameEditor.textureMenu.setVisibility(View.GONE);
                            frameEditor.styleMenu.setVisibility(View.GONE);
                            // viewSlideUp is used only for the menu being opened, while the other
                            // two are hidden directly.
                            frameEditor.viewSlideUp(frameEditor.filterMenu);
                            break;
                        }
                        case 24: {
                            frameEditor.textureMenu.setVisibility(View.GONE);
                            frameEditor.filterMenu.setVisibility(View.GONE);
                            frameEditor.viewSlideUp(frameEditor.styleMenu);
                            break;
                        }
                        case 26: {
                            frameEditor.viewSlideUp(frameEditor.textureMenu);
                            frameEditor.filterMenu.setVisibility(View.GONE);
                            frameEditor.styleMenu.setVisibility(View.GONE);
                            break;
                        }
                        case 27:
                            frameEditor.hideExtraPanels();
                            frameEditor.prepareOverlay();
                            frameEditor.textureMenu.setVisibility(View.GONE);
                            frameEditor.filterMenu.setVisibility(View.GONE);
                            frameEditor.styleMenu.setVisibility(View.GONE);
                            frameEditor.viewSlideDown(frameEditor.mainToolList);
                            frameEditor.viewSlideUp(frameEditor.stickerPanel);
                            // The seek bar starts at 0, the centre of the -50..50 scale that
                            // action 6 writes to.
                            frameEditor.rotateBar.setCurrentDegrees(0);
                            // A new EffectAdapter is built on every entry. The field and the list
                            // both point at it, and the filter view is then configured from its
                            // buildEffectString.
                            EffectAdapter effectAdapter = frameEditor.effectAdapter = new EffectAdapter(frameEditor.getApplicationContext(), frameEditor);
                            frameEditor.iconList.setAdapter(effectAdapter);
                            ((FilterView) frameEditor.editorViews.glSurfaceView).setFilterWithConfig(frameEditor.effectAdapter.buildEffectString());
                            break;
                        case 28: {
                            frameEditor.textureMenu.setVisibility(View.GONE);
                            frameEditor.filterMenu.setVisibility(View.GONE);
                            frameEditor.styleMenu.setVisibility(View.GONE);
                            new EditorTask(frameEditor, 15).execute(new Void[0]);
                            frameEditor.showMainPanel();
                            break;
                        }
                        case 29: {
                            frameEditor.textureMenu.setVisibility(View.GONE);
                            frameEditor.filterMenu.setVisibility(View.GONE);
                            frameEditor.styleMenu.setVisibility(View.GONE);
                            new EditorTask(frameEditor, 18).execute(new Void[0]);
                            frameEditor.showMainPanel();
                            break;
                        }
                        case 44:
                            frameEditor.textureMenu.setVisibility(View.GONE);
                            frameEditor.filterMenu.setVisibility(View.GONE);
                            frameEditor.styleMenu.setVisibility(View.GONE);
                            frameEditor.showMainPanel();
                            BitmapHolder.bitmap = frameEditor.polishView.getCurrentBitmap();
                            // Same hand-off as the splash launch in action 9: the bitmap goes
                            // through BitmapHolder.current, with request code 900 and the same
                            // transition ids.
                            frameEditor.startActivityForResult(new Intent(frameEditor, BlurLayout.class), 900);
                            frameEditor.overridePendingTransition(R.anim.enter, R.anim.exit);
                            break;
                    }
                    frameEditor.polishView.setHandlingSticker(null);
                    return;
            }
        }
}
