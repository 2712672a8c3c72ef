/*
 * Hosts the collage editor screen, where the picked images sit in a grid whose layout, spacing,
 * corner radius, aspect ratio, background and stickers can all be changed. onCreate reads the
 * image paths from the intent, binds the views and adapters, and starts deferred load tasks. The
 * numeric editState records which panel is open, and onBackPressed uses it to undo that panel's
 * preview and return to state 1, the main menu. Callbacks from the adapters, pickers and
 * background tasks re-enter through onSelected, onImagePicked and the two onBitmapReady methods.
 * Saving only starts from onPermissionResult, once permission is granted.
 */
package jp.gartenia.android.photo_editor_pro.activities;

import app.crop.AspectRatio;

import app.collage.ActivityResultHandler;
import app.collage.CollageAssetImageLoader;
import app.collage.CallbackHolder;
import app.collage.CollageClickListener;
import app.collage.CollageLoadTask;
import app.collage.CollageSeekBarListener;
import app.collage.CollageTask;
import app.collage.DismissClickListener;
import app.collage.FilterPagerAdapter;
import app.collage.PermissionRequestActivity;
import app.collage.TaggedRef;

import app.dispatch.TaskDispatcher;

import app.feedback.NavClickListener;

import app.polish.ui.CollageAdapter;
import app.polish.ui.CollageMenuAdapter;
import ui.CollageCallback;
import app.polish.ui.CollageColorAdapter;
import app.polish.ui.AspectRatioAdapter;
import app.polish.ui.CollageColorItem;
import app.polish.ui.IconAdapter;
import app.polish.ui.ItemData;
import app.polish.ui.LabelInfo;
import app.polish.ui.LayerItem;
import app.polish.ui.OnSelectListener;
import app.polish.ui.ResourceListAdapter;

import app.asset.AssetCatalog;

import app.editor.dialog.BitmapCallback;
import app.editor.dialog.BottomSheetFactory;
import app.editor.dialog.TouchListener;

import app.editor.listeners.DeferredTaskRunnable;

import app.popup.KeyResizePopupWindow;

import app.interaction.PopupCallback;

import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import drawer.NoneDrawer;

import utils.BitmapHelper;
import helper.CollageLayoutFactory;
import util.PreferenceHelper;
import util.StatusBarHelper;

import crop.CropViewUtils;

import app.util.EffectUtils;

import icon.StickerItem;

import grid.QueShotGrid;
import app.collage.QueShotLayout;

import sticker.StickerDrawable;

import align.AlignHandler;
import flip.FlipHandler;
import transform.TransformHandler;
import edit.EditHandler;

import androidx.activity.result.contract.ActivityResultContracts;
import androidx.constraintlayout.widget.ConstraintSet;

import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import viewtools.LayoutListener;

import java.util.ArrayList;
import java.util.Arrays;

import jp.gartenia.android.photo_editor_pro.Polish;
import jp.gartenia.android.photo_editor_pro.R;
import jp.gartenia.android.photo_editor_pro.adapters.RecyclerTabLayout;
import jp.gartenia.android.photo_editor_pro.polish.PolishGridView;

import org.wysaid.nativePort.CGENativeLibrary;

public class PolishCollageActivity extends PermissionRequestActivity implements OnSelectListener, app.polish.ui.BitmapCallback, CollageCallback, PopupCallback, BitmapCallback, TouchListener {
    /**
     * Static handle to the most recently created screen, assigned near the end of onCreate and
     * never cleared here.
     */
    public static PolishCollageActivity instance;
    /**
     * Last committed aspect ratio, starting at 1:1; the layout back-case re-applies it through
     * onSelected.
     */
    public AspectRatio aspectRatio;
    public PolishGridView gridView;
    public ImageView stickerPreview;
    public RelativeLayout overlayLayout;
    /**
     * Image path strings from the intent extra; the list size picks which grid layouts are
     * offered.
     */
    public ArrayList dataResult;
    public TextView label1;
    public TextView label2;
    public TextView tabText0;
    public TextView tabText1;
    public TextView tabText2;
    public TextView tabText3;
    public TextView tabText4;
    public TextView tabText5;
    public View tabIndicator0;
    public View tabIndicator1;
    public View tabIndicator2;
    public View tabIndicator3;
    public View tabIndicator4;
    public View tabIndicator5;
    public LinearLayout tabLayout0;
    public LinearLayout tabLayout1;
    public LinearLayout tabLayout2;
    public LinearLayout tabLayout3;
    public LinearLayout tabLayout4;
    public LinearLayout tabLayout5;
    public ConstraintLayout extraPanel;
    public RecyclerView mainMenuRecycler;
    public RecyclerView subMenuRecycler;
    public RecyclerView layoutRecycler;
    public RecyclerView stickerRecycler;
    public RecyclerView colorRecycler;
    public RecyclerView patternRecycler;
    public RecyclerView textureRecycler;
    public RecyclerView filterRecycler;
    public SeekBar paddingSeek;
    public SeekBar radiusSeek;
    public LinearLayout paddingLayout;
    public RelativeLayout hintLayout;
    public SeekBar rotationSeek;
    /**
     * Layout saved so that backing out of the layout panel can put it back on gridView.
     */
    public QueShotLayout queShotLayout;
    /**
     * Padding and radius saved with queShotLayout and re-applied together with it on back.
     */
    public float collagePadding;
    public float collageRadian;
    /**
     * Panel state code; 0 means nothing is open, so back finishes at once, and 1 is the main menu
     * that every back-case returns to.
     */
    public int editState;
    public final CollageMenuAdapter mainMenuAdapter;
    public final CollageMenuAdapter subMenuAdapter;
    public int screenWidth;
    public final ArrayList pendingStickers;
    /**
     * Drawables saved per grid cell; back-case 16 writes them back into the cells in index order.
     */
    public final ArrayList stickerDrawables;
    public final ArrayList pendingDrawables;
    public final CollageClickListener clickListener;
    public final CollageSeekBarListener seekListener;
    public BottomSheetFactory bottomSheetFactory;
    public KeyResizePopupWindow keyResizePopup;
    /**
     * Committed background; back-case 34 restores it. It starts as plain white in color mode.
     */
    public LayerItem layerItem;
    public Guideline guidelineTop;
    public Guideline guidelineBottom;
    public ConstraintLayout backgroundPanel;
    public ConstraintLayout stickerPanel;
    public ConstraintLayout seekPanel;
    public TextView dialogButton;
    public LinearLayout placeholderLayout;
    public ConstraintLayout stickerEditPanel;
    public ConstraintLayout stickerTopPanel;
    public ConstraintLayout stickerBottomPanel;
    public ConstraintLayout gridContainer;
    public ConstraintLayout collagePanel;
    /**
     * Set as gridView.stickerListener in onCreate, so operations on the grid are routed through
     * it.
     */
    public final TaskDispatcher taskDispatcher;
    public final CollageAssetImageLoader imageLoader;
    public ConstraintLayout rootLayout;

    /**
     * Builds both menu adapters before any view exists, so it needs Polish.instance to be non-null
     * for the label strings. Each entry pairs an icon resource and a label with a numeric code.
     * The constructor also creates the listeners and loaders that onCreate wires up later.
     */
    public PolishCollageActivity() {
        CollageMenuAdapter menuAdapter = new CollageMenuAdapter(1);
        menuAdapter.items = new ArrayList();
        menuAdapter.activity = this;
        menuAdapter.items.add(new ItemData(2131231125, 36, Polish.instance.getApplicationContext().getString(2131886359)));
        menuAdapter.items.add(new ItemData(2131231116, 37, Polish.instance.getApplicationContext().getString(2131886426)));
        menuAdapter.items.add(new ItemData(2131231231, 29, Polish.instance.getApplicationContext().getString(R.string.collage_layout)));
        menuAdapter.items.add(new ItemData(2131231268, 16, Polish.instance.getApplicationContext().getString(2131886428)));
        menuAdapter.items.add(new ItemData(2131231100, 35, Polish.instance.getApplicationContext().getString(2131886377)));
        menuAdapter.items.add(new ItemData(2131231174, 17, Polish.instance.getApplicationContext().getString(2131886429)));
        menuAdapter.items.add(new ItemData(2131231267, 22, Polish.instance.getApplicationContext().getString(2131886430)));
        this.mainMenuAdapter = menuAdapter;
        // The second menu uses LabelInfo entries rather than ItemData, and its mode argument is 0
        // instead of 1.
        CollageMenuAdapter subAdapter = new CollageMenuAdapter(0);
        subAdapter.items = new ArrayList();
        subAdapter.activity = this;
        subAdapter.items.add(new LabelInfo(2131231234, 38, Polish.instance.getApplicationContext().getString(2131886425)));
        subAdapter.items.add(new LabelInfo(2131231176, 13, Polish.instance.getApplicationContext().getString(2131886395)));
        subAdapter.items.add(new LabelInfo(2131231175, 14, Polish.instance.getApplicationContext().getString(2131886394)));
        subAdapter.items.add(new LabelInfo(2131231238, 12, Polish.instance.getApplicationContext().getString(2131886393)));
        subAdapter.items.add(new LabelInfo(2131231129, 20, Polish.instance.getApplicationContext().getString(2131886400)));
        this.subMenuAdapter = subAdapter;
        this.screenWidth = 0;
        this.pendingStickers = new ArrayList();
        this.stickerDrawables = new ArrayList();
        this.pendingDrawables = new ArrayList();

        ActivityResultContracts.StartActivityForResult resultContract = new ActivityResultContracts.StartActivityForResult();

        this.registerForActivityResult(resultContract, new ActivityResultHandler(this));

        // One shared listener built with code 6. onCreate attaches it to ten buttons, so it has to
        // tell them apart itself.
        this.clickListener = new CollageClickListener(this, 6);

        this.seekListener = new CollageSeekBarListener(this, 1);

        this.taskDispatcher = new TaskDispatcher(2, this);

        this.imageLoader = new CollageAssetImageLoader(this);
    }

    @Override
    public final void onPermissionResult(boolean granted) {
        if (granted) {
            PolishGridView sourceView = gridView;
            Bitmap[] bitmaps = new Bitmap[2];
            bitmaps[0] = BitmapHelper.fromView(sourceView);
            PolishGridView view = gridView;
            // Clearing the selection before the second draw means that capture is taken with no
            // grid selected.
            view.selectedGrid = null;
            Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            view.draw(canvas);
            bitmaps[1] = bitmap;
            new CollageTask(this, 3).execute(bitmaps);
        }
    }

    /**
     * Activates the color tab of the background panel: the color list shows and the pattern and
     * texture lists hide. Tab 3 gets the highlight color and indicator, and tabs 4 and 5 are
     * dimmed. The adapter's selectedIndex is reset to -1, so no earlier swatch stays marked.
     */
    public final void showColorTab() {
        colorRecycler.scrollToPosition(0);
        ((CollageColorAdapter) colorRecycler.getAdapter()).selectedIndex = -1;
        colorRecycler.getAdapter().notifyDataSetChanged();
        colorRecycler.setVisibility(View.VISIBLE);
        patternRecycler.setVisibility(View.GONE);
        textureRecycler.setVisibility(View.GONE);
        tabText3.setTextColor(ContextCompat.getColor(this, 2131100297));
        tabText4.setTextColor(ContextCompat.getColor(this, 2131099778));
        tabText5.setTextColor(ContextCompat.getColor(this, 2131099778));
        tabIndicator3.setVisibility(View.VISIBLE);
        tabIndicator4.setVisibility(View.INVISIBLE);
        tabIndicator5.setVisibility(View.INVISIBLE);
    }

    /**
     * Shows the padding sliders and makes tab 1 the active one among tabs 0 to 2. Both sliders are
     * then synced to the grid's current values, cut to int. With the onCreate defaults, padding
     * 6.0f gives progress 6 and radius 15.0f gives progress 15; a padding of 6.9f would also show
     * 6.
     */
    public final void showPaddingTab() {
        layoutRecycler.setVisibility(View.GONE);
        stickerRecycler.setVisibility(View.GONE);
        paddingLayout.setVisibility(View.VISIBLE);
        tabText0.setTextColor(ContextCompat.getColor(this, 2131099778));
        tabText1.setTextColor(ContextCompat.getColor(this, 2131100297));
        tabText2.setTextColor(ContextCompat.getColor(this, 2131099778));
        tabIndicator0.setVisibility(View.INVISIBLE);
        tabIndicator1.setVisibility(View.VISIBLE);
        tabIndicator2.setVisibility(View.INVISIBLE);
        float collagePadding = gridView.getCollagePadding();
        SeekBar seekBar = paddingSeek;
        seekBar.setProgress((int) collagePadding);
        float collageRadian = gridView.getCollageRadian();
        SeekBar seekBarTwo = radiusSeek;
        seekBarTwo.setProgress((int) collageRadian);
    }

    public final void hideExtraPanel() {
        extraPanel.setVisibility(View.GONE);
    }

    /**
     * Re-anchors gridContainer inside rootLayout. Its sides coded 1 and 2 go to the root, and side
     * 4 goes to guidelineBottom. The method below differs only in using guidelineTop, and every
     * back-case calls that one.
     */
    public final void constrainStickerBelowTop() {
        ConstraintSet constraints = new ConstraintSet();
        constraints.clone(rootLayout);
        constraints.connect(gridContainer.getId(), ConstraintSet.LEFT, rootLayout.getId(), ConstraintSet.LEFT);
        constraints.connect(gridContainer.getId(), ConstraintSet.BOTTOM, guidelineBottom.getId(), ConstraintSet.TOP);
        constraints.connect(gridContainer.getId(), ConstraintSet.RIGHT, rootLayout.getId(), ConstraintSet.RIGHT);
        constraints.applyTo(rootLayout);
    }

    public final void constrainStickerBelowBottom() {
        ConstraintSet constraints = new ConstraintSet();
        constraints.clone(rootLayout);
        constraints.connect(gridContainer.getId(), ConstraintSet.LEFT, rootLayout.getId(), ConstraintSet.LEFT);
        constraints.connect(gridContainer.getId(), ConstraintSet.BOTTOM, guidelineTop.getId(), ConstraintSet.TOP);
        constraints.connect(gridContainer.getId(), ConstraintSet.RIGHT, rootLayout.getId(), ConstraintSet.RIGHT);
        constraints.applyTo(rootLayout);
    }

    /**
     * Layout-list counterpart of showPaddingTab. It shows layoutRecycler and highlights tab 0,
     * without touching any seek bars.
     */
    public final void showLayoutTab() {
        layoutRecycler.setVisibility(View.VISIBLE);
        stickerRecycler.setVisibility(View.GONE);
        paddingLayout.setVisibility(View.GONE);
        tabText0.setTextColor(ContextCompat.getColor(this, 2131100297));
        tabText1.setTextColor(ContextCompat.getColor(this, 2131099778));
        tabText2.setTextColor(ContextCompat.getColor(this, 2131099778));
        tabIndicator0.setVisibility(View.VISIBLE);
        tabIndicator1.setVisibility(View.INVISIBLE);
        tabIndicator2.setVisibility(View.INVISIBLE);
    }

    /**
     * Sets or clears window flag 16 together with overlayLayout's visibility, so the two always
     * change as a pair.
     */
    public final void setFullscreen(boolean isFullscreen) {
        if (isFullscreen) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            overlayLayout.setVisibility(View.VISIBLE);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            overlayLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Shows a cancelable dialog and then pads its content view at the bottom. The extra padding is
     * the system-bar inset plus 12dp rounded to pixels. At density 2.75, 12dp is round(33.0) = 33
     * px, so an original padding of 10 with a 66 px inset becomes 109. A failure while padding is
     * only printed, so the buttons are still wired.
     */
    public final void showDialog() {
        Dialog dialog = new Dialog(this, 2131952336);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(2131558463);
        dialog.setCancelable(true);
        dialog.show();
        try {
            View contentView = dialog.findViewById(2131362373);
            if (contentView != null) {
                int bottom = contentView.getPaddingBottom();
                int displayMetrics = Math.round(12.0f * this.getResources().getDisplayMetrics().density);
                View decorView = getWindow().getDecorView();
                int systemBar = 0;
                WindowInsetsCompat windowInsets = ViewCompat.getRootWindowInsets(decorView);
                // When no insets are reported, systemBar stays 0 and only the 12dp is added.
                if (windowInsets != null) {
                    // 135: system bars together with the display cutout
                    systemBar = windowInsets.getInsets(135).bottom;
                }
                contentView.setPadding(contentView.getPaddingLeft(), contentView.getPaddingTop(), contentView.getPaddingRight(), bottom + systemBar + displayMetrics);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        dialogButton = dialog.findViewById(2131362858);
        ((TextView) dialog.findViewById(2131362860)).setOnClickListener(new NavClickListener(this, dialog, 1));
        // This button only closes the dialog. The other button gets a NavClickListener that holds
        // the dialog.
        dialogButton.setOnClickListener(new DismissClickListener(dialog, 0));
    }

    /**
     * Same as showLayoutTab, but shows stickerRecycler and highlights tab 2.
     */
    public final void showTextureTab() {
        layoutRecycler.setVisibility(View.GONE);
        stickerRecycler.setVisibility(View.VISIBLE);
        paddingLayout.setVisibility(View.GONE);
        tabText0.setTextColor(ContextCompat.getColor(this, 2131099778));
        tabText1.setTextColor(ContextCompat.getColor(this, 2131099778));
        tabText2.setTextColor(ContextCompat.getColor(this, 2131100297));
        tabIndicator0.setVisibility(View.INVISIBLE);
        tabIndicator1.setVisibility(View.INVISIBLE);
        tabIndicator2.setVisibility(View.VISIBLE);
    }

    public final void showExtraPanel() {
        extraPanel.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onSelected(AspectRatio ratio) {
        Display defaultDisplay = getWindowManager().getDefaultDisplay();
        Point screenSize = new Point();
        defaultDisplay.getSize(screenSize);
        int containerHeight = gridContainer.getHeight();
        int[] size;
        if (ratio.height > ratio.width) {
            int fittedWidth = (int) (ratio.getRatio() * containerHeight);
            int screenX = screenSize.x;
            if (fittedWidth < screenX) {
                size = new int[]{fittedWidth, containerHeight};
            } else {
                size = new int[]{screenX, (int) (screenX / ratio.getRatio())};
            }
        } else {
            int fittedHeight = (int) (screenSize.x / ratio.getRatio());
            // Too tall for the container: the height is clamped to the container and the width is
            // derived from it.
            if (fittedHeight > containerHeight) {
                size = new int[]{(int) (ratio.getRatio() * containerHeight), containerHeight};
            } else {
                size = new int[]{screenSize.x, fittedHeight};
            }
        }
        ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(size[0], size[1]);
        gridView.setLayoutParams(layoutParams);
        ConstraintSet constraints = new ConstraintSet();
        constraints.clone(gridContainer);
        // All four sides are tied to the same container sides, which centers the resized view.
        constraints.connect(gridView.getId(), ConstraintSet.TOP, gridContainer.getId(), ConstraintSet.TOP);
        constraints.connect(gridView.getId(), ConstraintSet.LEFT, gridContainer.getId(), ConstraintSet.LEFT);
        constraints.connect(gridView.getId(), ConstraintSet.BOTTOM, gridContainer.getId(), ConstraintSet.BOTTOM);
        constraints.connect(gridView.getId(), ConstraintSet.RIGHT, gridContainer.getId(), ConstraintSet.RIGHT);
        constraints.applyTo(gridContainer);
        gridView.setAspectRatio(ratio);
    }

    @Override
    public final void onEffectSelected(String path) {
        // Decoding the picked image is handed to a CollageTask in mode 0.
        new CollageTask(this, 0).execute(new String[]{path});
    }

    @Override
    public final void onBitmapReady(Bitmap bitmap) {
        // Replaces the bitmap of the current grid cell; this callback changes no panel visibility.
        gridView.replacePiece(bitmap);
    }

    @Override
    public final void onBitmapReady2(Bitmap bitmap) {
        // Wraps the bitmap as a sticker on the grid and swaps the placeholder for the preview.
        // Back-case 21 later checks that preview's visibility to decide what to undo.
        StickerDrawable sticker = new StickerDrawable(new BitmapDrawable(this.getResources(), bitmap));
        gridView.addSticker(sticker);
        placeholderLayout.setVisibility(View.GONE);
        stickerPreview.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onBackPressed() {
        // Each edit state closes its own panel and goes back to the main menu (state 1)
        if (this.editState != 0) {
            try {
                // EffectUtils.ordinal maps the state to a case index. Only case 21 leaves the
                // switch with break, so only it reaches the sticker handling after the switch. Any
                // index not listed finishes the activity. An exception anywhere is printed and
                // leaves editState unchanged, so the panel stays open.
                switch (EffectUtils.ordinal(this.editState)) {
                    case 0:
                        // Index 0 returns after showing the dialog, without leaving the screen or
                        // changing state.
                        this.showDialog();
                        return;
                    case 21:
                        break;
                    // Removes any stickers placed during this panel before the panel closes.
                    // setHandlingSticker(null) is also called again unconditionally, so no sticker
                    // stays active even when the list was already empty.
                    case 15: {
                        this.constrainStickerBelowBottom();
                        this.mainMenuRecycler.setVisibility(View.VISIBLE);
                        this.stickerBottomPanel.setVisibility(View.GONE);
                        this.stickerEditPanel.setVisibility(View.GONE);
                        if (!this.gridView.getStickers().isEmpty()) {
                            this.gridView.getStickers().clear();
                            this.gridView.setHandlingSticker(null);
                        }

                        this.editState = 1;
                        this.hintLayout.setVisibility(View.GONE);
                        this.gridView.setHandlingSticker(null);
                        this.showExtraPanel();
                        this.gridView.refresh(true);
                        this.gridView.setTouchEnable(true);
                        return;

                    }
                    case 16: {
                        this.constrainStickerBelowBottom();
                        this.mainMenuRecycler.setVisibility(View.VISIBLE);
                        this.stickerPanel.setVisibility(View.GONE);
                        this.subMenuRecycler.setVisibility(View.VISIBLE);
                        this.gridView.refresh(true);
                        this.gridView.setTouchEnable(true);
                        // Put the saved drawables back into their grids
                        for (int index = 0; index < this.stickerDrawables.size(); ++index) {
                            ((QueShotGrid) this.gridView.getQueShotGrids().get(index)).setDrawable((Drawable) this.stickerDrawables.get(index));
                        }

                        this.gridView.invalidate();
                        this.showExtraPanel();
                        this.editState = 1;
                        return;
                    }

                    // Discards the background preview and reapplies layerItem. Color mode 0 uses
                    // its color, custom mode 2 uses its drawable, and otherwise mode 1 uses the
                    // drawable or, when that is null, treats the color field as a resource id.
                    case 34:
                        this.constrainStickerBelowBottom();
                        this.mainMenuRecycler.setVisibility(View.VISIBLE);
                        this.backgroundPanel.setVisibility(View.GONE);
                        this.subMenuRecycler.setVisibility(View.VISIBLE);
                        this.gridView.refresh(true);
                        this.gridView.setTouchEnable(true);
                        if (this.layerItem.isColor) {
                            this.gridView.setBackgroundResourceMode(0);
                            this.gridView.setBackgroundColor(this.layerItem.resId);
                        } else if (this.layerItem.hidden) {
                            this.gridView.setBackgroundResourceMode(2);
                            this.gridView.setBackground(this.layerItem.bitmap);
                        } else {
                            this.gridView.setBackgroundResourceMode(1);
                            if (this.layerItem.bitmap != null) {
                                this.gridView.setBackground(this.layerItem.bitmap);
                            } else {
                                this.gridView.setBackgroundResource(this.layerItem.resId);
                            }
                        }

                        this.showExtraPanel();
                        this.editState = 1;
                        return;

                    // Three states share this undo. It restores the saved layout, padding, radius
                    // and aspect ratio, then re-runs onSelected so the view size matches the
                    // restored ratio.
                    case 28:
                    case 35:
                    case 36:
                        this.constrainStickerBelowBottom();
                        this.mainMenuRecycler.setVisibility(View.VISIBLE);
                        this.collagePanel.setVisibility(View.GONE);
                        this.subMenuRecycler.setVisibility(View.VISIBLE);
                        this.showExtraPanel();
                        this.gridView.updateLayout(this.queShotLayout);
                        this.gridView.setCollagePadding(this.collagePadding);
                        this.gridView.setCollageRadian(this.collageRadian);
                        this.editState = 1;
                        Display display = this.getWindowManager().getDefaultDisplay();
                        Point screenSize = new Point();
                        display.getSize(screenSize);
                        this.onSelected(this.aspectRatio);
                        this.gridView.setAspectRatio(this.aspectRatio);
                        this.gridView.refresh(true);
                        this.gridView.setTouchEnable(true);
                        return;

                    // Clears both the selected and the previously handled grid cell before
                    // redrawing. Here the sub-menu is hidden instead of shown.
                    case 38:
                        this.showExtraPanel();
                        this.constrainStickerBelowBottom();
                        this.mainMenuRecycler.setVisibility(View.VISIBLE);
                        this.subMenuRecycler.setVisibility(View.GONE);
                        this.slideDown(this.subMenuRecycler);
                        this.editState = 1;
                        this.gridView.setQueShotGrid(null);
                        this.gridView.setPrevHandlingQueShotGrid(null);
                        this.gridView.invalidate();
                        this.editState = 1;
                        return;

                    default:
                        this.finish();
                        return;
                }

                // Reached only from case 21. There are three outcomes. With no stickers, the panel
                // resets. If the preview is visible, the fresh stickers are cleared and the panel
                // resets. Otherwise the preview stays and editState is left as it was.
                this.constrainStickerBelowBottom();
                this.stickerTopPanel.setVisibility(View.GONE);
                boolean hasStickers = false;
                if (this.gridView.getStickers().size() > 0) {
                    hasStickers = true;
                }

                if (!hasStickers) {
                    this.placeholderLayout.setVisibility(View.VISIBLE);
                    this.stickerPreview.setVisibility(View.GONE);
                    this.gridView.setHandlingSticker(null);
                    this.mainMenuRecycler.setVisibility(View.VISIBLE);
                    this.seekPanel.setVisibility(View.GONE);
                    this.subMenuRecycler.setVisibility(View.VISIBLE);
                    this.gridView.refresh(true);
                    this.editState = 1;
                } else if (this.stickerPreview.getVisibility() == View.VISIBLE) {
                    this.gridView.getStickers().clear();
                    this.stickerPreview.setVisibility(View.GONE);
                    this.gridView.setHandlingSticker(null);
                    this.placeholderLayout.setVisibility(View.VISIBLE);
                    this.subMenuRecycler.setVisibility(View.VISIBLE);
                    this.mainMenuRecycler.setVisibility(View.VISIBLE);
                    this.seekPanel.setVisibility(View.GONE);
                    this.gridView.refresh(true);
                    this.gridView.setTouchEnable(true);
                    this.editState = 1;
                } else {
                    this.placeholderLayout.setVisibility(View.GONE);
                    this.stickerPreview.setVisibility(View.VISIBLE);
                    this.subMenuRecycler.setVisibility(View.VISIBLE);
                    this.mainMenuRecycler.setVisibility(View.VISIBLE);
                }

                // Runs after all three branches, so the placeholder and main menu always end
                // visible, the seek panel hidden and the extra panel shown.
                this.placeholderLayout.setVisibility(View.VISIBLE);
                this.mainMenuRecycler.setVisibility(View.VISIBLE);
                this.seekPanel.setVisibility(View.GONE);
                this.showExtraPanel();
                return;
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {
            // State 0 means no panel is open, so back leaves the screen directly.
            this.finish();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        this.setContentView(2131558434);
        StatusBarHelper.apply(this, false);
        CallbackHolder callbackHolder = new CallbackHolder(this, 0);
        this.getOnBackPressedDispatcher().addCallback(this, callbackHolder);

        // The soft-input mode is changed only on API levels below 30.
        if (Build.VERSION.SDK_INT < 30) {
            this.getWindow().setSoftInputMode(0x48);
        }

        this.screenWidth = this.getResources().getDisplayMetrics().widthPixels;
        int heightPixels = this.getResources().getDisplayMetrics().heightPixels;
        this.findViewById(2131362322).setOnClickListener(new CollageClickListener(this, 7));
        this.gridView = this.findViewById(2131361986);
        LinearLayout unusedLayout = this.findViewById(2131361921);
        this.stickerEditPanel = this.findViewById(2131362039);
        this.stickerTopPanel = this.findViewById(2131362038);
        this.gridContainer = this.findViewById(2131362052);
        this.stickerPanel = this.findViewById(2131362045);
        this.mainMenuRecycler = this.findViewById(2131362616);
        CropViewUtils.setLinearLayout(this.mainMenuRecycler, 0);
        this.mainMenuRecycler.setAdapter(this.mainMenuAdapter);
        this.subMenuRecycler = this.findViewById(2131362617);
        CropViewUtils.setLinearLayout(this.subMenuRecycler, 0);
        this.subMenuRecycler.setAdapter(this.subMenuAdapter);
        this.paddingSeek = this.findViewById(2131362756);
        this.paddingSeek.setOnSeekBarChangeListener(this.seekListener);
        this.radiusSeek = this.findViewById(2131362758);
        this.radiusSeek.setOnSeekBarChangeListener(this.seekListener);
        // The intent must carry this extra. A missing list returns null and the size() calls below
        // would throw.
        this.dataResult = this.getIntent().getStringArrayListExtra("KEY_DATA_RESULT");
        this.overlayLayout = this.findViewById(2131362652);
        this.filterRecycler = this.findViewById(2131362606);
        this.paddingLayout = this.findViewById(2131362405);
        this.guidelineTop = this.findViewById(2131362190);
        this.guidelineBottom = this.findViewById(2131362188);
        this.hintLayout = this.findViewById(2131362647);
        this.hintLayout.setVisibility(View.GONE);
        this.stickerBottomPanel = this.findViewById(2131362040);
        // The first of the layouts offered for this many images is the starting layout and also
        // the first value back-cases restore.
        this.queShotLayout = (QueShotLayout) CollageLayoutFactory.getLayouts(this.dataResult.size()).get(0);
        this.gridView.setQueShotLayout(this.queShotLayout);
        this.gridView.setTouchEnable(true);
        this.gridView.setNeedDrawLine(false);
        this.gridView.setNeedDrawOuterLine(false);
        this.gridView.setLineSize(4);
        // These starting values are what showPaddingTab first loads into the sliders: 6 and 15.
        this.gridView.setCollagePadding(6.0f);
        this.gridView.setCollageRadian(15.0f);
        this.gridView.setLineColor(ContextCompat.getColor(this, 2131100297));
        this.gridView.setSelectedLineColor(ContextCompat.getColor(this, 2131100100));
        this.gridView.setHandleBarColor(ContextCompat.getColor(this, 2131100100));
        this.gridView.setAnimateDuration(300);
        // The same handler class serves both selection and unselection of grid cells, each as its
        // own instance.
        this.gridView.setOnQueShotSelectedListener(new ActivityResultHandler(this));
        this.gridView.setOnQueShotUnSelectedListener(new ActivityResultHandler(this));
        this.extraPanel = this.findViewById(2131362055);
        this.gridView.post(new CollageLoadTask(this, 0));
        this.findViewById(2131362286).setOnClickListener(this.clickListener);
        this.findViewById(2131362245).setOnClickListener(this.clickListener);
        this.findViewById(2131362296).setOnClickListener(this.clickListener);
        this.findViewById(2131362253).setOnClickListener(this.clickListener);
        this.findViewById(2131362255).setOnClickListener(this.clickListener);
        this.findViewById(2131362315).setOnClickListener(this.clickListener);
        this.findViewById(2131362284).setOnClickListener(this.clickListener);
        this.findViewById(2131362298).setOnClickListener(this.clickListener);
        this.findViewById(2131362337).setOnClickListener(this.clickListener);
        this.findViewById(2131362243).setOnClickListener(this.clickListener);
        this.tabLayout0 = this.findViewById(2131362388);
        this.tabLayout1 = this.findViewById(2131362386);
        this.tabLayout2 = this.findViewById(2131362409);
        this.tabText0 = this.findViewById(2131362894);
        this.tabText1 = this.findViewById(2131362892);
        this.tabText2 = this.findViewById(2131362910);
        this.tabIndicator0 = this.findViewById(2131362960);
        this.tabIndicator1 = this.findViewById(2131362958);
        this.tabIndicator2 = this.findViewById(2131362971);
        // The tab rows share the listener class; the codes 0 to 5 match tabLayout0 to tabLayout5.
        this.tabLayout0.setOnClickListener(new CollageClickListener(this, 0));
        this.tabLayout1.setOnClickListener(new CollageClickListener(this, 1));
        this.tabLayout2.setOnClickListener(new CollageClickListener(this, 2));
        this.tabLayout3 = this.findViewById(2131362389);
        this.tabLayout4 = this.findViewById(2131362398);
        this.tabLayout5 = this.findViewById(2131362385);
        this.tabText3 = this.findViewById(2131362895);
        this.tabText4 = this.findViewById(2131362903);
        this.tabText5 = this.findViewById(2131362891);
        this.tabIndicator4 = this.findViewById(2131362964);
        this.tabIndicator5 = this.findViewById(2131362957);
        this.tabIndicator3 = this.findViewById(2131362961);
        this.tabLayout3.setOnClickListener(new CollageClickListener(this, 3));
        this.tabLayout4.setOnClickListener(new CollageClickListener(this, 4));
        this.tabLayout5.setOnClickListener(new CollageClickListener(this, 5));
        this.collagePanel = this.findViewById(2131362061);
        TextView unusedText = this.findViewById(2131362879);
        this.label1 = this.findViewById(2131362748);
        this.label2 = this.findViewById(2131362749);
        CollageAdapter layoutAdapter = new CollageAdapter();
        layoutAdapter.bitmaps = new ArrayList();
        layoutAdapter.layouts = new ArrayList();
        layoutAdapter.selectedIndex = 0;
        this.layoutRecycler = this.findViewById(2131362602);
        CropViewUtils.setLinearLayout(this.layoutRecycler, 0);
        this.layoutRecycler.setAdapter(layoutAdapter);
        int imageCount = this.dataResult.size();
        layoutAdapter.layouts = CollageLayoutFactory.getLayouts(imageCount);
        layoutAdapter.bitmaps = null;
        layoutAdapter.notifyDataSetChanged();
        layoutAdapter.activity = this;
        AspectRatioAdapter stickerAdapter = new AspectRatioAdapter();
        stickerAdapter.listener = this;
        this.stickerRecycler = this.findViewById(2131362614);
        CropViewUtils.setLinearLayout(this.stickerRecycler, 0);
        this.stickerRecycler.setAdapter(stickerAdapter);
        this.placeholderLayout = this.findViewById(2131362430);
        ViewPager pager = this.findViewById(2131362821);
        this.seekPanel = this.findViewById(2131362051);
        this.rotationSeek = this.findViewById(2131362752);
        this.rotationSeek.setVisibility(View.GONE);
        this.rotationSeek.setOnSeekBarChangeListener(new CollageSeekBarListener(this, 0));
        this.hintLayout.setOnClickListener(new CollageClickListener(this, 8));
        ((TextView) this.findViewById(2131362911)).setOnClickListener(new CollageClickListener(this, 9));
        this.stickerPreview = this.findViewById(2131362229);
        this.stickerPreview.setVisibility(View.GONE);
        this.stickerPreview.setOnClickListener(new CollageClickListener(this, 10));
        // Six sticker handles. Scale and rotate share TransformHandler and code 3. The align icon
        // is built fourth but stored last, after edit and rotate, so the array order is delete,
        // scale, flip, edit, rotate, align.
        StickerItem[] icons = new StickerItem[6];
        Drawable deleteDrawable = ContextCompat.getDrawable(this, 2131231215);
        StickerItem deleteIcon = new StickerItem(deleteDrawable, 0, "DELETE");
        deleteIcon.iconEvent = new NoneDrawer();
        icons[0] = deleteIcon;
        Drawable scaleDrawable = ContextCompat.getDrawable(this, 2131231220);
        StickerItem scaleIcon = new StickerItem(scaleDrawable, 3, "SCALE");
        scaleIcon.iconEvent = new TransformHandler();
        icons[1] = scaleIcon;
        Drawable flipDrawable = ContextCompat.getDrawable(this, 2131231217);
        StickerItem flipIcon = new StickerItem(flipDrawable, 1, "FLIP");
        flipIcon.iconEvent = new FlipHandler();
        icons[2] = flipIcon;
        Drawable alignDrawable = ContextCompat.getDrawable(this, 2131231214);
        StickerItem alignIcon = new StickerItem(alignDrawable, 2, "ALIGN");
        alignIcon.iconEvent = new AlignHandler(8);
        Drawable rotateDrawable = ContextCompat.getDrawable(this, 2131231219);
        StickerItem rotateIcon = new StickerItem(rotateDrawable, 3, "ROTATE");
        rotateIcon.iconEvent = new TransformHandler();
        Drawable editDrawable = ContextCompat.getDrawable(this, 2131231216);
        StickerItem editIcon = new StickerItem(editDrawable, 1, "EDIT");
        editIcon.iconEvent = new EditHandler();
        icons[3] = editIcon;
        icons[4] = rotateIcon;
        icons[5] = alignIcon;
        this.gridView.setIcons(Arrays.asList(icons));
        PolishGridView iconView = this.gridView;
        // The flag is set directly on the field, so postInvalidate is called by hand to redraw
        // with the icons.
        iconView.iconsEnabled = true;
        iconView.postInvalidate();
        this.gridView.stickerListener = this.taskDispatcher;
        pager.setAdapter(new FilterPagerAdapter(this, 0));
        RecyclerTabLayout tabLayout = this.findViewById(2131362597);
        Context applicationContext = this.getApplicationContext();
        tabLayout.setUpWithAdapter(new IconAdapter(pager, applicationContext));
        tabLayout.setPositionThreshold(0.5f);
        tabLayout.setBackgroundColor(ContextCompat.getColor(this, 2131099650));
        PreferenceHelper.initialize(this.getApplicationContext(), 0);
        // Popup registered with a listener for this screen. onPause dismisses it and onResume
        // re-anchors it to the content view.
        KeyResizePopupWindow popupWindow = new KeyResizePopupWindow(this);
        this.keyResizePopup = popupWindow;
        TaggedRef popupListener = new TaggedRef(this, 0);
        this.keyResizePopup.items.add(popupListener);
        this.setFullscreen(false);
        this.backgroundPanel = this.findViewById(2131362062);
        this.rootLayout = this.findViewById(2131362024);
        int white = Color.parseColor("#ffffff");
        // White color mode is the committed background until the user confirms another; back-case
        // 34 falls back to it.
        LayerItem baseState = new LayerItem();
        baseState.resId = white;
        baseState.isColor = true;
        this.layerItem = baseState;
        this.colorRecycler = this.findViewById(2131362603);
        this.colorRecycler.setLayoutManager(new LinearLayoutManager(this.getApplicationContext(), 0, false));
        this.colorRecycler.setHasFixedSize(true);
        RecyclerView recycler = this.colorRecycler;
        CollageColorAdapter colorAdapter = new CollageColorAdapter();
        colorAdapter.colors = new ArrayList();
        colorAdapter.activity = this;
        ArrayList colors = AssetCatalog.getColors();

        // The last two colors of the list are left out
        for (int index = 0; index < colors.size() - 2; index++) {
            int color = Color.parseColor((String) colors.get(index));
            CollageColorItem colorItem = new CollageColorItem();
            colorItem.color = color;
            colorAdapter.colors.add(colorItem);
        }

        recycler.setAdapter(colorAdapter);
        this.patternRecycler = this.findViewById(2131362609);
        this.patternRecycler.setLayoutManager(new LinearLayoutManager(this.getApplicationContext(), 0, false));
        this.patternRecycler.setHasFixedSize(true);
        recycler = this.patternRecycler;
        // Pattern and texture lists each get their own ResourceListAdapter instance that reports
        // back to this screen.
        recycler.setAdapter(new ResourceListAdapter(this));
        this.textureRecycler = this.findViewById(2131362600);
        this.textureRecycler.setLayoutManager(new LinearLayoutManager(this.getApplicationContext(), 0, false));
        this.textureRecycler.setHasFixedSize(true);
        recycler = this.textureRecycler;
        recycler.setAdapter(new ResourceListAdapter(this));
        Display display = this.getWindowManager().getDefaultDisplay();
        Point screenSize = new Point();
        display.getSize(screenSize);
        // Makes the grid a square of the screen width. It matches the 1:1 ratio stored in
        // aspectRatio, which back-cases restore.
        ViewGroup.MarginLayoutParams gridParams = (ConstraintLayout.LayoutParams) this.gridView.getLayoutParams();
        gridParams.width = screenSize.x;
        gridParams.height = screenSize.x;
        this.gridView.setLayoutParams(gridParams);
        this.aspectRatio = new AspectRatio(1, 1);
        this.gridView.setAspectRatio(new AspectRatio(1, 1));
        // Marks the main menu as open, so back now goes through the switch instead of finishing
        // right away.
        this.editState = 1;
        CGENativeLibrary.setLoadImageCallback(this.imageLoader, null);
        PolishCollageActivity.instance = this;
        // The sub-menu starts fully transparent, and its alpha is never raised in this method.
        this.subMenuRecycler.setAlpha(0.0f);
        this.rootLayout.post(new CollageLoadTask(this, 1));
        new Handler().postDelayed(new CollageLoadTask(this, 2), 1000L);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();

        try {
            PolishGridView view = this.gridView;
            view.recycle();
            QueShotLayout layout = view.queShotLayout;
            if (layout != null) {
                layout.reset();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public final void onPause() {
        super.onPause();
        KeyResizePopupWindow popupWindow = this.keyResizePopup;
        popupWindow.resizeContainer.getViewTreeObserver().removeOnGlobalLayoutListener(new LayoutListener(5, popupWindow));
        popupWindow.dismiss();
    }

    @Override
    public final void onResume() {
        super.onResume();
        KeyResizePopupWindow popupWindow = this.keyResizePopup;
        View contentView = popupWindow.context.findViewById(android.R.id.content);
        popupWindow.anchorView = contentView;
        if (contentView != null) {
            contentView.post(new DeferredTaskRunnable(21, popupWindow));
        }
    }

    /**
     * Animates translationY from 0 to the view's height, moving it down by its own height. Called
     * before the view is laid out, the height is 0 and nothing moves.
     */
    public void slideDown(View view) {
        ObjectAnimator.ofFloat(view, "translationY", new float[]{0f, (float) view.getHeight()}).start();
    }

    /**
     * Reverse of slideDown: starts one height below and returns to 0.
     */
    public void slideUp(View view) {
        ObjectAnimator.ofFloat(view, "translationY", new float[]{(float) view.getHeight(), 0f}).start();
    }
}
