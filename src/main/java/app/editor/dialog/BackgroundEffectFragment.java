/*
 * Builds a full-window dialog for choosing a background effect for an image: sourceBitmap is shown
 * in previewImage, a horizontal list of color swatches is shown first, and a second list of
 * drawable items is filled but kept hidden. Both list adapters and every button listener are given
 * this fragment, so taps and selections all come back to the same object and its public fields.
 * The DegreeSeekBar covers 0 to 50 and reports scrolling to a TaskDispatcher that also holds this
 * fragment. sourceBitmap is read once, while the view is built, and onDestroyView later recycles resultBitmap.
 */
package app.editor.dialog;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.asset.AssetCatalog;
import crop.CropViewUtils;
import app.dispatch.TaskDispatcher;
import androidx.constraintlayout.widget.ConstraintSet;
import app.polish.ui.ColorAdapter;
import app.polish.ui.DrawableItem;
import app.polish.ui.SwatchColor;
import jp.gartenia.android.photo_editor_pro.Polish;
import jp.gartenia.android.photo_editor_pro.R;
import jp.gartenia.android.photo_editor_pro.utils.DegreeSeekBar;

/**
 * The public fields are state shared with the listener classes: views are bound in onCreateView, sourceBitmap
 * is never assigned here and so must be set from outside before onCreateView runs, and resultBitmap is
 * recycled by this class in onDestroyView.
 */
public class BackgroundEffectFragment extends androidx.fragment.app.DialogFragment {
    public RecyclerView stickerList;
    public RecyclerView colorList;
    public Bitmap sourceBitmap;
    public RelativeLayout loadingLayout;
    public ConstraintLayout constraintLayout;
    public FrameLayout canvasFrame;
    public ImageView previewImage;
    public Bitmap resultBitmap;
    public DegreeSeekBar degreeSeekBar;
    public TextView valueLabel;
    public TextView percentLabel;
    public View panelView;
    public View bannerView;
    public BitmapCallback effectListener;

    @Override
    public final void onStart() {
        // After the superclass step, the dialog window from getDialog() is resized and given an opaque
        // ColorDrawable background. The null check skips this when no dialog exists.
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.BLACK));
        }
    }

    // Shows the overlay and blocks touches on the window while it is visible.
    public final void showLoading(boolean show) {
        // Passing true sets the window flag and shows loadingLayout. Passing false clears the same
        // flag and uses GONE, so the overlay also gives up its layout space. Calls should come in
        // pairs, because nothing else in this class clears the flag.
        if (show) {
            getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            this.loadingLayout.setVisibility(View.VISIBLE);
            return;
        }
        getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        this.loadingLayout.setVisibility(View.GONE);
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        // Unlike onStart, this reads getDialog() with no null check, so the dialog must already exist when it
        // runs.
        super.onActivityCreated(savedInstanceState);
        getDialog().getWindow().getAttributes().windowAnimations = R.style.DialogFragmentAnimationFade;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRetainInstance(true);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Window features are requested before any content is inflated, because a window feature
        // cannot be requested once content has been added.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        View view = inflater.inflate(R.layout.layout_background_effect,
                container, false);

        // The overlay starts hidden; only showLoading changes it after this.
        this.loadingLayout = view.findViewById(R.id.admob_view);
        this.loadingLayout.setVisibility(View.GONE);
        RelativeLayout adLayout = view.findViewById(R.id.admob_layout);
        RelativeLayout gridTab = view.findViewById(R.id.tab_grid);

        this.panelView = view.findViewById(R.id.panel_container);
        this.bannerView = view.findViewById(R.id.banner_ads);
        this.colorList = view.findViewById(R.id.color_selector);
        this.stickerList = view.findViewById(R.id.sticker_selector);
        this.valueLabel = view.findViewById(R.id.slider_value_label);
        this.percentLabel = view.findViewById(R.id.slider_value_percent);
        CropViewUtils.setLinearLayout(this.stickerList, 0);

        // Both lists use ColorAdapter, built with 1 here and with 0 for the swatches below. Each
        // has this fragment as its callback, so a tap in either list reaches the same object.
        ColorAdapter stickerAdapter = new ColorAdapter(1);
        ArrayList stickers = new ArrayList<>();
        // The adapter is handed this list before it is filled, so the items added below go into
        // the same list object the adapter holds.
        stickerAdapter.colors = stickers;
        stickerAdapter.editor = this;
        Polish.instance.getApplicationContext().getString(2131886423);
        // Each DrawableItem wraps one resource id. List order is display order, so adding,
        // removing or reordering entries here changes the picker directly.
        stickers.add(new DrawableItem(2131231019));
        stickers.add(new DrawableItem(2131231020));
        stickers.add(new DrawableItem(2131231031));
        stickers.add(new DrawableItem(2131231042));
        stickers.add(new DrawableItem(2131231053));
        stickers.add(new DrawableItem(2131231064));
        stickers.add(new DrawableItem(2131231075));
        stickers.add(new DrawableItem(2131231082));
        stickers.add(new DrawableItem(2131231083));
        stickers.add(new DrawableItem(2131231084));
        stickers.add(new DrawableItem(2131231021));
        stickers.add(new DrawableItem(2131231022));
        stickers.add(new DrawableItem(2131231023));
        stickers.add(new DrawableItem(2131231024));
        stickers.add(new DrawableItem(2131231025));
        stickers.add(new DrawableItem(2131231026));
        stickers.add(new DrawableItem(2131231027));
        stickers.add(new DrawableItem(2131231028));
        stickers.add(new DrawableItem(2131231029));
        stickers.add(new DrawableItem(2131231030));
        stickers.add(new DrawableItem(2131231032));
        stickers.add(new DrawableItem(2131231033));
        stickers.add(new DrawableItem(2131231034));
        stickers.add(new DrawableItem(2131231035));
        stickers.add(new DrawableItem(2131231036));
        stickers.add(new DrawableItem(2131231037));
        stickers.add(new DrawableItem(2131231038));
        stickers.add(new DrawableItem(2131231039));
        stickers.add(new DrawableItem(2131231040));
        stickers.add(new DrawableItem(2131231041));
        stickers.add(new DrawableItem(2131231043));
        stickers.add(new DrawableItem(2131231044));
        stickers.add(new DrawableItem(2131231045));
        stickers.add(new DrawableItem(2131231046));
        stickers.add(new DrawableItem(2131231047));
        stickers.add(new DrawableItem(2131231048));
        stickers.add(new DrawableItem(2131231049));
        stickers.add(new DrawableItem(2131231050));
        stickers.add(new DrawableItem(2131231051));
        stickers.add(new DrawableItem(2131231052));
        stickers.add(new DrawableItem(2131231054));
        stickers.add(new DrawableItem(2131231055));
        stickers.add(new DrawableItem(2131231056));
        stickers.add(new DrawableItem(2131231057));
        stickers.add(new DrawableItem(2131231058));
        stickers.add(new DrawableItem(2131231059));
        stickers.add(new DrawableItem(2131231060));
        stickers.add(new DrawableItem(2131231061));
        stickers.add(new DrawableItem(2131231062));
        stickers.add(new DrawableItem(2131231063));
        stickers.add(new DrawableItem(2131231065));
        stickers.add(new DrawableItem(2131231066));
        stickers.add(new DrawableItem(2131231067));
        stickers.add(new DrawableItem(2131231068));
        stickers.add(new DrawableItem(2131231069));
        stickers.add(new DrawableItem(2131231070));
        stickers.add(new DrawableItem(2131231071));
        stickers.add(new DrawableItem(2131231072));
        stickers.add(new DrawableItem(2131231073));
        stickers.add(new DrawableItem(2131231074));
        stickers.add(new DrawableItem(2131231076));
        stickers.add(new DrawableItem(2131231077));
        stickers.add(new DrawableItem(2131231078));
        stickers.add(new DrawableItem(2131231079));
        stickers.add(new DrawableItem(2131231080));
        stickers.add(new DrawableItem(2131231081));

        // The drawable list starts hidden and the color list visible, so the swatches are the
        // first picker the user sees.
        this.stickerList.setAdapter(stickerAdapter);
        this.stickerList.setVisibility(View.GONE);
        this.colorList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        RecyclerView colorRecycler = this.colorList;
        ColorAdapter colorAdapter = new ColorAdapter(0);
        colorAdapter.colors = new ArrayList<>();
        colorAdapter.editor = this;
        ArrayList<String> palette = AssetCatalog.getColors();
        // Every palette entry except the last two becomes a swatch. With 12 entries, indexes 0 to
        // 9 give 10 swatches. With two or fewer entries, the bound is zero or less and the list
        // stays empty. Color.parseColor throws IllegalArgumentException on a string it cannot
        // parse, so one malformed entry stops the view from being built.
        for (int i = 0; i < palette.size() - 2; i++) {
            ArrayList swatches = colorAdapter.colors;
            int color = Color.parseColor(palette.get(i));
            SwatchColor swatchColor = new SwatchColor();
            swatchColor.color = color;
            swatches.add(swatchColor);
        }
        colorRecycler.setAdapter(colorAdapter);
        this.colorList.setVisibility(View.VISIBLE);

        // Both tab listeners hold this fragment, so switching between the lists works through the
        // fragment's own fields.
        view.findViewById(R.id.admob_layout).setOnClickListener(new ColorTabClickListener(this));
        view.findViewById(R.id.tab_grid).setOnClickListener(new TabGridClickListener(this));
        this.degreeSeekBar = view.findViewById(R.id.value_picker);
        this.degreeSeekBar.setCenterTextColor(getResources().getColor(R.color.colorLessLowBlack));
        this.degreeSeekBar.setTextColor(getResources().getColor(R.color.colorWhite));
        this.degreeSeekBar.setPointColor(getResources().getColor(R.color.colorWhite));
        DegreeSeekBar seekBar = this.degreeSeekBar;
        // The picker runs from 0 to 50. Scroll events go to a TaskDispatcher built with 19 and
        // this fragment, so value handling happens there rather than in this class.
        seekBar.setDegreeRange(0, 50);
        seekBar.setScrollingListener(new TaskDispatcher(19, this));
        this.previewImage = view.findViewById(R.id.editor_canvas);
        // The preview shows sourceBitmap as given. adjustViewBounds lets the ImageView resize to
        // keep the bitmap's aspect ratio.
        this.previewImage.setImageBitmap(sourceBitmap);
        this.previewImage.setAdjustViewBounds(true);
        Point point = new Point();
        getActivity().getWindowManager().getDefaultDisplay().getSize(point);


        this.constraintLayout = view.findViewById(R.id.constraint_parent);
        this.canvasFrame = view.findViewById(R.id.canvas_wrapper);
        // Pin the canvas frame to all four edges of the parent layout
        ConstraintSet constraintSet = new ConstraintSet();
        // The builder starts from constraintLayout's current state, and the connect calls below
        // take effect only once applyTo writes them back, so that call must stay last.
        constraintSet.clone(this.constraintLayout);

        constraintSet.connect(this.canvasFrame.getId(), ConstraintSet.TOP, this.constraintLayout.getId(), ConstraintSet.TOP);
        constraintSet.connect(this.canvasFrame.getId(), ConstraintSet.LEFT, this.constraintLayout.getId(), ConstraintSet.LEFT);
        constraintSet.connect(this.canvasFrame.getId(), ConstraintSet.BOTTOM, this.constraintLayout.getId(), ConstraintSet.BOTTOM);
        constraintSet.connect(this.canvasFrame.getId(), ConstraintSet.RIGHT, this.constraintLayout.getId(), ConstraintSet.RIGHT);
        constraintSet.applyTo(this.constraintLayout);

        view.findViewById(R.id.btn_backgrounds)
                .setOnClickListener(new FrameCloseClickListener(this));
        view.findViewById(R.id.btn_confirm_selection)
                .setOnClickListener(new ApplyEffectClickListener(this));
        return view;
    }

    @Override
    public final void onDestroyView() {
        // resultBitmap is recycled and then set to null, so its pixel memory is freed and the
        // recycled object cannot be drawn later. sourceBitmap is only dereferenced, not recycled,
        // since nothing in this class creates it, and is kept across a configuration change.
        super.onDestroyView();
        Bitmap bitmap = this.resultBitmap;
        if (bitmap != null) {
            bitmap.recycle();
            this.resultBitmap = null;
        }
        if (getActivity() == null || !getActivity().isChangingConfigurations()) {
            this.sourceBitmap = null;
        }
    }

}
