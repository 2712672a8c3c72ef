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
import app.permission.PermissionRequester;
import compat.ColorResolver;
import app.callback.ActivityCallback;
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
                activity.showLayoutTab();
                return;
            }
            case 1: {
                PolishCollageActivity instance = PolishCollageActivity.instance;
                activity.showPaddingTab();
                return;
            }
            case 2: {
                PolishCollageActivity instance = PolishCollageActivity.instance;
                activity.showTextureTab();
                return;
            }
            case 3: {
                PolishCollageActivity instance = PolishCollageActivity.instance;
                activity.showColorTab();
                return;
            }
            case 4:
                // Resets the second tab's list and sets the adapter's selectedIndex to -1 so no
                // item is marked before the list is shown.
                activity.patternRecycler.scrollToPosition(0);
                ((ResourceListAdapter) activity.patternRecycler.getAdapter()).selectedIndex = -1;
                activity.patternRecycler.getAdapter().notifyDataSetChanged();
                // Only the second list shows, while hidden (INVISIBLE) indicators keep their
                // space in the layout.
                activity.colorRecycler.setVisibility(View.GONE);
                activity.patternRecycler.setVisibility(View.VISIBLE);
                activity.textureRecycler.setVisibility(View.GONE);
                // The selected tab's text gets one color resource and the other two tabs another;
                // case 5 uses the same pair.
                activity.tabText3.setTextColor(ColorResolver.getColor(activity, 2131099778));
                activity.tabText4.setTextColor(ColorResolver.getColor(activity, 2131100297));
                activity.tabText5.setTextColor(ColorResolver.getColor(activity, 2131099778));
                activity.tabIndicator3.setVisibility(View.INVISIBLE);
                activity.tabIndicator4.setVisibility(View.VISIBLE);
                activity.tabIndicator5.setVisibility(View.INVISIBLE);
                return;
            case 5: {
                PolishCollageActivity instance = PolishCollageActivity.instance;
                ArrayList list = new ArrayList<>();
                // Collects every piece's drawable in the order getQueShotGrids returns them, so
                // item i of the list matches piece i.
                for (QueShotGrid grid : activity.gridView.getQueShotGrids()) {
                    list.add(grid.drawable);
                }
                // A new adapter is built on every click, so the third tab always shows the current
                // pieces; the activity is set as its listener.
                ResourceListAdapter resourceListAdapter = new ResourceListAdapter();
                resourceListAdapter.items = new ArrayList<>();
                resourceListAdapter.activity = activity;
                for (Drawable drawable : (ArrayList<Drawable>) list) {
                    ArrayList items = resourceListAdapter.items;
                    LayerItem layerItem = new LayerItem();
                    // Every piece becomes a non-color LayerItem with value 1 and hidden set,
                    // wrapping that piece's drawable.
                    layerItem.resId = 1;
                    layerItem.isColor = false;
                    layerItem.hidden = true;
                    layerItem.bitmap = drawable;
                    items.add(layerItem);
                }
                // No item starts out selected.
                resourceListAdapter.selectedIndex = -1;
                activity.textureRecycler.setAdapter(resourceListAdapter);
                activity.colorRecycler.setVisibility(View.GONE);
                activity.patternRecycler.setVisibility(View.GONE);
                activity.textureRecycler.setVisibility(View.VISIBLE);
                activity.tabText3.setTextColor(ColorResolver.getColor(activity, 2131099778));
                activity.tabText4.setTextColor(ColorResolver.getColor(activity, 2131099778));
                activity.tabText5.setTextColor(ColorResolver.getColor(activity, 2131100297));
                activity.tabIndicator3.setVisibility(View.INVISIBLE);
                activity.tabIndicator4.setVisibility(View.INVISIBLE);
                activity.tabIndicator5.setVisibility(View.VISIBLE);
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
                        activity.showExtraPanel();
                        activity.onBackPressed();
                        return;
                    case 2131362284:
                        activity.constrainStickerBelowBottom();
                        activity.mainMenuRecycler.setVisibility(View.VISIBLE);
                        activity.stickerPanel.setVisibility(View.GONE);
                        activity.subMenuRecycler.setVisibility(View.VISIBLE);
                        activity.gridView.setTouchEnable(true);
                        activity.editState = 1;
                        return;
                    case 2131362286:
                        activity.constrainStickerBelowBottom();
                        activity.mainMenuRecycler.setVisibility(View.VISIBLE);
                        activity.collagePanel.setVisibility(View.GONE);
                        activity.showExtraPanel();
                        activity.subMenuRecycler.setVisibility(View.VISIBLE);
                        // Closing the layout tool copies layout, radian, padding and aspect ratio
                        // back from the grid view into the activity, so later reads such as
                        // CollageLoadTask's area count use the edited layout.
                        activity.queShotLayout = activity.gridView.getQueShotLayout();
                        activity.collageRadian = activity.gridView.getCollageRadian();
                        activity.collagePadding = activity.gridView.getCollagePadding();
                        activity.gridView.setEditable(true);
                        activity.gridView.setTouchEnable(true);
                        activity.aspectRatio = activity.gridView.getAspectRatio();
                        activity.editState = 1;
                        return;
                    case 2131362296:
                        activity.constrainStickerBelowBottom();
                        activity.mainMenuRecycler.setVisibility(View.VISIBLE);
                        activity.stickerBottomPanel.setVisibility(View.GONE);
                        activity.stickerEditPanel.setVisibility(View.GONE);
                        // Clearing the handling sticker before restoring editability leaves no
                        // sticker selected once the panel closes.
                        activity.gridView.setHandlingSticker(null);
                        activity.gridView.setEditable(true);
                        activity.hintLayout.setVisibility(View.GONE);
                        activity.showExtraPanel();
                        activity.editState = 1;
                        return;
                    case 2131362298:
                        activity.constrainStickerBelowBottom();
                        activity.mainMenuRecycler.setVisibility(View.VISIBLE);
                        activity.backgroundPanel.setVisibility(View.GONE);
                        activity.subMenuRecycler.setVisibility(View.VISIBLE);
                        activity.showExtraPanel();
                        activity.gridView.setEditable(true);
                        activity.gridView.setTouchEnable(true);
                        // Mode 0 records the background as a color value, mode 1 keeps the
                        // drawable visible, and any other mode keeps the drawable but marks the
                        // item hidden. Mode 0 casts, so the background must then be a
                        // ColorDrawable, or a ClassCastException follows.
                        if (activity.gridView.getBackgroundResourceMode() == 0) {
                            LayerItem layerItem = activity.layerItem;
                            layerItem.isColor = true;
                            layerItem.hidden = false;
                            layerItem.resId = ((ColorDrawable) activity.gridView.getBackground()).getColor();
                            // The drawable is cleared so only the color value describes the item.
                            activity.layerItem.bitmap = null;
                        } else if (activity.gridView.getBackgroundResourceMode() == 1) {
                            LayerItem layerItem2 = activity.layerItem;
                            layerItem2.isColor = false;
                            layerItem2.hidden = false;
                            layerItem2.bitmap = activity.gridView.getBackground();
                        } else {
                            LayerItem layerItem3 = activity.layerItem;
                            layerItem3.isColor = false;
                            layerItem3.hidden = true;
                            layerItem3.bitmap = activity.gridView.getBackground();
                        }
                        activity.editState = 1;
                        return;
                    case 2131362337:
                        activity.constrainStickerBelowBottom();
                        activity.mainMenuRecycler.setVisibility(View.VISIBLE);
                        activity.stickerTopPanel.setVisibility(View.GONE);
                        activity.seekPanel.setVisibility(View.GONE);
                        // Clears the handling sticker and hides the text panels and controls,
                        // leaving only the text buttons shown.
                        activity.gridView.setHandlingSticker(null);
                        activity.rotationSeek.setVisibility(View.GONE);
                        activity.stickerPreview.setVisibility(View.GONE);
                        activity.placeholderLayout.setVisibility(View.VISIBLE);
                        activity.showExtraPanel();
                        activity.gridView.setEditable(true);
                        activity.gridView.setTouchEnable(true);
                        activity.editState = 1;
                        activity.placeholderLayout.setVisibility(View.VISIBLE);
                        activity.subMenuRecycler.setVisibility(View.VISIBLE);
                        activity.showExtraPanel();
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
                (activity.bottomSheetFactory = BottomSheetFactory.show(activity)).listener = new ActivityCallback(4, activity);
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
                    gridView.selectedGrid = null;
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
                activity.stickerPreview.setVisibility(View.GONE);
                activity.placeholderLayout.setVisibility(View.VISIBLE);
                return;
        }
    }
}
