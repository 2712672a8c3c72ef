/*
 * Full-screen dialog that shows a bitmap in a colored view and an adjust image view, with a list
 * of nineteen option tiles, a seek bar and several buttons. onCreateView builds the whole view tree and needs
 * originalBitmap assigned beforehand, since it draws that bitmap and derives bitmap from it. onStart and
 * onActivityCreated then size, color and animate the window of the Dialog from getDialog(). setOverlayVisible toggles a
 * loading layer that also blocks touches. onDestroy recycles both bitmaps, so nothing may draw them after
 * it runs.
 */
package app.editor.dialog;

import app.sticker.StickerUtils;
import app.polish.ui.IntPair;
import app.polish.ui.OptionListAdapter;
import util.DensityUtils;
import crop.CropViewUtils;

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
import android.widget.SeekBar;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import jp.gartenia.android.photo_editor_pro.R;
import jp.gartenia.android.photo_editor_pro.polish.PolishColoredView;

public class PolishColorDialog extends androidx.fragment.app.DialogFragment {

    public RelativeLayout loadingLayout;
    public PolishColoredView coloredView;
    /**
     * Must be assigned before onCreateView runs; onDestroy recycles it and sets the field to null.
     */
    public Bitmap originalBitmap;
    /**
     * Holds the BitmapUtils.convert result that imageView shows, and is kept so onDestroy can recycle it.
     */
    public Bitmap bitmap;
    public ImageView imageView;
    public SeekBar seekBar;
    public RecyclerView recyclerView;

    public BitmapCallback owner;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setRetainInstance(true);
    }

    @Override
    public final void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        // Window setup runs only when getDialog() returns a Dialog; when it does, the window is resized and
        // given a black background.
        if (dialog != null) {
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.BLACK));
        }
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        getDialog().getWindow().getAttributes().windowAnimations = R.style.PolishFragmentDialog;
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        // The window feature and flags are applied before inflating, because a feature request is
        // accepted only before the dialog's content is added.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        View inflate = layoutInflater.inflate(R.layout.polish_dialog_color, viewGroup, false);

        this.coloredView = (PolishColoredView) inflate.findViewById(R.id.color_view);
        this.coloredView.setImageBitmap(this.originalBitmap);
        // Starts the colored view on the same white pair, index 1, that heads the option list
        // built below, so view and list begin in agreement.
        this.coloredView.setColoredItems(new IntPair(R.drawable.white, 1));

        ImageView imageView2 = this.imageView = (ImageView) inflate.findViewById(R.id.adjust_image_view);
        Bitmap bitmap = this.bitmap = StickerUtils.adjustSaturation(this.originalBitmap);
        imageView2.setImageBitmap(bitmap);

        loadingLayout = (RelativeLayout) inflate.findViewById(R.id.adjust_isLoading);
        loadingLayout.setVisibility(View.GONE);

        seekBar = (SeekBar) inflate.findViewById(R.id.adjust_seekbar);

        RecyclerView recyclerView = this.recyclerView = (RecyclerView) inflate.findViewById(2131362580);

        CropViewUtils.setLinearLayout(recyclerView, 0);
        recyclerView.setHasFixedSize(true);

        RecyclerView result = this.recyclerView;
        Context context = getContext();
        OptionListAdapter adapter = new OptionListAdapter(0);
        // The adapter's fields are filled directly after construction; items is the same list
        // object filled below, so every entry added later still reaches the adapter before
        // setAdapter.
        ArrayList items = new ArrayList<>();
        adapter.items = items;
        adapter.context = context;
        adapter.fragmentManager = this;
        adapter.borderWidth = DensityUtils.dpToPx(context, 4);
        // Each pair couples a drawable id with a position numbered 1 through 19; the first pair
        // equals the one already given to coloredView.
        items.add(new IntPair(R.drawable.white, 1));
        items.add(new IntPair(2131230976, 2));
        items.add(new IntPair(2131230977, 3));
        items.add(new IntPair(2131230978, 4));
        items.add(new IntPair(2131230979, 5));
        items.add(new IntPair(2131230980, 6));
        items.add(new IntPair(2131230981, 7));
        items.add(new IntPair(2131230982, 8));
        items.add(new IntPair(2131230983, 9));
        items.add(new IntPair(2131230970, 10));
        items.add(new IntPair(2131230971, 11));
        items.add(new IntPair(2131230972, 12));
        items.add(new IntPair(2131230973, 13));
        items.add(new IntPair(2131230974, 14));
        items.add(new IntPair(2131230975, 15));
        items.add(new IntPair(2131230975, 16));
        items.add(new IntPair(2131230975, 17));
        items.add(new IntPair(2131230975, 18));
        items.add(new IntPair(2131230975, 19));
        // The adapter is attached only after all 19 items are in its list.
        result.setAdapter(adapter);

        // Each button and the seek bar get a listener object that holds this dialog, which is how
        // their handlers reach its fields.
        inflate.findViewById(2131362281).setOnClickListener(new TaskStartClickListener(this));
        inflate.findViewById(2131362240).setOnClickListener(new CloseDialogClickListener(this));

        seekBar.setOnSeekBarChangeListener(new PolishSeekListener(0, this));

        (inflate.findViewById(R.id.compare)).setOnClickListener(new PolishToggleClickListener(this));
        (inflate.findViewById(2131362276)).setOnClickListener(new CloseDialogClickListener(this));

        return inflate;
    }

    // Blocks touches on the window while the loading overlay is shown.
    public final void setOverlayVisible(boolean z) {
        // true sets the window flag and shows loadingLayout; false clears the same flag and hides
        // it, so touches return. loadingLayout comes from onCreateView, so this depends on onCreateView having run.
        if (z) {
            getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            this.loadingLayout.setVisibility(View.VISIBLE);
            return;
        }
        getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        this.loadingLayout.setVisibility(View.GONE);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Both bitmaps must still be non-null here, which holds once onCreateView has run; recycling frees
        // their pixel memory and nulling the fields drops the references.
        this.originalBitmap.recycle();
        this.originalBitmap = null;
        this.bitmap.recycle();
        this.bitmap = null;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
    }
}
