/*
 * Builds a full-screen dialog for mosaic editing of originalBitmap. It sets up a PolishMosaicView
 * on the original and a preview showing BitmapEffects.applyEffect of it. It also builds a list of
 * MosaicItem options, an angle seek bar, and undo, redo, apply and cancel buttons whose listeners
 * all hold this fragment. Apply starts BackgroundTask with argument 5, undo and redo move strokes
 * between the mosaic view's stacks, and teardown recycles both bitmaps.
 */
package app.editor.dialog;

import crop.CropViewUtils;

import app.callback.ActivityCallback;

import app.sticker.StickerUtils;
import util.DensityUtils;

import app.polish.ui.MosaicItem;
import app.polish.ui.OptionListAdapter;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import jp.gartenia.android.photo_editor_pro.R;
import jp.gartenia.android.photo_editor_pro.polish.PolishMosaicView;
import jp.gartenia.android.photo_editor_pro.utils.DegreeSeekBar;

public class PolishEditorFragment extends DialogFragment {
    /**
     * Must be set before the view is built, since the mosaic view and resultBitmap both come from
     * it. It is recycled in onDestroy(), so no view that outlives this dialog may keep using it.
     */
    public Bitmap originalBitmap;
    /**
     * Made from originalBitmap during the view build, shown in previewImage, and recycled together
     * with originalBitmap in onDestroy().
     */
    public Bitmap resultBitmap;
    public ImageView previewImage;
    public PolishMosaicView polishView;
    public DegreeSeekBar angleSeekBar;

    public RelativeLayout overlay;
    public RecyclerView effectList;
    public BitmapCallback pickerCallback;

    /**
     * Same show/hide logic as MirrorEditorFragment.setProgressVisible; the early return keeps a
     * show from being undone.
     */
    public final void setProgressVisible(boolean visible) {
        // Block touches on the activity window while the overlay is shown.
        if (visible) {
            getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            overlay.setVisibility(View.VISIBLE);return;
        }
        getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        overlay.setVisibility(View.GONE);
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        getDialog().getWindow().getAttributes().windowAnimations = 2131951897;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRetainInstance(true);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Window calls come before inflation because requestFeature must precede the window's
        // content.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        View view = inflater.inflate(2131558476, container, false);
        polishView = (PolishMosaicView) view.findViewById(R.id.mosaic_view);
        polishView.setImageBitmap(originalBitmap);
        // The mosaic view starts with type 1, the same type as the first list entry, but with a
        // different resource.
        polishView.setMosaicItem(new MosaicItem(2131230837, 0, 1));
        previewImage = (ImageView) view.findViewById(R.id.preview_image);
        // The effect runs synchronously, once per view build, and its result is kept so onDestroy() can
        // recycle it.
        resultBitmap = StickerUtils.applyBlur(originalBitmap);
        previewImage.setImageBitmap(resultBitmap);
        overlay = (RelativeLayout) view.findViewById(R.id.overlay);
        overlay.setVisibility(View.GONE);
        effectList = (RecyclerView) view.findViewById(R.id.effect_list);
        CropViewUtils.setLinearLayout(effectList, 0);
        effectList.setHasFixedSize(true);
        Context context = getContext();
        // The adapter is filled through direct field writes. items is the same list object that is
        // appended to below, so every later add still reaches the adapter.
        OptionListAdapter adapter = new OptionListAdapter(1);
        ArrayList items = new ArrayList<>();
        adapter.items = items;
        adapter.context = context;
        adapter.fragmentManager = this;
        // Item spacing is 4 dp converted to pixels for this context.
        adapter.borderWidth = DensityUtils.dpToPx(context, 4);
        // The list holds 34 entries: two with a zero second argument and types 1 and 2, then 32 of
        // type 3 whose first two arguments are equal.
        items.add(new MosaicItem(2131231364, 0, 1));
        items.add(new MosaicItem(2131231375, 0, 2));
        items.add(new MosaicItem(2131231386, 2131231386, 3));
        items.add(new MosaicItem(2131231392, 2131231392, 3));
        items.add(new MosaicItem(2131231393, 2131231393, 3));
        items.add(new MosaicItem(2131231394, 2131231394, 3));
        items.add(new MosaicItem(2131231395, 2131231395, 3));
        items.add(new MosaicItem(2131231396, 2131231396, 3));
        items.add(new MosaicItem(2131231397, 2131231397, 3));
        items.add(new MosaicItem(2131231365, 2131231365, 3));
        items.add(new MosaicItem(2131231366, 2131231366, 3));
        items.add(new MosaicItem(2131231367, 2131231367, 3));
        items.add(new MosaicItem(2131231368, 2131231368, 3));
        items.add(new MosaicItem(2131231369, 2131231369, 3));
        items.add(new MosaicItem(2131231370, 2131231370, 3));
        items.add(new MosaicItem(2131231371, 2131231371, 3));
        items.add(new MosaicItem(2131231372, 2131231372, 3));
        items.add(new MosaicItem(2131231373, 2131231373, 3));
        items.add(new MosaicItem(2131231374, 2131231374, 3));
        items.add(new MosaicItem(2131231376, 2131231376, 3));
        items.add(new MosaicItem(2131231377, 2131231377, 3));
        items.add(new MosaicItem(2131231378, 2131231378, 3));
        items.add(new MosaicItem(2131231379, 2131231379, 3));
        items.add(new MosaicItem(2131231380, 2131231380, 3));
        items.add(new MosaicItem(2131231381, 2131231381, 3));
        items.add(new MosaicItem(2131231382, 2131231382, 3));
        items.add(new MosaicItem(2131231383, 2131231383, 3));
        items.add(new MosaicItem(2131231384, 2131231384, 3));
        items.add(new MosaicItem(2131231385, 2131231385, 3));
        items.add(new MosaicItem(2131231387, 2131231387, 3));
        items.add(new MosaicItem(2131231388, 2131231388, 3));
        items.add(new MosaicItem(2131231389, 2131231389, 3));
        items.add(new MosaicItem(2131231390, 2131231390, 3));
        items.add(new MosaicItem(2131231391, 2131231391, 3));
        // Attached only after all 34 entries have been added.
        effectList.setAdapter(adapter);
        view.findViewById(R.id.apply).setOnClickListener(new MosaicApplyClickListener(this));
        view.findViewById(R.id.cancel).setOnClickListener(new CancelClickListener(this));
        // The seek bar spans 0 to 70 degrees and starts at 15; scroll events go to an
        // ActivityCallback built with argument 20 and this fragment.
        angleSeekBar = (DegreeSeekBar) view.findViewById(R.id.angle_seekbar);
        angleSeekBar.setCenterTextColor(getResources().getColor(2131100100));
        angleSeekBar.setTextColor(getResources().getColor(2131100297));
        angleSeekBar.setPointColor(getResources().getColor(2131100297));
        angleSeekBar.setDegreeRange(0, 70);
        angleSeekBar.setCurrentDegrees(15);
        angleSeekBar.setScrollingListener(new ActivityCallback(20, this));
        view.findViewById(R.id.undo).setOnClickListener(new UndoClickListener(this));
        view.findViewById(R.id.redo).setOnClickListener(new RedoClickListener(this));
        return view;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
    }

    /**
     * Same window sizing as MirrorEditorFragment, behind the same null check on getDialog().
     */
    @Override
    public final void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            int width = -1;
            int height = -1;
            dialog.getWindow().setLayout(width, height);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.BLACK));
        }
    }

    /**
     * Calls super, recycles both bitmaps and nulls the fields. Both must be non-null on entry, which
     * holds once the view-building method has run.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        originalBitmap.recycle();
        originalBitmap = null;
        resultBitmap.recycle();
        resultBitmap = null;
    }
}
