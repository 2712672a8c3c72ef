/*
 * One OnClickListener class serves many controls of the collage editor, and the action code given
 * at construction picks the behaviour. Codes 0 to 3 each open a tool, 4 and 5 switch the bottom
 * panel to its second or third tab, 6 closes whichever tool panel the clicked view belongs to and
 * returns to the main menu with editMode set to 1, 7 goes back, 8 opens an editor bottom sheet, 9
 * captures the grid as two bitmaps for CollageTask, and any other code hides the text edit layout.
 * All work is done directly on fields of the activity.
 */
package app.collage;

import utils.BitmapHelper;

import app.editor.dialog.BottomSheetFactory;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import java.util.ArrayList;

import app.polish.ui.LayerItem;
import app.polish.ui.ResourceListAdapter;
import grid.QueShotGrid;
import permissions.PermissionRequester;
import compat.ColorResolver;
import common.ActivityCallback;
import jp.gartenia.android.photo_editor_pro.activities.PolishCollageActivity;
import jp.gartenia.android.photo_editor_pro.polish.PolishGridView;

public final class CollageClickListener implements View.OnClickListener {
    public final int action;
    public final PolishCollageActivity activity;

    public CollageClickListener(PolishCollageActivity activity, int i) {
        this.action = i;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        PolishCollageActivity activity = this.activity;
        switch (this.action) {
            case 0: {
                PolishCollageActivity instance = PolishCollageActivity.instance;
                activity.openFirstTool();
                return;
            }
            case 1: {
                PolishCollageActivity instance = PolishCollageActivity.instance;
                activity.openSecondTool();
                return;
            }
            case 2: {
                PolishCollageActivity instance = PolishCollageActivity.instance;
                activity.openThirdTool();
                return;
            }
            case 3: {
                PolishCollageActivity instance = PolishCollageActivity.instance;
                activity.openFourthTool();
                return;
            }
            case 4:
                // Resets the second tab's list and sets the adapter's selectedIndex to -1 so no
                // item is marked before the list is shown.
                activity.secondTabList.a0(0);
                ((ResourceListAdapter) activity.secondTabList.getAdapter()).selectedIndex = -1;
                activity.secondTabList.getAdapter().d();
                // Visibility values are View constants: 8 is GONE, 0 is VISIBLE and 4 is
                // INVISIBLE, so only the second list shows, while hidden indicators keep their
                // space in the layout.
                activity.firstTabList.setVisibility(8);
                activity.secondTabList.setVisibility(0);
                activity.thirdTabList.setVisibility(8);
                // The selected tab's text gets one color resource and the other two tabs another;
                // case 5 uses the same pair.
                activity.firstTabText.setTextColor(ColorResolver.getColor(activity, 2131099778));
                activity.secondTabText.setTextColor(ColorResolver.getColor(activity, 2131100297));
                activity.thirdTabText.setTextColor(ColorResolver.getColor(activity, 2131099778));
                activity.firstTabIndicator.setVisibility(4);
                activity.secondTabIndicator.setVisibility(0);
                activity.thirdTabIndicator.setVisibility(4);
                return;
            case 5: {
                PolishCollageActivity instance = PolishCollageActivity.instance;
                ArrayList list = new ArrayList<>();
                // Collects every piece's drawable in the order getQueShotGrids returns them, so
                // item i of the list matches piece i.
                for (QueShotGrid grid : activity.gridView.getQueShotGrids()) {
                    list.add(grid.drawable);
                }
                activity.getApplicationContext();
                // A new adapter is built on every click, so the third tab always shows the current
                // pieces; the activity is set as its listener.
                ResourceListAdapter resourceListAdapter = new ResourceListAdapter();
                resourceListAdapter.items = new ArrayList<>();
                resourceListAdapter.listener = activity;
                for (Drawable drawable : (ArrayList<Drawable>) list) {
                    ArrayList items = resourceListAdapter.items;
                    LayerItem layerItem = new LayerItem();
                    // Every piece becomes a non-color LayerItem with value 1 and hidden set,
                    // wrapping that piece's drawable.
                    layerItem.value = 1;
                    layerItem.isColor = false;
                    layerItem.hidden = true;
                    layerItem.drawable = drawable;
                    items.add(layerItem);
                }
                // No item starts out selected.
                resourceListAdapter.selectedIndex = -1;
                activity.thirdTabList.setAdapter(resourceListAdapter);
                activity.firstTabList.setVisibility(8);
                activity.secondTabList.setVisibility(8);
                activity.thirdTabList.setVisibility(0);
                activity.firstTabText.setTextColor(ColorResolver.getColor(activity, 2131099778));
                activity.secondTabText.setTextColor(ColorResolver.getColor(activity, 2131099778));
                activity.thirdTabText.setTextColor(ColorResolver.getColor(activity, 2131100297));
                activity.firstTabIndicator.setVisibility(4);
                activity.secondTabIndicator.setVisibility(4);
                activity.thirdTabIndicator.setVisibility(0);
                return;
            }
            case 6: {
                PolishCollageActivity instance = PolishCollageActivity.instance;
                // The clicked view's id decides which tool panel closes; the five ids in the first
                // group only refresh the toolbar and go back.
                switch (view.getId()) {
                    case 2131362243:
                    case 2131362245:
                    case 2131362253:
                    case 2131362255:
                    case 2131362315:
                        activity.refreshToolbar();
                        activity.onBackPressed();
                        return;
                    case 2131362284:
                        activity.onToolClosed();
                        activity.mainMenuLayout.setVisibility(0);
                        activity.optionToolPanel.setVisibility(8);
                        activity.toolbarLayout.setVisibility(0);
                        activity.editMode = 1;
                        return;
                    case 2131362286:
                        activity.onToolClosed();
                        activity.mainMenuLayout.setVisibility(0);
                        activity.layoutToolPanel.setVisibility(8);
                        activity.refreshToolbar();
                        activity.toolbarLayout.setVisibility(0);
                        // Closing the layout tool copies layout, radian, padding and aspect ratio
                        // back from the grid view into the activity, so later reads such as
                        // CollageLoadTask's area count use the edited layout.
                        activity.queShotLayout = activity.gridView.getQueShotLayout();
                        activity.collageRadian = activity.gridView.getCollageRadian();
                        activity.collagePadding = activity.gridView.getCollagePadding();
                        activity.gridView.setEditable(true);
                        activity.gridView.setTouchEnable(true);
                        activity.aspectRatio = activity.gridView.getAspectRatio();
                        activity.editMode = 1;
                        return;
                    case 2131362296:
                        activity.onToolClosed();
                        activity.mainMenuLayout.setVisibility(0);
                        activity.stickerToolPanel.setVisibility(8);
                        activity.stickerListPanel.setVisibility(8);
                        // Clearing the handling sticker before restoring editability leaves no
                        // sticker selected once the panel closes.
                        activity.gridView.setHandlingSticker(null);
                        activity.gridView.setEditable(true);
                        activity.stickerControlsLayout.setVisibility(8);
                        activity.refreshToolbar();
                        activity.editMode = 1;
                        return;
                    case 2131362298:
                        activity.onToolClosed();
                        activity.mainMenuLayout.setVisibility(0);
                        activity.backgroundToolPanel.setVisibility(8);
                        activity.toolbarLayout.setVisibility(0);
                        activity.refreshToolbar();
                        activity.gridView.setEditable(true);
                        activity.gridView.setTouchEnable(true);
                        // Mode 0 records the background as a color value, mode 1 keeps the
                        // drawable visible, and any other mode keeps the drawable but marks the
                        // item hidden. Mode 0 casts, so the background must then be a
                        // ColorDrawable, or a ClassCastException follows.
                        if (activity.gridView.getBackgroundResourceMode() == 0) {
                            LayerItem layerItem = activity.backgroundItem;
                            layerItem.isColor = true;
                            layerItem.hidden = false;
                            layerItem.value = ((ColorDrawable) activity.gridView.getBackground()).getColor();
                            // The drawable is cleared so only the color value describes the item.
                            activity.backgroundItem.drawable = null;
                        } else if (activity.gridView.getBackgroundResourceMode() == 1) {
                            LayerItem layerItem2 = activity.backgroundItem;
                            layerItem2.isColor = false;
                            layerItem2.hidden = false;
                            layerItem2.drawable = activity.gridView.getBackground();
                        } else {
                            LayerItem layerItem3 = activity.backgroundItem;
                            layerItem3.isColor = false;
                            layerItem3.hidden = true;
                            layerItem3.drawable = activity.gridView.getBackground();
                        }
                        activity.editMode = 1;
                        return;
                    case 2131362337:
                        activity.onToolClosed();
                        activity.mainMenuLayout.setVisibility(0);
                        activity.textToolPanel.setVisibility(8);
                        activity.textListPanel.setVisibility(8);
                        // Clears the handling sticker and hides the text panels and controls,
                        // leaving only the text buttons shown.
                        activity.gridView.setHandlingSticker(null);
                        activity.textControlsLayout.setVisibility(8);
                        activity.textEditLayout.setVisibility(8);
                        activity.textButtonLayout.setVisibility(0);
                        activity.refreshToolbar();
                        activity.gridView.setEditable(true);
                        activity.gridView.setTouchEnable(true);
                        activity.editMode = 1;
                        activity.textButtonLayout.setVisibility(0);
                        activity.toolbarLayout.setVisibility(0);
                        activity.refreshToolbar();
                        return;
                    default:
                        return;
                }
            }
            case 7: {
                PolishCollageActivity instance = PolishCollageActivity.instance;
                activity.onBackPressed();
                return;
            }
            case 8:
                // Clears the handling sticker first so no sticker stays selected while the sheet
                // is open.
                activity.gridView.setHandlingSticker(null);
                (activity.editorSheet = BottomSheetFactory.show(activity)).callback = new ActivityCallback(4, activity);
                return;
            case 9: {
                PolishCollageActivity instance = PolishCollageActivity.instance;
                // Nothing is captured unless PermissionRequester.check returns true.
                if (PermissionRequester.check(activity)) {
                    Bitmap[] bitmaps = new Bitmap[2];
                    // The first bitmap is taken from the grid as it looks now, still showing any
                    // selected piece.
                    bitmaps[0] = BitmapHelper.fromView(activity.gridView);
                    PolishGridView gridView = activity.gridView;
                    // Redraw without the current selection for the second bitmap
                    gridView.selectedPiece = null;
                    // Uses the view's current width and height; a view with width or height 0
                    // makes createBitmap throw IllegalArgumentException.
                    Bitmap bitmap = bitmaps[1] = Bitmap.createBitmap(gridView.getWidth(), gridView.getHeight(),
                            Bitmap.Config.ARGB_8888);
                    gridView.draw(new Canvas(bitmap));
                    // Both bitmaps go to CollageTask through execute, and selectedPiece is left
                    // null afterwards.
                    new CollageTask(activity, 3).execute(bitmaps);
                }
                return;
            }
            default:
                // Any other code hides the text edit layout and shows the text buttons again.
                activity.textEditLayout.setVisibility(8);
                activity.textButtonLayout.setVisibility(0);
                return;
        }
    }
}
