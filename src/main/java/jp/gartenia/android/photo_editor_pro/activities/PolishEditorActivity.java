/*
 * Runs a single-image photo editing screen. The constructor builds the fixed option lists for the
 * tool rows. onCreate looks up every view, attaches listeners and adapters, wraps the PolishView
 * canvas in an EditorViews helper, and starts an EditorTask with the photos named in the launch
 * extras. The integer currentMode records which tool panel is open; button handlers and
 * onBackPressed read it to decide how to close that panel, and nearly every close path restores
 * the main tool row and sets it back to 1. Brush strokes live in undo and redo stacks on the
 * BrushController, onClick moves stroke groups between them, and new images arrive through
 * onActivityResult or the bitmap callbacks, which replace the canvas source and schedule a delayed
 * layout refresh.
 */
package jp.gartenia.android.photo_editor_pro.activities;

import app.feedback.NavClickListener;

import app.collage.AssetImageLoader;
import app.collage.BrushSliderListener;
import app.collage.CallbackHolder;
import app.collage.CanvasTouchListener;
import app.collage.DismissClickListener;
import app.collage.EditorLayoutRunnable;
import app.collage.EditorModeClickListener;
import app.collage.EditorTask;
import app.collage.FilterPagerAdapter;
import app.collage.PermissionRequestActivity;
import app.collage.PolishEditorCallbacks;
import editor.SlideAnimationListener;
import app.collage.TaggedRef;
import app.editor.dialog.BottomSheetFactory;
import app.collage.StickerEventHandler;

import app.editor.dialog.BitmapCallback;
import app.polish.ui.BrushCategoryAdapter;
import app.polish.ui.EditorColorAdapter;
import app.polish.ui.EffectAdapter;
import app.polish.ui.FilterOption;
import app.polish.ui.IconAdapter;
import app.polish.ui.OptionPagerAdapter;
import app.polish.ui.ShadowOption;
import app.polish.ui.StyleOption;
import app.polish.ui.TextureOption;

import callbacks.ColorAdapter;
import callbacks.ColorViewHolder;
import app.editor.dialog.EditorAdapter;
import callbacks.FilterPickerCallback;
import callbacks.ImageReadyCallback;
import callbacks.ItemSelectCallback;
import callbacks.PickerCallback;
import callbacks.ShapeCallback;
import app.editor.dialog.ToolMarker;
import callbacks.ToolPanel;

import app.editor.listeners.DeferredTaskRunnable;

import app.popup.KeyResizePopupWindow;

import keyboard.KeyboardObserver;

import viewtools.LayoutListener;

import crop.CropViewUtils;

import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import photoeditor.EditorViews;

import app.brush.BrushController;
import app.brush.BrushItem;
import app.brush.BrushStroke;

import drawer.NoneDrawer;

import util.BitmapHolder;
import util.DensityUtils;
import util.PreferenceHelper;
import util.StatusBarHelper;
import util.ToastHelper;

import gl.FilterView;

import androidx.exifinterface.media.ExifInterface;

import listeners.BrushViewChangeListener;
import listeners.EditorHost;
import app.interaction.PopupCallback;

import transform.TransformHandler;
import flip.FlipHandler;
import edit.EditHandler;
import align.AlignHandler;

import sticker.StickerDrawable;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.content.ContextCompat;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import sticker.CollageCallback;
import icon.StickerItem;

import java.io.InputStream;
import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Stack;
import java.util.WeakHashMap;

import jp.gartenia.android.photo_editor_pro.Polish;
import jp.gartenia.android.photo_editor_pro.adapters.RecyclerTabLayout;
import jp.gartenia.android.photo_editor_pro.polish.PolishView;
import jp.gartenia.android.photo_editor_pro.utils.DegreeSeekBar;

import org.wysaid.nativePort.CGENativeLibrary;
import jp.gartenia.android.photo_editor_pro.R;
import util.EnumOrdinals;

/**
 * Acts as the click, slider and callback target for its own widgets and for the helper objects it
 * creates. EditorTask, EditorModeClickListener, BrushSliderListener and EditorLayoutRunnable all
 * receive this instance plus an integer argument, and that integer is all that tells their
 * instances apart.
 */
public class PolishEditorActivity extends PermissionRequestActivity
        implements View.OnClickListener,
        BitmapCallback,
        FilterPickerCallback,
        ImageReadyCallback,
        ShapeCallback,
        ItemSelectCallback,
        EditorAdapter,
        ColorViewHolder,
        ToolMarker,
        PickerCallback,
        ColorAdapter,
        app.polish.ui.BitmapCallback,
        PopupCallback,
        EditorHost {

    /**
     * Value that onBackPressed treats as nothing open: a back press in this mode returns at once
     * without even showing the exit dialog. No code here assigns it to currentMode.
     */
    public static final int MODE_NONE = 0;

    /**
     * Identifies the open tool panel; 1 is the state that every close path in onBackPressed and
     * onClick restores. onFilterChosen applies its half-strength intensity only when this equals
     * 17. Because the field is public, other classes can set it as well.
     */
    public int currentMode = 1;

    /**
     * Looked up in onCreate, hidden when the layer panel is applied in onClick, and wired to a
     * BrushSliderListener with argument 2.
     */
    public SeekBar overlaySeekBar;

    /**
     * Built in onCreate around polishView's brush and GL views. Every brush type, drawing mode and
     * filter change goes through it, so it is null until onCreate has run.
     */
    public EditorViews editorViews;
    public ToolPanel toolPanel;
    public RecyclerView mainToolList, effectList, styleList, filterList, pickerList;
    public RecyclerView shadowColorList, textureColorList, brushCategoryList;
    public EffectAdapter effectAdapter;
    public RecyclerView iconList;
    public ConstraintLayout mainPanel, rootLayout, styleMenu, textureMenu, filterMenu, panelQ,
            stickerPanel, panelF, panelG, panelH,
            panelK, panelL, panelM, panelN, panelO, panelP,
            panelR, panelS, panelJ, panelI;
    public ImageView shadowIconA, shadowIconB,
            textIconA, textIconB, textIconC, textIconD, textIconE,
            magicIconA, magicIconB, magicIconC,
            maskIconA, maskIconB, maskIconC, maskIconD, maskIconE, maskIconF, maskIconG, maskIconH, maskIconI,
            confirmIconA, confirmIconB, cancelIcon,
            stickerDoneIcon;
    public LinearLayout toolA, toolB, toolC, toolD, toolE, toolF;
    public TextView firstTabText, fifthTabText, secondTabText, thirdTabText, sixthTabText, fourthTabText,
            brushLabel,
            sizeTitle, sizeValueA, sizeValueB,
            magicValueLabel, magicLabel, magicValueText, magicExtraLabel,
            sizeLabelA, sizeLabelB, sizeLabelC,
            applyText,
            dialogOkButton, dialogCancelButton;
    public SeekBar barA, barB, barC, magicSeekA, magicSeekB, magicSeekC,
            barD, barE, stickerOpacitySeekBar;
    public RecyclerView layerList, secondTabPanel, thirdTabPanel, fourthTabPanel, fifthTabPanel, sixthTabPanel;
    public ViewPager viewPager;
    public View firstTabIndicator, fifthTabIndicator, secondTabIndicator, thirdTabIndicator, sixthTabIndicator, fourthTabIndicator;
    public RelativeLayout brushRelA, brushRelB, brushRelC;
    public RelativeLayout progressOverlay, dismissOverlay, photoContainer;
    public LinearLayout stickerRow;
    /**
     * The editing canvas; it starts INVISIBLE in onCreate and receives its image through
     * setImageSource from the load callbacks and onActivityResult.
     */
    public PolishView polishView;
    public Guideline guideTop, guideBottom;
    public DegreeSeekBar rotateBar, scaleBar;
    public Animation slideUpAnim, slideDownAnim;
    public KeyResizePopupWindow popupWindow;
    /**
     * Stored after onCreate hands them, together with an align icon that is kept in no field, to
     * polishView.setIcons.
     */
    public StickerItem deleteIcon, scaleIcon, flipIcon, rotateIcon, editIcon;
    /**
     * The sheets the text button and the add-photo tool open, kept so that the code handling
     * their results can reach the open sheet.
     */
    public BottomSheetFactory textEditor, pickerDialog;
    /**
     * Rows of the three brush panels that their apply paths hide (slider and mode rows) and the
     * eraser-size previews that their eraser buttons show.
     */
    public View paintSliderLayout, paintModeLayout, magicSliderLayout, magicModeLayout, basicSliderLayout;
    public View paintEraserPreview, basicEraserPreview, magicEraserPreview;

    /**
     * These final adapters are built in the constructor and attached in onCreate: mainAdapter to
     * mainToolList, styleAdapter to effectList, textureAdapter to styleList and filterAdapter to
     * filterList.
     */
    public final OptionPagerAdapter mainAdapter;
    public final OptionPagerAdapter styleAdapter;
    public final OptionPagerAdapter filterAdapter;
    public final OptionPagerAdapter textureAdapter;
    /**
     * Created empty and final, so other code can only change their contents and never replace
     * them. onBackPressed clears stickerItems when closing case 16 and layerItems when closing
     * case 23.
     */
    public final ArrayList colorThumbnails;
    public final ArrayList hmBurnThumbnails;
    public final ArrayList burnThumbnails;
    public final ArrayList lightHueThumbnails;
    public final ArrayList layerItems;
    public final ArrayList clBurnThumbnails;
    public final ArrayList stickerItems;

    /**
     * Created in the constructor so that onCreate can register it with CGENativeLibrary as the
     * image-load callback.
     */
    public final AssetImageLoader assetLoader;
    /**
     * One shared touch listener, which onCreate attaches to the background image and to both
     * shadowIcon views.
     */
    public final CanvasTouchListener canvasTouchListener;

    /**
     * Runs before the activity has a base context, so labels are read through Polish.instance's
     * application context instead of this.getString. Polish.instance must already be set, or the
     * first getApplicationContext call throws a NullPointerException.
     */
    public PolishEditorActivity() {
        // --- Tool palette categories & entries ---
        OptionPagerAdapter mainCategories = new OptionPagerAdapter(3);
        // Each OptionPagerAdapter gets its item list and this activity through public fields
        // rather than its constructor. The constructor's integer differs for each of the four
        // adapters: 3, 0, 1 and 2.
        ArrayList mainItems = new ArrayList<>();
        mainCategories.items = mainItems;
        mainCategories.activity = this;
        // Each option takes a drawable resource, an integer code and a localized label. The
        // fourteen codes in this list are all distinct, and 17 is also the currentMode value
        // tested in onFilterChosen.
        mainItems.add(new ShadowOption(2131231129, 20, Polish.instance.getApplicationContext().getString(2131886400)));
        mainItems.add(new ShadowOption(2131231233, 21, Polish.instance.getApplicationContext().getString(2131886456)));
        mainItems.add(new ShadowOption(2131231174, 17, Polish.instance.getApplicationContext().getString(2131886429)));
        mainItems.add(new ShadowOption(2131231256, 28, Polish.instance.getApplicationContext().getString(2131886443)));
        mainItems.add(new ShadowOption(2131231186, 6, Polish.instance.getApplicationContext().getString(2131886444)));
        mainItems.add(new ShadowOption(2131231164, 23, Polish.instance.getApplicationContext().getString(2131886445)));
        mainItems.add(new ShadowOption(2131231231, 29, Polish.instance.getApplicationContext().getString(2131886427)));
        mainItems.add(new ShadowOption(2131231268, 16, Polish.instance.getApplicationContext().getString(2131886428)));
        mainItems.add(new ShadowOption(2131231267, 22, Polish.instance.getApplicationContext().getString(2131886430)));
        mainItems.add(new ShadowOption(2131231113, 45, Polish.instance.getApplicationContext().getString(2131886409)));
        mainItems.add(new ShadowOption(2131231223, 25, Polish.instance.getApplicationContext().getString(2131886447)));
        mainItems.add(new ShadowOption(2131231201, 5, Polish.instance.getApplicationContext().getString(2131886448)));
        mainItems.add(new ShadowOption(2131231184, 30, Polish.instance.getApplicationContext().getString(2131886416)));
        mainItems.add(new ShadowOption(2131231265, 27, Polish.instance.getApplicationContext().getString(2131886449)));
        this.mainAdapter = mainCategories;

        OptionPagerAdapter styleCategories = new OptionPagerAdapter(0);
        ArrayList styleItems = new ArrayList<>();
        styleCategories.items = styleItems;
        styleCategories.activity = this;
        // The style option with code 3 also appears in the filter list with the same drawable and
        // label. The code 2 entry reuses the drawable of the main option with code 25.
        styleItems.add(new StyleOption(2131231223, 2, Polish.instance.getApplicationContext().getString(2131886401)));
        styleItems.add(new StyleOption(2131231127, 19, Polish.instance.getApplicationContext().getString(2131886420)));
        styleItems.add(new StyleOption(2131231210, 3, Polish.instance.getApplicationContext().getString(2131886421)));
        styleItems.add(new StyleOption(2131231202, 7, Polish.instance.getApplicationContext().getString(2131886422)));
        this.styleAdapter = styleCategories;

        OptionPagerAdapter filterCategories = new OptionPagerAdapter(1);
        ArrayList filterItems = new ArrayList<>();
        filterCategories.items = filterItems;
        filterCategories.activity = this;
        // Apart from the shared code 3 entry, the filter codes 24, 44, 43, 32, 41, 42 and 40
        // appear in none of the other three lists.
        filterItems.add(new FilterOption(2131231221, 24, Polish.instance.getApplicationContext().getString(2131886364)));
        filterItems.add(new FilterOption(2131231210, 3, Polish.instance.getApplicationContext().getString(2131886421)));
        filterItems.add(new FilterOption(2131231273, 44, Polish.instance.getApplicationContext().getString(2131886431)));
        filterItems.add(new FilterOption(2131231163, 43, Polish.instance.getApplicationContext().getString(2131886432)));
        filterItems.add(new FilterOption(2131231262, 32, Polish.instance.getApplicationContext().getString(2131886433)));
        filterItems.add(new FilterOption(2131231098, 41, Polish.instance.getApplicationContext().getString(2131886434)));
        filterItems.add(new FilterOption(2131231203, 42, Polish.instance.getApplicationContext().getString(2131886436)));
        filterItems.add(new FilterOption(2131231228, 40, Polish.instance.getApplicationContext().getString(2131886437)));
        this.filterAdapter = filterCategories;

        OptionPagerAdapter textureCategories = new OptionPagerAdapter(2);
        ArrayList textureItems = new ArrayList<>();
        textureCategories.items = textureItems;
        textureCategories.activity = this;
        // The texture codes 15, 11, 8, 9 and 10 are likewise unique across all four lists.
        textureItems.add(new TextureOption(2131231263, 15, Polish.instance.getApplicationContext().getString(2131886438)));
        textureItems.add(new TextureOption(2131231260, 11, Polish.instance.getApplicationContext().getString(2131886439)));
        textureItems.add(new TextureOption(2131231114, 8, Polish.instance.getApplicationContext().getString(2131886440)));
        textureItems.add(new TextureOption(2131231264, 9, Polish.instance.getApplicationContext().getString(2131886441)));
        textureItems.add(new TextureOption(2131231261, 10, Polish.instance.getApplicationContext().getString(2131886442)));
        this.textureAdapter = textureCategories;

        this.colorThumbnails = new ArrayList<>();
        this.hmBurnThumbnails = new ArrayList<>();
        this.burnThumbnails = new ArrayList<>();
        this.lightHueThumbnails = new ArrayList<>();
        this.layerItems = new ArrayList<>();
        this.clBurnThumbnails = new ArrayList<>();
        this.stickerItems = new ArrayList<>();

        // Both helpers receive this activity during construction, before any view exists, so they
        // must not touch views until onCreate has run.
        this.assetLoader = new AssetImageLoader(this);
        this.canvasTouchListener = new CanvasTouchListener(this);
    }

    /**
     * Starts EditorTask variant 0 only when permission was granted. A denial leaves the screen as
     * it is, and this method makes no retry.
     */
    @Override
    public final void onPermissionResult(boolean granted) {
        if (granted) {
            new EditorTask(this, 0).execute(new Void[0]);
        }
    }

    /**
     * Posts EditorLayoutRunnable variant 0 to the canvas so it runs 300 ms later, after the new
     * image source has had time to lay out. Each call posts its own runnable, so two quick calls
     * run the refresh twice.
     */
    public final void scheduleLayoutRefresh() {
        polishView.postDelayed(new EditorLayoutRunnable(this, 0), 300L);
    }

    /**
     * Shows or hides all nine maskIcon views together. onCreate hides each of them individually
     * and then calls this with false as its last step.
     */
    public final void setBrushLayoutVisible(boolean z) {
        int visibility = z ? View.VISIBLE : View.GONE;  // Default to GONE, change if z is true
        maskIconE.setVisibility(visibility);
        maskIconA.setVisibility(visibility);
        maskIconB.setVisibility(visibility);
        maskIconC.setVisibility(visibility);
        maskIconF.setVisibility(visibility);
        maskIconD.setVisibility(visibility);
        maskIconG.setVisibility(visibility);
        maskIconI.setVisibility(visibility);
        maskIconH.setVisibility(visibility);
    }

    /**
     * Opens the texture brush. It hides brushRelB, shows the texture colour list and calls scrollToPosition(0)
     * on it, resets the adapter's selection to 0, switches the canvas to brush type 2 with drawing
     * enabled, and shows barD at 20 with barE hidden. Every view field used here is assigned in
     * onCreate, so this must not run earlier.
     */
    public final void showTextureEditor() {
        this.brushRelB.setVisibility(View.GONE);
        this.textureColorList.setVisibility(View.VISIBLE);
        this.textureColorList.scrollToPosition(0);
        EditorColorAdapter adapter = (EditorColorAdapter) this.textureColorList.getAdapter();
        // The adapter is null only if none was set, and onCreate sets an EditorColorAdapter.
        // Resetting selectedIndex to 0 means each opening starts from the first entry, whatever
        // was chosen last time.
        if (adapter != null) {
            adapter.selectedIndex = 0;
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        // Brush type 2 is used only here; showShadowEditor uses 1 and showMagicBrushEditor uses 3.
        this.editorViews.setBrushType(2);
        this.editorViews.setBrushDrawingMode(true);
        // The size slider is forced back to 20 on every opening, and sizeValueA is the label made
        // visible alongside barD.
        this.barD.setProgress(20);
        this.barE.setVisibility(View.GONE);
        this.barD.setVisibility(View.VISIBLE);
        this.sizeValueB.setVisibility(View.GONE);
        this.sizeValueA.setVisibility(View.VISIBLE);
        this.sizeTitle.setText(getString(2131886369));
        this.textIconE.setImageResource(2131231119);
        this.textIconD.setImageResource(2131231165);
    }

    /**
     * Follows the same sequence as showTextureEditor for the shadow views. It uses brush type 1,
     * resets barA to 20 with barB and barC hidden, and leaves only sizeLabelA visible.
     */
    public final void showShadowEditor() {
        this.brushRelA.setVisibility(View.GONE);
        this.shadowColorList.setVisibility(View.VISIBLE);
        this.shadowColorList.scrollToPosition(0);
        EditorColorAdapter adapter = (EditorColorAdapter) this.shadowColorList.getAdapter();
        if (adapter != null) {
            adapter.selectedIndex = 0;
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        this.editorViews.setBrushType(1);
        this.editorViews.setBrushDrawingMode(true);
        this.barA.setProgress(20);
        this.barC.setVisibility(View.GONE);
        this.barB.setVisibility(View.GONE);
        this.barA.setVisibility(View.VISIBLE);
        this.sizeLabelC.setVisibility(View.GONE);
        this.sizeLabelA.setVisibility(View.VISIBLE);
        this.sizeLabelB.setVisibility(View.GONE);
        // The texture, shadow and magic editors all set their title from the same string resource
        // and share icon drawables, so changing those resources changes all three.
        this.brushLabel.setText(getString(2131886369));
        this.textIconA.setImageResource(2131231119);
        this.textIconB.setImageResource(2131231212);
        this.textIconC.setImageResource(2131231165);
    }

    /**
     * Leaves a brush tool after its strokes were applied: hides the undo, redo and clear icons and
     * gives the canvas its full area back, as the back path of the brush tools does.
     */
    public final void exitBrushMode() {
        setBrushLayoutVisible(false);
        constrainPreviewToTop();
    }

    public final void hideExtraPanels() {
        this.mainPanel.setVisibility(View.GONE);
    }

    /**
     * Rebuilds photoContainer's constraints inside rootLayout through a ConstraintSet. Two anchors use rootLayout's
     * own ids, one uses guideBottom, and the set is then applied back to rootLayout. Every
     * panel-closing path calls this to restore the default canvas area.
     */
    public final void constrainPreviewToTop() {
        ConstraintSet cs = new ConstraintSet();
        cs.clone(this.rootLayout);
        cs.connect(this.photoContainer.getId(), ConstraintSet.LEFT, this.rootLayout.getId(), ConstraintSet.LEFT);
        cs.connect(this.photoContainer.getId(), ConstraintSet.BOTTOM, this.guideBottom.getId(), ConstraintSet.TOP);
        cs.connect(this.photoContainer.getId(), ConstraintSet.RIGHT, this.rootLayout.getId(), ConstraintSet.RIGHT);
        cs.applyTo(this.rootLayout);
    }

    /**
     * Identical to constrainPreviewToTop except that the third anchor uses guideTop in place of
     * guideBottom.
     */
    public final void prepareOverlay() {
        ConstraintSet cs = new ConstraintSet();
        cs.clone(this.rootLayout);
        cs.connect(this.photoContainer.getId(), ConstraintSet.LEFT, this.rootLayout.getId(), ConstraintSet.LEFT);
        cs.connect(this.photoContainer.getId(), ConstraintSet.BOTTOM, this.guideTop.getId(), ConstraintSet.TOP);
        cs.connect(this.photoContainer.getId(), ConstraintSet.RIGHT, this.rootLayout.getId(), ConstraintSet.RIGHT);
        cs.applyTo(this.rootLayout);
    }

    /**
     * Installs the first category from BrushCategoryAdapter.buildCategories as the current magic
     * brush before resetting the list selection to 0. As a result, the highlighted row and the
     * active brush agree when the editor opens.
     */
    public final void showMagicBrushEditor() {
        this.brushRelC.setVisibility(View.GONE);
        this.brushCategoryList.setVisibility(View.VISIBLE);
        this.brushCategoryList.scrollToPosition(0);
        EditorViews editorViews = this.editorViews;
        // Only index 0 of the built list is read, so that list must contain at least one entry or
        // get throws.
        BrushItem magicBrush = (BrushItem) BrushCategoryAdapter.buildCategories(getApplicationContext()).get(0);
        ((BrushController) editorViews.brushView).setCurrentMagicBrush(magicBrush);
        BrushCategoryAdapter adapter = (BrushCategoryAdapter) this.brushCategoryList.getAdapter();
        if (adapter != null) {
            adapter.selectedIndex = 0;
        }
        // scrollToPosition(0) is called on the list both before and after the selection reset.
        this.brushCategoryList.scrollToPosition(0);
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        this.editorViews.setBrushType(3);
        this.editorViews.setBrushDrawingMode(true);
        // The three magic sliders open with only magicSeekA visible, at progress 20, matching the
        // start size of the other two brush editors.
        this.magicSeekA.setProgress(20);
        this.magicSeekC.setVisibility(View.GONE);
        this.magicSeekB.setVisibility(View.GONE);
        this.magicSeekA.setVisibility(View.VISIBLE);
        this.magicExtraLabel.setVisibility(View.GONE);
        this.magicLabel.setVisibility(View.VISIBLE);
        this.magicValueText.setVisibility(View.GONE);
        this.magicValueLabel.setText(getString(2131886369));
        this.magicIconA.setImageResource(2131231119);
        this.magicIconB.setImageResource(2131231212);
        this.magicIconC.setImageResource(2131231165);
    }

    /**
     * Builds a themed, cancelable dialog from a layout resource and shows it before touching its
     * views. It then raises the bottom padding of one view and attaches listeners to the two text
     * buttons. Each call creates a new dialog, so the extra padding is never added twice to the
     * same view.
     */
    public final void showExitDialog() {
        Dialog dialog = new Dialog(this, 2131952336);
        // FEATURE_NO_TITLE must be requested before setContentView on the next line.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(2131558463);
        dialog.setCancelable(true);
        dialog.show();

        // The padding step has its own try, so a failure in the inset lookup is only logged and
        // the button listeners below are still attached.
        try {
            View button = dialog.findViewById(2131362373);
            if (button != null) {
                int originalPaddingBottom = button.getPaddingBottom();
                // 12 dp converted to pixels and rounded: at density 2.75 this is round(33.0) = 33
                // px, and at density 1.5 it is 18 px.
                int desiredGap = Math.round(12 * getResources().getDisplayMetrics().density);

                View decorView = getWindow().getDecorView();
                // When the decor view reports no insets, navBarHeight falls back to 0 and only the
                // 12 dp gap is added.
                WindowInsetsCompat rootInsets = ViewCompat.getRootWindowInsets(decorView);
                int navBarHeight = rootInsets != null
                        ? rootInsets.getInsets(135).bottom
                        : 0;

                // Only the bottom padding changes. For example, an original bottom of 16 px, an
                // inset of 126 px and density 3.0 give 16 + 126 + 36 = 178 px.
                button.setPadding(
                        button.getPaddingLeft(),
                        button.getPaddingTop(),
                        button.getPaddingRight(),
                        originalPaddingBottom + navBarHeight + desiredGap
                );
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Both text views are stored in fields that are overwritten on each call. findViewById
        // returns null for an id absent from the layout, and the listener calls below sit outside
        // the try.
        dialogOkButton = (TextView) dialog.findViewById(2131362858);
        dialogCancelButton = (TextView) dialog.findViewById(2131362860);
        // The OK view gets DismissClickListener with argument 1; the cancel view gets
        // NavClickListener with this activity, the dialog and argument 2.
        dialogOkButton.setOnClickListener(new DismissClickListener(dialog, 1));
        dialogCancelButton.setOnClickListener(new NavClickListener(this, dialog, 2));
    }

    /**
     * Several close paths call this both directly and after setting mainPanel visible themselves.
     * Repeating it changes nothing further, since it only sets visibility.
     */
    public final void showMainPanel() {
        this.mainPanel.setVisibility(View.VISIBLE);
    }

    /**
     * Shows the progress overlay and sets FLAG_NOT_TOUCHABLE, so the window
     * ignores touches while work runs. Passing false clears the same flag and hides the overlay,
     * and each true call needs a matching false call later or the window stays untouchable.
     */
    public final void showLoading(boolean show) {
        if (show) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            this.progressOverlay.setVisibility(View.VISIBLE);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            this.progressOverlay.setVisibility(View.GONE);
        }
    }

    /**
     * Applies the named filter, then moves scaleBar back to 50, the midpoint of the 0 to 100 range
     * set in onCreate. In mode 17 the GL view's intensity becomes 0.5f, the same 50 read as a
     * fraction of 100; other modes leave the intensity unchanged.
     */
    @Override
    public final void onEffectSelected(String filterName) {
        this.editorViews.setFilterEffect(filterName);
        this.scaleBar.setCurrentDegrees(50);
        if (this.currentMode == 17) {
            this.polishView.getGLSurfaceView().setFilterIntensity(0.5f);
        }
    }

    /**
     * Replaces the canvas source with a finished bitmap, returns to mode 1 and schedules the 300
     * ms layout refresh.
     */
    @Override
    public final void onBitmapReady(Bitmap bitmap) {
        this.polishView.setImageSource(bitmap);
        this.currentMode = 1;
        this.scheduleLayoutRefresh();
    }

    /**
     * Wraps the bitmap in a BitmapDrawable built with this activity's resources, so its density
     * matches the screen, and adds it to the canvas as a sticker. It then hides the sticker choice
     * row and shows stickerDoneIcon, whose visibility onBackPressed tests in the sticker branch.
     */
    @Override
    public final void onBitmapReady2(Bitmap bitmap) {
        this.polishView.addSticker(new StickerDrawable(new BitmapDrawable(getResources(), bitmap)));
        this.stickerRow.setVisibility(View.GONE);
        this.stickerDoneIcon.setVisibility(View.VISIBLE);
    }

    /**
     * Handles two request codes after the superclass call. Code 123 carries a picked image to load
     * onto the canvas, and 900 reports that a result bitmap was left in BitmapHolder.bitmap; any
     * other code is ignored.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case 123:
                // A cancelled or failed pick for request 123 closes the editor instead of leaving
                // it without an image.
                if (resultCode != RESULT_OK) {
                    finish();
                    break;
                }

                try {
                    // A null intent or URI, an unreadable stream, or data that does not decode all
                    // end in the catch below. decodeStream returns null for undecodable data, so
                    // getWidth then throws.
                    InputStream stream = getContentResolver().openInputStream(data.getData());
                    Bitmap bitmap = BitmapFactory.decodeStream(stream);
                    stream.close();
                    float width = bitmap.getWidth();
                    float height = bitmap.getHeight();
                    // The scale factor is the larger of width/3840 and height/3840, so the longer
                    // side ends up at most 3840 px and the aspect ratio is kept. For example, 7680
                    // x 4320 gives max(2.0, 1.125) = 2.0 and becomes 3840 x 2160, while 3000 x
                    // 2000 gives about 0.78 and is left as is.
                    float maxDimension = Math.max(width / 3840.0f, height / 3840.0f);

                    if (maxDimension > 1.0f) {
                        // The final false argument asks createScaledBitmap for no bilinear
                        // filtering during the resize.
                        bitmap = Bitmap.createScaledBitmap(
                                bitmap,
                                (int) (width / maxDimension),
                                (int) (height / maxDimension),
                                false
                        );
                    }

                    ExifInterface exifReader;
                    try (InputStream exifStream = getContentResolver().openInputStream(data.getData())) {
                        exifReader = new ExifInterface(exifStream);
                    }
                    Bitmap rotated = DensityUtils.rotateBitmap(bitmap, exifReader.getAttributeInt(ExifInterface.TAG_ORIENTATION, 1));
                    if (rotated != bitmap) {
                        bitmap.recycle();
                        bitmap = rotated;
                    }
                    // The canvas source is replaced and the delayed layout refresh scheduled, as
                    // in onBitmapReady, but currentMode is left untouched here.
                    this.polishView.setImageSource(bitmap);
                    this.scheduleLayoutRefresh();
                } catch (Exception e) {
                    e.printStackTrace();
                    // ToastHelper's shared toast is rebuilt only when it belongs to another
                    // activity or its activity was collected; otherwise it is reused. It is
                    // created with duration 1, Toast.LENGTH_LONG, and shown with the error text.
                    Reference ref = ToastHelper.activityRef;
                    if (ref == null || ref.get() != this) {
                        ToastHelper.activityRef = new WeakReference<>(this);
                        ToastHelper.toast = Toast.makeText((Context) ToastHelper.activityRef.get(), "", 1);
                        ToastHelper.toast.setDuration(1);
                    }
                    if (ToastHelper.activityRef.get() != null) {
                        Toast toast = ToastHelper.toast;
                        if (toast != null) {
                            toast.setText("Error: Can not open image");
                            ToastHelper.toast.show();
                        }
                    }
                }
                break;

            // Request 900 proceeds only when the MESSAGE extra equals "done". The bitmap comes
            // from the static BitmapHolder.bitmap rather than from the intent, and EditorTask
            // variant 11 starts only when that bitmap is non-null.
            case 900:
                if (data == null) break;
                String message = data.getStringExtra("MESSAGE");
                if (!message.equals("done")) break;
                Bitmap result = BitmapHolder.bitmap;
                if (result != null) {
                    new EditorTask(this, 11).execute(new Bitmap[]{result});
                }
                break;
        }
    }

    /**
     * Closes whatever tool currentMode has open. The switch runs on the value of EnumOrdinals.ordinalOf(mode), so
     * its case labels are not compared with currentMode directly. Tool cases slide mainToolList
     * up, slide that tool's panel down, undo the tool's temporary state, restore the canvas
     * constraints and set mode 1. The listed exit cases and any unlisted value show the exit
     * dialog, and any exception is only logged.
     */
    @Override
    public final void onBackPressed() {
        int mode = this.currentMode;
        // Mode 0 swallows the back press entirely, so no panel closes and no dialog appears.
        if (mode == 0) return;
        try {
            switch (EnumOrdinals.ordinalOf(mode)) {
                case 0:
                case 3:
                case 4:
                case 5:
                case 6:
                case 7:
                case 8:
                case 9:
                case 10:
                case 14:
                case 17:
                case 19:
                case 25:
                case 30:
                case 31:
                case 32:
                case 39:
                case 40:
                case 41:
                case 42:
                case 43:
                case 44:
                    showExitDialog();
                    break;

                // Closes the panelK tool by hiding maskIconE, A and B, turning brush drawing off
                // and clearing the canvas strokes, then scheduling a refresh. The strokes are
                // discarded, not applied.
                case 1:
                    showMainPanel();
                    viewSlideUp(this.mainToolList);
                    viewSlideDown(this.panelK);
                    this.maskIconE.setVisibility(View.GONE);
                    this.maskIconA.setVisibility(View.GONE);
                    this.maskIconB.setVisibility(View.GONE);
                    this.mainPanel.setVisibility(View.VISIBLE);
                    this.panelL.setVisibility(View.GONE);
                    this.editorViews.setBrushDrawingMode(false);
                    constrainPreviewToTop();
                    this.editorViews.clearBrushDrawing();
                    showMainPanel();
                    this.currentMode = 1;
                    this.scheduleLayoutRefresh();
                    break;

                // Runs the same close sequence for the panelM tool, hiding maskIconF, maskIconD
                // and panelN.
                case 2:
                    showMainPanel();
                    viewSlideUp(this.mainToolList);
                    viewSlideDown(this.panelM);
                    this.maskIconF.setVisibility(View.GONE);
                    this.maskIconD.setVisibility(View.GONE);
                    this.panelN.setVisibility(View.GONE);
                    this.mainPanel.setVisibility(View.VISIBLE);
                    this.editorViews.setBrushDrawingMode(false);
                    constrainPreviewToTop();
                    this.editorViews.clearBrushDrawing();
                    showMainPanel();
                    this.currentMode = 1;
                    this.scheduleLayoutRefresh();
                    break;

                // Closing this panel discards every sticker on the canvas, clears the handled
                // sticker and locks the canvas with setLocked(true). Unlike the brush cases, it
                // schedules no layout refresh.
                case 15:
                    if (!this.polishView.getStickers().isEmpty()) {
                        this.polishView.getStickers().clear();
                        this.polishView.setHandlingSticker(null);
                    }
                    viewSlideUp(this.mainToolList);
                    viewSlideDown(this.panelS);
                    this.panelI.setVisibility(View.GONE);
                    this.polishView.setHandlingSticker(null);
                    this.polishView.setLocked(true);
                    showMainPanel();
                    this.currentMode = 1;
                    break;

                // Resets the filter effect to the empty name and hides shadowIconA. It also
                // empties stickerItems and calls notifyDataSetChanged() on pickerList's adapter when one is set.
                case 16:
                    viewSlideUp(this.mainToolList);
                    viewSlideDown(this.panelQ);
                    this.mainPanel.setVisibility(View.VISIBLE);
                    constrainPreviewToTop();
                    showMainPanel();
                    this.editorViews.setFilterEffect("");
                    this.shadowIconA.setVisibility(View.GONE);
                    this.stickerItems.clear();
                    if (this.pickerList.getAdapter() != null) {
                        this.pickerList.getAdapter().notifyDataSetChanged();
                    }
                    this.currentMode = 1;
                    break;

                // The third brush panel close hides maskIconI, H and G and panelP; the rest
                // matches the panelK and panelM cases.
                case 18:
                    showMainPanel();
                    viewSlideUp(this.mainToolList);
                    viewSlideDown(this.panelO);
                    this.maskIconI.setVisibility(View.GONE);
                    this.maskIconH.setVisibility(View.GONE);
                    this.maskIconG.setVisibility(View.GONE);
                    this.panelP.setVisibility(View.GONE);
                    this.mainPanel.setVisibility(View.VISIBLE);
                    this.editorViews.setBrushDrawingMode(false);
                    constrainPreviewToTop();
                    this.editorViews.clearBrushDrawing();
                    showMainPanel();
                    this.currentMode = 1;
                    this.scheduleLayoutRefresh();
                    break;

                // With stickers present and stickerDoneIcon not VISIBLE (value 0), the sticker row
                // is hidden and the done icon shown, and the panel stays open; with the icon
                // already visible, the stickers are cleared and the panel slides away. The lines
                // after the if run on the two closing paths, so there the row ends VISIBLE,
                // currentMode ends at 1 and the main panel is shown.
                case 21:
                    if (this.polishView.getStickers().size() > 0) {
                        if (this.stickerDoneIcon.getVisibility() != View.VISIBLE) {
                            this.stickerRow.setVisibility(View.GONE);
                            this.stickerDoneIcon.setVisibility(View.VISIBLE);
                            break;
                        } else {
                            this.polishView.getStickers().clear();
                            this.stickerDoneIcon.setVisibility(View.GONE);
                            viewSlideUp(this.mainToolList);
                            viewSlideDown(this.panelR);
                            this.polishView.setHandlingSticker(null);
                            this.stickerRow.setVisibility(View.VISIBLE);
                            this.currentMode = 1;
                        }
                    } else {
                        this.stickerRow.setVisibility(View.VISIBLE);
                        viewSlideUp(this.mainToolList);
                        viewSlideDown(this.panelR);
                        this.stickerDoneIcon.setVisibility(View.GONE);
                        this.polishView.setHandlingSticker(null);
                        this.polishView.setLocked(true);
                        this.currentMode = 1;
                    }
                    this.stickerRow.setVisibility(View.VISIBLE);
                    this.currentMode = 1;
                    showMainPanel();
                    this.panelJ.setVisibility(View.GONE);
                    constrainPreviewToTop();
                    break;

                // Resets the filter, hides shadowIconB and both layer panels, and empties
                // layerItems before returning to mode 1.
                case 23:
                    this.editorViews.setFilterEffect("");
                    viewSlideUp(this.mainToolList);
                    viewSlideDown(this.panelF);
                    this.shadowIconB.setVisibility(View.GONE);
                    this.panelH.setVisibility(View.GONE);
                    this.panelG.setVisibility(View.GONE);
                    this.layerItems.clear();
                    if (this.layerList.getAdapter() != null) {
                        this.layerList.getAdapter().notifyDataSetChanged();
                    }
                    constrainPreviewToTop();
                    showMainPanel();
                    this.currentMode = 1;
                    break;

                // Only resets the filter and slides stickerPanel away; no list is cleared in this
                // case.
                case 27:
                    this.editorViews.setFilterEffect("");
                    viewSlideUp(this.mainToolList);
                    viewSlideDown(this.stickerPanel);
                    constrainPreviewToTop();
                    this.mainPanel.setVisibility(View.VISIBLE);
                    showMainPanel();
                    this.currentMode = 1;
                    break;

                // Any index not listed above falls back to the exit dialog rather than doing
                // nothing.
                default:
                    showExitDialog();
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Dispatches on view id. The first group simply runs the back-press logic. The apply ids
     * either start EditorTask variants (1 for panel applies, 2 for stickers) or block touches and
     * run an EditorLayoutRunnable. The ids 2131362312 to 2131362314, 2131362332 to 2131362334 and
     * 2131362350 to 2131362352 are the ones onCreate looks up for the nine maskIcon views, and
     * they clear, redo and undo strokes.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case 2131362238:
            case 2131362243:
            case 2131362250:
            case 2131362253:
            case 2131362315:
                // showMainPanel runs first, then onBackPressed closes the panel for the current
                // mode exactly as a hardware back press would.
                showMainPanel();
                onBackPressed();
                return;
            // Applies the stickerPanel tool: EditorTask variant 1 is started, then the UI returns
            // to the main tool row and mode 1 without waiting for its result.
            case 2131362279:
                new EditorTask(this, 1).execute(new Void[0]);
                this.stickerPanel.setVisibility(View.GONE);
                this.mainToolList.setVisibility(View.VISIBLE);
                this.mainPanel.setVisibility(View.VISIBLE);
                constrainPreviewToTop();
                showMainPanel();
                this.currentMode = 1;
                return;
            case 2131362284:
                new EditorTask(this, 1).execute(new Void[0]);
                this.shadowIconA.setVisibility(View.GONE);
                viewSlideUp(this.mainToolList);
                viewSlideDown(this.panelQ);
                constrainPreviewToTop();
                this.currentMode = 1;
                showMainPanel();
                return;
            // These three ids block touches and show the overlay before running
            // EditorLayoutRunnable variants 2, 3 and 1. onClick always runs on the UI thread,
            // where runOnUiThread runs the runnable immediately, so it finishes before
            // showMainPanel and the mode reset.
            case 2131362287:
                this.showLoading(true);
                runOnUiThread(new EditorLayoutRunnable(this, 2));
                showMainPanel();
                this.currentMode = 1;
                return;
            case 2131362291:
                this.showLoading(true);
                runOnUiThread(new EditorLayoutRunnable(this, 3));
                showMainPanel();
                this.currentMode = 1;
                return;
            case 2131362292:
                new EditorTask(this, 1).execute(new Void[0]);
                this.shadowIconB.setVisibility(View.GONE);
                this.panelH.setVisibility(View.GONE);
                this.overlaySeekBar.setVisibility(View.GONE);
                viewSlideUp(this.mainToolList);
                viewSlideDown(this.panelF);
                this.currentMode = 1;
                constrainPreviewToTop();
                showMainPanel();
                return;
            case 2131362293:
                this.showLoading(true);
                runOnUiThread(new EditorLayoutRunnable(this, 1));
                showMainPanel();
                this.currentMode = 1;
                return;
            // Applies the panelS sticker tool: the handled sticker is cleared and the canvas
            // locked. EditorTask variant 2 starts only when at least one sticker exists, so an
            // empty set just closes the panel.
            case 2131362296:
                this.polishView.setHandlingSticker(null);
                this.polishView.setLocked(true);
                this.panelI.setVisibility(View.GONE);
                constrainPreviewToTop();
                if (!this.polishView.getStickers().isEmpty()) {
                    new EditorTask(this, 2).execute(new Void[0]);
                }
                viewSlideUp(this.mainToolList);
                viewSlideDown(this.panelS);
                showMainPanel();
                this.currentMode = 1;
                return;
            // Each of the three brush panels has its own clear id; all three clear the same brush
            // drawing.
            case 2131362312:
            case 2131362313:
            case 2131362314:
                this.editorViews.clearBrushDrawing();
                return;
            case 2131362332:
            case 2131362333:
            case 2131362334: {
                // Redo: move the last undone strokes back onto the canvas
                BrushController controller = (BrushController) this.editorViews.brushView;
                if (controller != null) {
                    Stack redoStack = controller.redoStack;
                    if (!redoStack.empty()) {
                        // Strokes move as one group. The popped list is pushed back onto paths
                        // stroke by stroke, and the same list object goes onto undoStack, so a
                        // later undo removes exactly this group.
                        List strokes = (List) redoStack.pop();
                        for (BrushStroke stroke : (List<BrushStroke>) strokes) {
                            controller.paths.push(stroke);
                        }
                        controller.undoStack.push(strokes);
                        controller.invalidate();
                    }
                    // onViewAdd is reported whenever a listener is set, even if redoStack was
                    // empty and nothing moved.
                    BrushViewChangeListener listener = controller.changeListener;
                    if (listener != null) {
                        ((EditorViews) listener).onViewAdd(controller);
                    }
                    redoStack.empty();
                }
                break;
            }
            case 2131362337:
                this.polishView.setHandlingSticker(null);
                this.polishView.setLocked(true);
                this.stickerOpacitySeekBar.setVisibility(View.GONE);
                this.stickerDoneIcon.setVisibility(View.GONE);
                this.panelJ.setVisibility(View.GONE);
                if (!this.polishView.getStickers().isEmpty()) {
                    new EditorTask(this, 2).execute(new Void[0]);
                }
                this.stickerRow.setVisibility(View.VISIBLE);
                viewSlideUp(this.mainToolList);
                viewSlideDown(this.panelR);
                showMainPanel();
                this.currentMode = 1;
                constrainPreviewToTop();
                return;
            case 2131362350:
            case 2131362351:
            case 2131362352: {
                // Undo: take the last strokes off the canvas and keep them for redo
                BrushController controller = (BrushController) this.editorViews.brushView;
                if (controller != null) {
                    Stack undoStack = controller.undoStack;
                    if (!undoStack.empty()) {
                        // The popped group is pushed onto redoStack before its strokes leave
                        // paths. removeAll drops every occurrence of each stroke in the group, so
                        // the whole group goes at once.
                        List strokes = (List) undoStack.pop();
                        controller.redoStack.push(strokes);
                        controller.paths.removeAll(strokes);
                        controller.invalidate();
                    }
                    BrushViewChangeListener listener = controller.changeListener;
                    if (listener != null) {
                        EditorViews views = (EditorViews) listener;
                        // Undo also rolls back the view history. The last entry of addedViews
                        // moves to redoViews, and only a view that is not a BrushController is
                        // detached from the PolishView, so the brush controller itself stays
                        // attached.
                        ArrayList addedViews = (ArrayList) views.addedViews;
                        if (addedViews.size() > 0) {
                            View lastAdded = (View) addedViews.remove(addedViews.size() - 1);
                            if (!(lastAdded instanceof BrushController)) {
                                ((PolishView) views.parentView).removeView(lastAdded);
                            }
                            ((ArrayList) views.redoViews).add(lastAdded);
                        }
                        // Only the log lines depend on host; when it is set, both report the
                        // addedViews count after the removal.
                        if (views.host != null) {
                            Log.d("PolishEditorActivity",
                                    "onRemoveViewListener() called with: numberOfAddedViews = [" + addedViews.size() + "]");
                            PolishEditorActivity activity = (PolishEditorActivity) views.host;
                            int count = addedViews.size();
                            activity.getClass();
                            Log.d("PolishEditorActivity",
                                    "onRemoveViewListener() called with: viewType = [BRUSH_DRAWING], numberOfAddedViews = ["
                                    + count + "]");
                        }
                    }
                    undoStack.empty();
                    // The undo path returns when a controller exists, while the redo path breaks
                    // out of the switch; the method ends either way.
                    return;
                }
                break;
            }
            default:
                break;
        }
    }

    /**
     * Order matters here. The window feature and fullscreen flag precede setContentView, every
     * findViewById follows it, and all view fields are assigned before listeners, adapters and the
     * EditorViews helper are wired to them.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Requesting a feature after setContentView would throw.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        this.setContentView(2131558435);
        StatusBarHelper.apply(this, false);

        // Registers a CallbackHolder with argument 1 through ActivityHelper, then installs
        // assetLoader as the native library's image loader. The same setLoadImageCallback call is
        // repeated near the end of this method.
        getOnBackPressedDispatcher().addCallback(this, new CallbackHolder(this, 1));
        CGENativeLibrary.setLoadImageCallback(this.assetLoader, null);

        this.slideDownAnim = AnimationUtils.loadAnimation(this.getApplicationContext(), R.anim.slide_down);
        this.slideUpAnim = AnimationUtils.loadAnimation(this.getApplicationContext(), R.anim.slide_up);
        // The progress overlay starts visible and the canvas INVISIBLE (value 4), which keeps the
        // canvas's layout size while hiding it.
        this.progressOverlay = (RelativeLayout) findViewById(2131362652);
        this.progressOverlay.setVisibility(View.VISIBLE);

        this.polishView = (PolishView) findViewById(2131362544);
        this.polishView.setVisibility(View.INVISIBLE);

        this.mainToolList = (RecyclerView) findViewById(2131362595);
        this.effectList = (RecyclerView) findViewById(2131362581);
        this.styleList = (RecyclerView) findViewById(2131362575);
        this.filterMenu = (ConstraintLayout) findViewById(2131362043);
        this.filterList = (RecyclerView) findViewById(2131362582);
        this.pickerList = (RecyclerView) findViewById(2131362606);
        this.iconList = (RecyclerView) findViewById(2131362571);
        this.rootLayout = (ConstraintLayout) findViewById(2131362049);
        this.panelQ = (ConstraintLayout) findViewById(2131362044);
        this.stickerPanel = (ConstraintLayout) findViewById(2131361996);
        this.panelF = (ConstraintLayout) findViewById(2131362048);
        this.panelG = (ConstraintLayout) findViewById(2131361999);
        this.panelH = (ConstraintLayout) findViewById(2131362037);

        this.toolA = (LinearLayout) findViewById(2131362404);
        this.toolB = (LinearLayout) findViewById(2131362400);
        this.toolC = (LinearLayout) findViewById(2131362389);
        this.toolD = (LinearLayout) findViewById(2131362391);
        this.toolE = (LinearLayout) findViewById(2131362387);
        this.toolF = (LinearLayout) findViewById(2131362399);

        this.firstTabText = (TextView) findViewById(2131362908);
        this.fifthTabText = (TextView) findViewById(2131362895);
        this.secondTabText = (TextView) findViewById(2131362897);
        this.thirdTabText = (TextView) findViewById(2131362904);
        this.sixthTabText = (TextView) findViewById(2131362905);
        this.fourthTabText = (TextView) findViewById(2131362893);

        this.layerList = (RecyclerView) findViewById(2131362612);
        this.secondTabPanel = (RecyclerView) findViewById(2131362604);
        this.thirdTabPanel = (RecyclerView) findViewById(2131362605);
        this.fourthTabPanel = (RecyclerView) findViewById(2131362610);
        this.fifthTabPanel = (RecyclerView) findViewById(2131362611);
        this.sixthTabPanel = (RecyclerView) findViewById(2131362601);

        // All five side lists start hidden, as do five of the six markers; markerA is the only
        // marker left in its layout state.
        this.secondTabPanel.setVisibility(View.GONE);
        this.thirdTabPanel.setVisibility(View.GONE);
        this.fourthTabPanel.setVisibility(View.GONE);
        this.fifthTabPanel.setVisibility(View.GONE);
        this.sixthTabPanel.setVisibility(View.GONE);

        this.firstTabIndicator = findViewById(2131362969);
        this.fifthTabIndicator = findViewById(2131362967);
        this.secondTabIndicator = findViewById(2131362961);
        this.thirdTabIndicator = findViewById(2131362962);
        this.sixthTabIndicator = findViewById(2131362965);
        this.fourthTabIndicator = findViewById(2131362959);

        this.secondTabIndicator.setVisibility(View.INVISIBLE);
        this.fifthTabIndicator.setVisibility(View.INVISIBLE);
        this.thirdTabIndicator.setVisibility(View.INVISIBLE);
        this.sixthTabIndicator.setVisibility(View.INVISIBLE);
        this.fourthTabIndicator.setVisibility(View.INVISIBLE);

        this.panelR = (ConstraintLayout) findViewById(2131362051);
        this.panelS = (ConstraintLayout) findViewById(2131362040);
        this.viewPager = (ViewPager) findViewById(2131362821);
        this.stickerRow = (LinearLayout) findViewById(2131362430);
        this.guideTop = (Guideline) findViewById(2131362189);
        this.guideBottom = (Guideline) findViewById(2131362188);

        // barF starts hidden and is hidden again whenever the sticker panel is applied in onClick.
        this.stickerOpacitySeekBar = (SeekBar) findViewById(2131362752);
        this.stickerOpacitySeekBar.setVisibility(View.GONE);
        this.brushLabel = (TextView) findViewById(2131362881);
        this.textIconA = (ImageView) findViewById(2131362302);
        this.panelI = (ConstraintLayout) findViewById(2131362039);
        this.panelJ = (ConstraintLayout) findViewById(2131362038);
        this.textIconB = (ImageView) findViewById(2131362274);
        this.textIconC = (ImageView) findViewById(2131362262);
        this.sizeLabelA = (TextView) findViewById(2131362726);
        this.sizeLabelB = (TextView) findViewById(2131362746);
        this.sizeLabelC = (TextView) findViewById(2131362734);
        this.barA = (SeekBar) findViewById(2131362725);
        this.barB = (SeekBar) findViewById(2131362745);
        this.barC = (SeekBar) findViewById(2131362733);
        this.magicValueLabel = (TextView) findViewById(2131362882);
        this.magicIconA = (ImageView) findViewById(2131362300);
        this.magicIconB = (ImageView) findViewById(2131362273);
        this.magicIconC = (ImageView) findViewById(2131362260);
        this.magicLabel = (TextView) findViewById(2131362724);
        this.magicValueText = (TextView) findViewById(2131362744);
        this.magicExtraLabel = (TextView) findViewById(2131362731);
        this.magicSeekA = (SeekBar) findViewById(2131362737);
        this.magicSeekB = (SeekBar) findViewById(2131362743);
        this.magicSeekC = (SeekBar) findViewById(2131362730);
        this.sizeTitle = (TextView) findViewById(2131362883);
        this.textIconE = (ImageView) findViewById(2131362301);
        this.textIconD = (ImageView) findViewById(2131362261);
        this.sizeValueA = (TextView) findViewById(2131362741);
        this.sizeValueB = (TextView) findViewById(2131362732);
        this.barD = (SeekBar) findViewById(2131362740);
        this.barE = (SeekBar) findViewById(2131362739);
        this.brushRelA = (RelativeLayout) findViewById(2131362954);
        this.brushRelB = (RelativeLayout) findViewById(2131362953);
        this.brushRelC = (RelativeLayout) findViewById(2131362952);
        this.confirmIconB = (ImageView) findViewById(2131362619);
        this.confirmIconA = (ImageView) findViewById(2131362946);
        this.panelK = (ConstraintLayout) findViewById(2131362014);
        this.panelL = (ConstraintLayout) findViewById(2131362015);
        this.shadowColorList = (RecyclerView) findViewById(2131362579);
        this.brushCategoryList = (RecyclerView) findViewById(2131362577);
        this.panelO = (ConstraintLayout) findViewById(2131362003);
        this.panelP = (ConstraintLayout) findViewById(2131362005);
        this.panelM = (ConstraintLayout) findViewById(2131362009);
        this.panelN = (ConstraintLayout) findViewById(2131362010);
        this.textureColorList = (RecyclerView) findViewById(2131362578);

        // Each mask icon is hidden right after lookup, and setButtonsVisible(false) at the end of
        // onCreate hides them again.
        this.maskIconE = (ImageView) findViewById(2131362350);
        this.maskIconE.setVisibility(View.GONE);
        this.maskIconI = (ImageView) findViewById(2131362351);
        this.maskIconI.setVisibility(View.GONE);
        this.maskIconA = (ImageView) findViewById(2131362332);
        this.maskIconA.setVisibility(View.GONE);
        this.maskIconH = (ImageView) findViewById(2131362333);
        this.maskIconH.setVisibility(View.GONE);
        this.maskIconB = (ImageView) findViewById(2131362312);
        this.maskIconB.setVisibility(View.GONE);
        this.maskIconG = (ImageView) findViewById(2131362313);
        this.maskIconG.setVisibility(View.GONE);
        this.maskIconC = (ImageView) findViewById(2131362314);
        this.maskIconC.setVisibility(View.GONE);
        this.maskIconF = (ImageView) findViewById(2131362352);
        this.maskIconF.setVisibility(View.GONE);
        this.maskIconD = (ImageView) findViewById(2131362334);
        this.maskIconD.setVisibility(View.GONE);

        this.photoContainer = (RelativeLayout) findViewById(2131362654);
        this.applyText = (TextView) findViewById(2131362911);
        this.cancelIcon = (ImageView) findViewById(2131362322);
        this.mainPanel = (ConstraintLayout) findViewById(2131362018);
        this.styleMenu = (ConstraintLayout) findViewById(2131362042);
        this.textureMenu = (ConstraintLayout) findViewById(2131362023);

        // The background image and both shadowIcon views share canvasTouchListener, so all their
        // touches go to one object; the two icons start hidden.
        ImageView bgImage = (ImageView) findViewById(2131362257);
        bgImage.setOnTouchListener(this.canvasTouchListener);

        this.shadowIconA = (ImageView) findViewById(2131362318);
        this.shadowIconA.setOnTouchListener(this.canvasTouchListener);
        this.shadowIconA.setVisibility(View.GONE);

        this.shadowIconB = (ImageView) findViewById(2131362319);
        this.shadowIconB.setOnTouchListener(this.canvasTouchListener);
        this.shadowIconB.setVisibility(View.GONE);
        this.dismissOverlay = (RelativeLayout) findViewById(2131362647);

        // EditorModeClickListener instances get distinct integers from 0 to 19 across onCreate.
        // That integer is the only difference between them, so reusing a number would give two
        // views the same action.
        this.applyText.setOnClickListener(new EditorModeClickListener(this, 10));
        this.confirmIconA.setOnClickListener(new EditorModeClickListener(this, 2));
        this.confirmIconB.setOnClickListener(new EditorModeClickListener(this, 3));
        this.toolA.setOnClickListener(new EditorModeClickListener(this, 4));
        this.toolC.setOnClickListener(new EditorModeClickListener(this, 5));
        this.toolD.setOnClickListener(new EditorModeClickListener(this, 6));
        this.toolF.setOnClickListener(new EditorModeClickListener(this, 7));
        this.toolB.setOnClickListener(new EditorModeClickListener(this, 8));
        this.toolE.setOnClickListener(new EditorModeClickListener(this, 9));

        this.cancelIcon.setOnClickListener(new EditorModeClickListener(this, 11));
        this.textIconC.setOnClickListener(new EditorModeClickListener(this, 12));
        this.textIconA.setOnClickListener(new EditorModeClickListener(this, 13));
        this.textIconB.setOnClickListener(new EditorModeClickListener(this, 14));
        this.textIconD.setOnClickListener(new EditorModeClickListener(this, 15));
        this.textIconE.setOnClickListener(new EditorModeClickListener(this, 16));
        this.magicIconC.setOnClickListener(new EditorModeClickListener(this, 17));
        this.magicIconA.setOnClickListener(new EditorModeClickListener(this, 18));
        this.magicIconB.setOnClickListener(new EditorModeClickListener(this, 19));

        // BrushSliderListener likewise takes 0 to 9, one per SeekBar. barA to barC get 3 to 5, the
        // magic sliders 6 to 8, barD and barE 9 and 0, barF 1, and opacityBar 2.
        this.barA.setOnSeekBarChangeListener(new BrushSliderListener(this, 3));
        this.barB.setOnSeekBarChangeListener(new BrushSliderListener(this, 4));
        this.barC.setOnSeekBarChangeListener(new BrushSliderListener(this, 5));
        this.magicSeekA.setOnSeekBarChangeListener(new BrushSliderListener(this, 6));
        this.magicSeekB.setOnSeekBarChangeListener(new BrushSliderListener(this, 7));
        this.magicSeekC.setOnSeekBarChangeListener(new BrushSliderListener(this, 8));
        this.barD.setOnSeekBarChangeListener(new BrushSliderListener(this, 9));
        this.barE.setOnSeekBarChangeListener(new BrushSliderListener(this, 0));
        this.stickerOpacitySeekBar.setOnSeekBarChangeListener(new BrushSliderListener(this, 1));

        this.stickerDoneIcon = (ImageView) findViewById(2131362229);
        this.stickerDoneIcon.setVisibility(View.GONE);
        this.stickerDoneIcon.setOnClickListener(new EditorModeClickListener(this, 0));
        this.dismissOverlay.setOnClickListener(new EditorModeClickListener(this, 1));

        // rotateBar spans -50 to 50 and scaleBar 0 to 100, and onFilterChosen resets scaleBar to
        // 50, its midpoint. Both bars use the same three colour resources.
        this.rotateBar = (DegreeSeekBar) findViewById(2131362722);
        this.rotateBar.setCenterTextColor(getResources().getColor(2131100100));
        this.rotateBar.setTextColor(getResources().getColor(2131100297));
        this.rotateBar.setPointColor(getResources().getColor(2131100297));
        this.rotateBar.setDegreeRange(-50, 50);
        this.rotateBar.setScrollingListener(new StickerEventHandler(this));

        this.scaleBar = (DegreeSeekBar) findViewById(2131362735);
        this.scaleBar.setCenterTextColor(getResources().getColor(2131100100));
        this.scaleBar.setTextColor(getResources().getColor(2131100297));
        this.scaleBar.setPointColor(getResources().getColor(2131100297));
        this.scaleBar.setDegreeRange(0, 100);
        this.scaleBar.setScrollingListener(new PolishEditorCallbacks(this));

        this.overlaySeekBar = (SeekBar) findViewById(2131362747);
        this.overlaySeekBar.setOnSeekBarChangeListener(new BrushSliderListener(this, 2));

        // Each sticker icon pairs a drawable, an integer and an event name with an action object.
        // Scale and rotate both use 3 and a ZoomIconAction, flip and edit share 1, and delete gets
        // a NoneDrawer.
        StickerItem deleteIcon = new StickerItem(
                ContextCompat.getDrawable(this, 2131231215),
                0,
                "DELETE"
        );
        deleteIcon.iconEvent = new NoneDrawer();
        this.deleteIcon = deleteIcon;

        StickerItem scaleIcon = new StickerItem(
                ContextCompat.getDrawable(this, 2131231220),
                3,
                "SCALE"
        );
        scaleIcon.iconEvent = new TransformHandler();
        this.scaleIcon = scaleIcon;

        StickerItem flipIcon = new StickerItem(
                ContextCompat.getDrawable(this, 2131231217),
                1,
                "FLIP"
        );
        flipIcon.iconEvent = new FlipHandler();
        this.flipIcon = flipIcon;

        StickerItem rotateIcon = new StickerItem(
                ContextCompat.getDrawable(this, 2131231219),
                3,
                "ROTATE"
        );
        rotateIcon.iconEvent = new TransformHandler();
        this.rotateIcon = rotateIcon;

        StickerItem editIcon = new StickerItem(
                ContextCompat.getDrawable(this, 2131231216),
                1,
                "EDIT"
        );
        editIcon.iconEvent = new EditHandler();
        this.editIcon = editIcon;

        // alignIcon reaches the canvas only through the list passed to setIcons; unlike the other
        // five icons, it is stored in no field.
        StickerItem alignIcon = new StickerItem(
                ContextCompat.getDrawable(this, 2131231214),
                2,
                "ALIGN"
        );
        alignIcon.iconEvent = new AlignHandler(8);

        CollageCallback collageView = this.polishView;
        // setIcons receives exactly six icons, in the order delete, scale, flip, edit, rotate,
        // align.
        collageView.setIcons(Arrays.asList(
                this.deleteIcon,
                this.scaleIcon,
                this.flipIcon,
                this.editIcon,
                this.rotateIcon,
                alignIcon
        ));

        // Opaque black is the canvas background. The canvas starts unlocked; later sticker close
        // paths call setLocked(true).
        this.polishView.setBackgroundColor(Color.BLACK);
        this.polishView.setLocked(false);
        this.polishView.constrained = true;
        this.polishView.postInvalidate();
        // The canvas reports sticker events to a ToggleClickListener bound to this activity, the
        // same listener type that rotateBar uses.
        this.polishView.stickerListener = new StickerEventHandler(this);

        // --- 各種 RecyclerView / ViewPager 初期化 ---
        CropViewUtils.setLinearLayout(this.mainToolList, 0);
        // Every horizontal list is set up through CropViewUtils.setLinearLayout with 0. The four
        // option adapters from the constructor go to the first four lists, while pickerList,
        // layerList and the side lists get no adapter here.
        this.mainToolList.setAdapter(this.mainAdapter);
        this.mainToolList.setHasFixedSize(true);

        CropViewUtils.setLinearLayout(this.effectList, 0);
        // effectList shows the style options and styleList shows the texture options, so the field
        // names do not match the adapters they hold.
        this.effectList.setAdapter(this.styleAdapter);
        this.effectList.setHasFixedSize(true);

        CropViewUtils.setLinearLayout(this.styleList, 0);
        this.styleList.setAdapter(this.textureAdapter);
        this.styleList.setHasFixedSize(true);

        CropViewUtils.setLinearLayout(this.filterList, 0);
        // filterList is the only list here not marked with setHasFixedSize.
        this.filterList.setAdapter(this.filterAdapter);

        CropViewUtils.setLinearLayout(this.pickerList, 0);
        this.pickerList.setHasFixedSize(true);

        CropViewUtils.setLinearLayout(this.layerList, 0);
        this.layerList.setHasFixedSize(true);

        CropViewUtils.setLinearLayout(this.secondTabPanel, 0);
        this.secondTabPanel.setHasFixedSize(true);

        CropViewUtils.setLinearLayout(this.thirdTabPanel, 0);
        this.thirdTabPanel.setHasFixedSize(true);

        CropViewUtils.setLinearLayout(this.fourthTabPanel, 0);
        this.fourthTabPanel.setHasFixedSize(true);

        CropViewUtils.setLinearLayout(this.fifthTabPanel, 0);
        this.fifthTabPanel.setHasFixedSize(true);

        CropViewUtils.setLinearLayout(this.sixthTabPanel, 0);
        this.sixthTabPanel.setHasFixedSize(true);

        new LinearLayoutManager(this, 0, false);
        CropViewUtils.setLinearLayout(this.iconList, 0);
        this.iconList.setHasFixedSize(true);

        // EffectAdapter is stored in a field as well as attached to iconList, so other code can
        // reach it directly.
        EffectAdapter effectAdapter = new EffectAdapter(
                this.getApplicationContext(),
                this
        );
        this.effectAdapter = effectAdapter;
        this.iconList.setAdapter(effectAdapter);

        CropViewUtils.setLinearLayout(this.shadowColorList, 0);
        this.shadowColorList.setHasFixedSize(true);
        // Each colour list gets its own EditorColorAdapter, whose selectedIndex showShadowEditor
        // and showTextureEditor later reset to 0.
        this.shadowColorList.setAdapter(new EditorColorAdapter(this));

        CropViewUtils.setLinearLayout(this.textureColorList, 0);
        this.textureColorList.setHasFixedSize(true);
        this.textureColorList.setAdapter(new EditorColorAdapter(this));

        CropViewUtils.setLinearLayout(this.brushCategoryList, 0);
        this.brushCategoryList.setHasFixedSize(true);
        // The static BrushCategoryAdapter.categories is rebuilt before the adapter is attached,
        // replacing whatever an earlier instance left there, because the field is shared by every
        // adapter of that class.
        RecyclerView brushCategoryRecyclerView = this.brushCategoryList;
        Object previousCategory = BrushCategoryAdapter.categories;
        Context appContext = this.getApplicationContext();
        BrushCategoryAdapter adapter = new BrushCategoryAdapter();
        adapter.activity = this;
        BrushCategoryAdapter.categories = BrushCategoryAdapter.buildCategories(appContext);
        brushCategoryRecyclerView.setAdapter(adapter);

        // ViewPager + タブ
        this.viewPager.setAdapter(new FilterPagerAdapter(this, 1));

        // The tab strip runs on an IconAdapter over the same viewPager, so tabs and pages stay in
        // step; the 0.5f threshold is passed straight to RecyclerTabLayout.
        RecyclerTabLayout tabLayout = (RecyclerTabLayout) findViewById(2131362597);
        ViewPager pager = this.viewPager;
        Context appCtx = this.getApplicationContext();
        tabLayout.setUpWithAdapter(new IconAdapter(pager, appCtx));
        tabLayout.setPositionThreshold(0.5f);
        tabLayout.setBackgroundColor(
                ContextCompat.getColor(this, 2131099650)
        );

        // 画像受け取り
        Bundle extras = this.getIntent().getExtras();
        // EditorTask variant 12 starts only when the intent carries extras. If the SELECTED_PHOTOS
        // key is missing, Bundle.getString returns null and the task still starts with a null
        // string.
        if (extras != null) {
            new EditorTask(this, 12).execute(new String[]{extras.getString("SELECTED_PHOTOS")});
        }

        this.getWindowManager().getDefaultDisplay().getSize(new Point());
        CGENativeLibrary.setLoadImageCallback(this.assetLoader, null);

        // EditorViews 初期化
        PolishView editorView = this.polishView;
        // EditorViews ties the canvas, its brush controller and its GL filter view together. The
        // controller reports stroke changes to it, and two of its three view lists, addedViews and
        // redoViews, are the ones the undo branch of onClick moves entries between.
        BrushController brushController = editorView.getBrushDrawingView();
        FilterView filterView = editorView.getGLSurfaceView();
        EditorViews views = new EditorViews();
        views.parentView = editorView;
        views.brushView = brushController;
        views.glSurfaceView = filterView;
        LayoutInflater inflater = (LayoutInflater) this.getSystemService("layout_inflater");

        brushController.setBrushViewChangeListener(views);
        views.addedViews = new ArrayList<View>();
        views.redoViews = new ArrayList<View>();
        views.viewHistory = new ArrayList<View>();
        this.editorViews = views;
        // host lets EditorViews call back into this activity; the undo branch of onClick casts it
        // back to PolishEditorActivity for its logging.
        views.host = this; // PolishEditorActivity as EditorHost

        PreferenceHelper.initialize(this.getApplicationContext(), 0);

        // The popup is created here, with a TaggedRef of argument 1 added to its items. onResume
        // anchors it and onPause dismisses it, so popupWindow is non-null in both.
        this.popupWindow = new KeyResizePopupWindow(this);
        TaggedRef tag = new TaggedRef(this, 1);
        this.popupWindow.items.add(tag);

        this.paintSliderLayout = findViewById(R.id.paint_slider_layout);
        this.paintModeLayout = findViewById(R.id.paint_mode_layout);
        this.paintEraserPreview = findViewById(R.id.paint_eraser_preview);
        this.magicSliderLayout = findViewById(R.id.magic_slider_layout);
        this.magicModeLayout = findViewById(R.id.magic_mode_layout);
        this.magicEraserPreview = findViewById(R.id.magic_eraser_preview);
        this.basicSliderLayout = findViewById(R.id.basic_slider_layout);
        this.basicEraserPreview = findViewById(R.id.basic_eraser_preview);

        this.setBrushLayoutVisible(false);
    }

    /**
     * Removes a global layout listener from the popup's resizeContainer and dismisses the popup
     * before the activity leaves the foreground. FlipIconAction.sync() runs both here and in
     * onResume.
     */
    @Override
    public final void onPause() {
        super.onPause();
        KeyResizePopupWindow popup = this.popupWindow;
        popup.getClass();
        KeyboardObserver.instance.getClass();
        FlipHandler.sync();
        ViewTreeObserver observer = popup.resizeContainer.getViewTreeObserver();
        observer.removeOnGlobalLayoutListener(new LayoutListener(5, popup));
        popup.dismiss();
    }

    @Override
    public final void onPointerCaptureChanged(boolean hasCapture) {
    }

    /**
     * Re-anchors the popup to android.R.id.content on every resume and posts DeferredTaskRunnable
     * variant 21 to that view, so it runs on a later turn of the UI message queue. If the content
     * view is missing, nothing is posted.
     */
    @Override
    public final void onResume() {
        super.onResume();
        KeyResizePopupWindow popup = this.popupWindow;
        popup.getClass();
        KeyboardObserver.instance.getClass();
        FlipHandler.sync();
        View anchor = popup.context.findViewById(android.R.id.content);
        popup.anchorView = anchor;
        if (anchor != null) {
            anchor.post(new DeferredTaskRunnable(21, popup));
        }
    }

    /**
     * Hides the view at once and plays slideDownAnim over it. The listener is set after
     * startAnimation on the one shared Animation object, so each call replaces the listener of any
     * slide-down still running.
     */
    public void viewSlideDown(View view) {
        view.setVisibility(View.GONE);
        view.startAnimation(this.slideDownAnim);
        this.slideDownAnim.setAnimationListener(new SlideAnimationListener(1));
    }

    // ビューをスライドアップさせるメソッド
    public void viewSlideUp(View view) {
        // Unlike viewSlideDown, this loads a fresh animation from the resource on every call and
        // stores it in slideUpAnim, so separate slide-ups never share an Animation instance.
        view.setVisibility(View.VISIBLE);
        this.slideUpAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_up);
        view.startAnimation(this.slideUpAnim);
        this.slideUpAnim.setAnimationListener(new SlideAnimationListener(0));
    }
}
