/*
 * Full-screen crop dialog: onCreateView builds a list of 21 aspect ratio entries, a CropImageView and a row
 * of buttons, each handled by a small listener that holds this dialog and reaches cropView through
 * it. onViewCreated then loads sourceBitmap into the crop view, so sourceBitmap must be assigned before the
 * view is created. The dialog registers itself as the ratio adapter's listener, and onSelected
 * turns a chosen ratio into either free cropping or a fixed custom ratio on the crop view.
 * setOverlayVisible shows a loading layer and blocks touches while it is visible.
 */
package app.editor.dialog;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.isseiaoki.simplecropview.CropImageView;

import java.util.Arrays;
import java.util.List;

import app.collage.PermissionRequestActivity;
import app.crop.AspectRatio;
import app.crop.item.AspectRatioItem;
import app.polish.ui.AspectRatioAdapter;
import app.polish.ui.OnSelectListener;
import com.isseiaoki.simplecropview.CropImageView.CropMode;
import jp.gartenia.android.photo_editor_pro.R;

public class CropDialog extends androidx.fragment.app.DialogFragment implements OnSelectListener {
    public PermissionRequestActivity ratioAdapterHolder;
    /**
     * Assigned in onCreateView and assigned again in onViewCreated from the same view id; the button listeners read it
     * only at click time.
     */
    public CropImageView cropView;
    /**
     * Bitmap that onViewCreated hands to the crop view; it must be set before onViewCreated runs.
     */
    public Bitmap sourceBitmap;
    /**
     * Loading layer hidden at creation and toggled by setOverlayVisible.
     */
    public RelativeLayout loadingOverlay;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setRetainInstance(true);
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Window setup runs only when getDialog() returns a Dialog; the background color is passed as a raw
        // int.
        Dialog dialog = getDialog();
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
        View inflate = layoutInflater.inflate(R.layout.dialog_crop, viewGroup, false);

        // Each entry carries a ratio's two sides, an on and an off drawable, and a label. The
        // first entry, 10 by 10, acts as a marker that onSelected turns into free cropping rather
        // than a square; the actual square is the 1 by 1 entry.
        AspectRatioAdapter ratioAdapter = new AspectRatioAdapter(0);
        List ratios = Arrays.asList(new AspectRatioItem[]{
                new AspectRatioItem(10, 10, R.drawable.ratio_free_on, R.drawable.ratio_free_off, "Free"),
                new AspectRatioItem(5, 4, R.drawable.ratio_five_four_on, R.drawable.ratio_five_four_off, "5:4"),
                new AspectRatioItem(1, 1, R.drawable.ratio_one_one_on, R.drawable.ratio_one_one_off, "1:1"),
                new AspectRatioItem(4, 3, R.drawable.ratio_four_three_on, R.drawable.ratio_four_three_off, "4:3"),
                new AspectRatioItem(4, 5, R.drawable.ratio_four_five_on, R.drawable.ratio_four_five_off, "4:5"),
                new AspectRatioItem(1, 2, R.drawable.ratio_five_four_on, R.drawable.ratio_five_four_off, "1:2"),
                new AspectRatioItem(9, 16, R.drawable.twitter_3, R.drawable.twitter2, "Story"),
                new AspectRatioItem(16, 7, R.drawable.movie, R.drawable.movie2, "Movie"),
                new AspectRatioItem(2, 3, R.drawable.pinterest, R.drawable.pinterest4, "2:3"),
                new AspectRatioItem(4, 3, R.drawable.linkedin4, R.drawable.linkedin2, "Post"),
                new AspectRatioItem(16, 6, R.drawable.linkedin_1, R.drawable.linkedin_3, "Cover"),
                new AspectRatioItem(16, 9, R.drawable.ratio_sixteen_nine_on, R.drawable.ratio_sixteen_nine_off, "16:9"),
                new AspectRatioItem(3, 2, R.drawable.ratio_three_two_on, R.drawable.ratio_three_two_off, "3:2"),
                new AspectRatioItem(2, 3, R.drawable.facebook_5, R.drawable.facebook_6, "Post"),
                new AspectRatioItem(16, 9, R.drawable.facebook_9, R.drawable.facebook_10, "Cover"),
                new AspectRatioItem(9, 16, R.drawable.ratio_ninty_sixteen_on, R.drawable.ratio_ninty_sixteen_off, "9:16"),
                new AspectRatioItem(3, 4, R.drawable.ratio_three_four_on, R.drawable.ratio_three_four_off, "3:4"),
                new AspectRatioItem(16, 8, 2131231154, 2131231155, "Post"),
                new AspectRatioItem(16, 5, R.drawable.facebook_3, R.drawable.facebook_4, "Header"),
                new AspectRatioItem(10, 16, R.drawable.format_a4_on, R.drawable.format_a4_off, "A4"),
                new AspectRatioItem(10, 16, R.drawable.format_a5_on, R.drawable.format_a5_off, "A5")});
        ratioAdapter.items = ratios;
        // The first entry starts selected, matching the FREE crop mode set on the crop view below.
        ratioAdapter.selectedItem = (AspectRatioItem) ratios.get(0);
        ratioAdapter.listener = this;
        RecyclerView recyclerView = (RecyclerView) inflate.findViewById(2131362614);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setAdapter(ratioAdapter);

        CropImageView cropImageView = this.cropView = (CropImageView) inflate.findViewById(R.id.crop_view);
        cropImageView.setCropMode(CropMode.FREE);

        // The revert, rotate, flip and 2131362634 listeners act on owner.cropView when clicked, so
        // they use whatever view onViewCreated stored last.
        inflate.findViewById(R.id.button_revert).setOnClickListener(new CropFlipClickListener(this));
        inflate.findViewById(R.id.button_rotate).setOnClickListener(new CropAspectClickListener(this));
        inflate.findViewById(R.id.button_flip).setOnClickListener(new PolishStyleClickListener(this));
        inflate.findViewById(2131362634).setOnClickListener(new PolishOptionClickListener(this));
        inflate.findViewById(2131362282).setOnClickListener(new CropSaveClickListener(this));

        // The overlay stays hidden until setOverlayVisible(true) is called.
        RelativeLayout cropLoading = this.loadingOverlay = (RelativeLayout) inflate.findViewById(R.id.adjust_isLoading);
        cropLoading.setVisibility(View.GONE);

        inflate.findViewById(2131362241).setOnClickListener(new CropCancelClickListener(this));

        return inflate;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // Looks crop_view up again in the created view, stores it and gives it sourceBitmap.
        CropImageView cropView = (CropImageView) view.findViewById(R.id.crop_view);
        this.cropView = cropView;
        cropView.setImageBitmap(this.sourceBitmap);
    }

    @Override
    public final void onSelected(AspectRatio aspectRatio) {
        // Worked cases: width 10 and height 10, the Free entry, selects FREE. Width 4 and height 3
        // goes to setCustomRatio(4, 3), which sets CUSTOM mode and a PointF(4, 3) ratio. A zero
        // side leaves the crop view unchanged, which also keeps a zero out of the ratio.
        int ratioX = aspectRatio.width;
        int ratioY = aspectRatio.height;
        if (ratioX == 10 && ratioY == 10) {
            this.cropView.setCropMode(CropMode.FREE);
        } else {
            CropImageView cropImageView = this.cropView;
            // The animation duration is read from the crop view before its mode and ratio are changed.
            if (ratioX != 0 && ratioY != 0) {
                cropImageView.setCustomRatio(ratioX, ratioY);
            }
        }

    }

    // Blocks touches on the window while the loading overlay is shown.
    public final void setOverlayVisible(boolean z) {
        // true sets the window flag and shows loadingOverlay; false clears the same flag and hides
        // it. loadingOverlay comes from onCreateView, so this depends on onCreateView having run.
        if (z) {
            getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            this.loadingOverlay.setVisibility(View.VISIBLE);
            return;
        }
        getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        this.loadingOverlay.setVisibility(View.GONE);
    }
}
