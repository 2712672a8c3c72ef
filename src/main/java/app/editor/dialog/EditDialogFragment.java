/*
 * Runs a full-screen crop dialog. onCreateView shows sourceBitmap over a previewBitmap background, lists
 * aspect ratios through AspectRatioAdapter with this fragment as listener, and starts the crop frame as
 * a square the width of the screen. Picking a ratio calls onSelected, which resizes and
 * re-centers that frame. The done button hands the frame to CaptureViewClickListener, and
 * setOverlayVisible can cover the screen while work runs. onDestroy recycles previewBitmap and drops
 * sourceBitmap.
 */
package app.editor.dialog;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import app.crop.AspectRatio;
import app.dispatch.TaskDispatcher;
import app.polish.ui.AspectRatioAdapter;
import app.polish.ui.OnSelectListener;
import crop.CropViewUtils;
import jp.gartenia.android.photo_editor_pro.R;
import jp.gartenia.android.photo_editor_pro.utils.DegreeSeekBar;

public class EditDialogFragment extends DialogFragment implements OnSelectListener {


    /**
     * onCreateView reads this once, so it has to be assigned before the view is created; later assignments do
     * not reach the image view.
     */
    public Bitmap sourceBitmap;

    /**
     * Recycled in onDestroy, so this fragment owns it once it is set.
     */
    public Bitmap previewBitmap;

    public ConstraintLayout rootLayout;

    public ImageView previewImage;

    public RecyclerView thumbList;

    public BitmapCallback thumbAdapter;

    /**
     * Sized and centered in onCreateView and in onSelected; CaptureViewClickListener draws it into
     * the output bitmap.
     */
    public FrameLayout cropFrame;

    public DegreeSeekBar rotationSeekBar;

    /**
     * Starts GONE in onCreateView and is changed only by setOverlayVisible.
     */
    public RelativeLayout overlayLayout;


    public EditDialogFragment() {
    }


    @Override
    public final void onStart() {
        super.onStart();
        Dialog dialog;
        // Makes the dialog window MATCH_PARENT in both directions on a solid ColorDrawable
        // background; nothing happens while getDialog() is null.
        if ((dialog = getDialog()) != null) {
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.BLACK));
        }

    }


    public final void setOverlayVisible(boolean visible) {
        // block touches on the window while the overlay is shown
        if (visible) {
            // The flag is set on, and cleared from, the activity's window.
            this.getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            this.overlayLayout.setVisibility(View.VISIBLE);
        } else {
            this.getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            this.overlayLayout.setVisibility(View.GONE);
        }

    }


    @Override
    public final void onSelected(AspectRatio aspectRatio) {
        Display display = this.getActivity().getWindowManager().getDefaultDisplay();
        Point point = new Point();
        display.getSize(point);
        // Read at the moment a ratio is picked; before rootLayout is laid out it is 0, which gives
        // a 0 by 0 frame in either branch.
        int layoutHeight = this.rootLayout.getHeight();
        // fit the frame to the ratio within the screen width and the layout height
        int[] size;
        // Example with a 1080 px wide screen and layoutHeight 1600: a tall ratio with getRatio()
        // 0.5 gives width 800, which fits, so the frame is 800×1600. A tall getRatio() of 0.9
        // gives 1440, which is at least 1080, so the frame becomes 1080×1200. A wide or square
        // ratio with getRatio() 1.5 gives height 720, so 1080×720.
        if (aspectRatio.height > aspectRatio.width) {
            int width = (int) (aspectRatio.getRatio() * layoutHeight);
            if (width < point.x) {
                size = new int[]{width, layoutHeight};
            } else {
                size = new int[]{point.x, (int) (point.x / aspectRatio.getRatio())};
            }
        } else {
            int height = (int) (point.x / aspectRatio.getRatio());
            if (height > layoutHeight) {
                size = new int[]{(int) (aspectRatio.getRatio() * layoutHeight), layoutHeight};
            } else {
                size = new int[]{point.x, height};
            }
        }

        this.cropFrame.setLayoutParams(new ConstraintLayout.LayoutParams(size[0], size[1]));
        // center the frame by tying its top, left, bottom and right to the root
        ConstraintSet constraintSet = new ConstraintSet();
        // Repeats the constraint steps from onCreateView, starting again from the current rootLayout each
        // time; change both places together.
        constraintSet.clone(this.rootLayout);
        constraintSet.connect(this.cropFrame.getId(), ConstraintSet.TOP, this.rootLayout.getId(), ConstraintSet.TOP);
        constraintSet.connect(this.cropFrame.getId(), ConstraintSet.LEFT, this.rootLayout.getId(), ConstraintSet.LEFT);
        constraintSet.connect(this.cropFrame.getId(), ConstraintSet.BOTTOM, this.rootLayout.getId(), ConstraintSet.BOTTOM);
        constraintSet.connect(this.cropFrame.getId(), ConstraintSet.RIGHT, this.rootLayout.getId(), ConstraintSet.RIGHT);
        constraintSet.applyTo(this.rootLayout);
    }


    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // getDialog() is dereferenced without a check here, so the dialog must already exist.
        getDialog().getWindow().getAttributes().windowAnimations = 2131951897;
    }


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setRetainInstance(true);
    }


    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // requestFeature must come before the dialog's content is added, which is why these calls
        // open onCreateView.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        View view = inflater.inflate(R.layout.dialog_edit, container, false);
        AspectRatioAdapter ratioAdapter;
        (ratioAdapter = new AspectRatioAdapter()).listener = this;
        this.overlayLayout = view.findViewById(R.id.layout_overlay);
        this.overlayLayout.setVisibility(View.GONE);
        this.thumbList = view.findViewById(R.id.thumbs);
        CropViewUtils.setLinearLayout(this.thumbList, 0);
        this.thumbList.setAdapter(ratioAdapter);
        this.rotationSeekBar = view.findViewById(R.id.rotation);
        this.rotationSeekBar.setCenterTextColor(this.getResources().getColor(R.color.seek_bar));
        this.rotationSeekBar.setTextColor(this.getResources().getColor(R.color.white));
        this.rotationSeekBar.setPointColor(this.getResources().getColor(R.color.white));
        // Rotation is limited to 0 to 50, and scroll changes go to TaskDispatcher type 21 together
        // with this fragment.
        this.rotationSeekBar.setDegreeRange(0, 50);
        this.rotationSeekBar.setScrollingListener(new TaskDispatcher(21, this));
        this.previewImage = view.findViewById(R.id.image_view);
        this.previewImage.setImageBitmap(this.sourceBitmap);
        this.previewImage.setAdjustViewBounds(true);
        Display display = this.getActivity().getWindowManager().getDefaultDisplay();
        Point point = new Point();
        display.getSize(point);
        this.rootLayout = view.findViewById(R.id.rootLayout);
        ImageView cropBackground = view.findViewById(R.id.cropbg);
        cropBackground.setImageBitmap(this.previewBitmap);
        this.cropFrame = view.findViewById(R.id.cropFrame);
        // The crop frame starts as a square whose side is the screen width, such as 1080×1080,
        // until a ratio is picked.
        this.cropFrame.setLayoutParams(new ConstraintLayout.LayoutParams(point.x, point.x));
        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(this.rootLayout);
        constraintSet.connect(this.cropFrame.getId(), ConstraintSet.TOP, this.rootLayout.getId(), ConstraintSet.TOP);
        constraintSet.connect(this.cropFrame.getId(), ConstraintSet.LEFT, this.rootLayout.getId(), ConstraintSet.LEFT);
        constraintSet.connect(this.cropFrame.getId(), ConstraintSet.BOTTOM, this.rootLayout.getId(), ConstraintSet.BOTTOM);
        constraintSet.connect(this.cropFrame.getId(), ConstraintSet.RIGHT, this.rootLayout.getId(), ConstraintSet.RIGHT);
        constraintSet.applyTo(this.rootLayout);
        view.findViewById(R.id.dismiss).setOnClickListener(new RatioDismissClickListener(this));
        view.findViewById(R.id.done).setOnClickListener(new CaptureViewClickListener(this));
        return view;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();



        // previewBitmap is recycled, so nothing may draw it afterwards; sourceBitmap is only
        // released, not recycled.
        if (this.previewBitmap != null) {
            this.previewBitmap.recycle();
            this.previewBitmap = null;
        }

        this.sourceBitmap = null;
    }

}
