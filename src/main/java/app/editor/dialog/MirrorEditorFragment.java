/*
 * Builds a full-screen dialog that shows one bitmap, sourceBitmap, in many mirrored layouts at
 * once. The view-building method inflates every layout in one pass. Each layout is a group of
 * mirror views cross-linked to its siblings, either through bindPartner/bindPartners or through
 * touch listeners that hold the sibling views. Each group is paired with ImageViews showing
 * sourceBitmap, and only the square_container_7 layout starts visible. An overlay plus a window
 * flag serve as a busy state, and teardown frees cachedBitmap.
 */
package app.editor.dialog;

import app.util.ClickTrigger;

import crop.CropViewUtils;

import app.polish.ui.OptionAdapter;

import touch.MirrorPairTouchListener;
import touch.MirrorTouchListener;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import jp.gartenia.android.photo_editor_pro.R;
import jp.gartenia.android.photo_editor_pro.mirror.Mirror2D_2Layer;
import jp.gartenia.android.photo_editor_pro.mirror.Mirror2D_3L;
import jp.gartenia.android.photo_editor_pro.mirror.Mirror2D_3Layer;
import jp.gartenia.android.photo_editor_pro.mirror.Mirror3D_2Layer;
import jp.gartenia.android.photo_editor_pro.mirror.Mirror3D_4Layer;
import jp.gartenia.android.photo_editor_pro.widget.SquareLayout;

public class MirrorEditorFragment extends DialogFragment {
    /**
     * Every ImageView below gets this reference when the layout is built and keeps it, so the
     * field must be assigned before then, and reassigning it afterward changes none of them. In
     * onDestroy it is only set to null, never recycled.
     */
    public Bitmap sourceBitmap;
    /**
     * Recycled and set to null in onDestroyView() when non-null, so nothing may draw it after that point.
     */
    public Bitmap cachedBitmap;
    /**
     * Hidden right after inflation and toggled only through setProgressVisible.
     */
    public RelativeLayout overlay;
    public RecyclerView recyclerView;
    public RelativeLayout panelLeft, panelRight;
    public View topDivider, bottomDivider;
    public BitmapCallback mirrorOptions;

    /**
     * Field names don't follow the layout ids: squareFirst is square_container_7, squareSecond is
     * _8, squareThird is _1, squareFourth is _3 and squareFifth is _4. Containers 2, 5 and 6 are
     * hidden during the build but kept in no field.
     */
    public SquareLayout squareFirst, squareSecond, squareThird, squareFourth, squareFifth;
    /**
     * Letters group the images by mirror layout: A with mirror3dA/B, B with mirror2dA/B, C with
     * mirror3dC/D, D with mirror2dC/D, E with mirror2dE/F, F with mirror3LA-C, G with mirror3dE/F
     * and H with mirror4LA-D.
     */
    public ImageView imageA1, imageA2, imageB1, imageB2, imageC1, imageC2, imageD1, imageD2, imageE1, imageE2, imageF1, imageF2, imageF3, imageG1, imageG2, imageH1, imageH2, imageH3, imageH4;
    public FrameLayout frameA, frameB;
    /**
     * Each group is linked only within itself; no mirror view is ever bound to a view from another
     * group.
     */
    public Mirror3D_2Layer mirror3dA, mirror3dB, mirror3dC, mirror3dD, mirror3dE, mirror3dF;
    public Mirror2D_3Layer mirror2dC, mirror2dD, mirror2dE, mirror2dF;
    public Mirror2D_2Layer mirror2dA, mirror2dB;
    public Mirror2D_3L mirror3LA, mirror3LB, mirror3LC;
    public Mirror3D_4Layer mirror4LA, mirror4LB, mirror4LC, mirror4LD;

    /**
     * Shows or hides the overlay and sets or clears the matching window flag with one mask, so
     * each call fully reverses the other.
     */
    public final void setProgressVisible(boolean visible) {
        // Block touches on the activity window while the overlay is shown.
        if (visible) {
            getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            // Returning here keeps the clearing steps below from undoing the show in the same
            // call.
            overlay.setVisibility(View.VISIBLE);return;
        }
        getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        overlay.setVisibility(View.GONE);
    }

    /**
     * Calls super and stores a window animation resource in the attributes of getDialog()'s window, with the
     * same body as PolishEditorFragment.onActivityCreated().
     */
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

    /**
     * Builds the whole view tree eagerly. It requests window features, inflates the layout, wires
     * the buttons and tabs, and hides every square container but one. It then links each mirror
     * group and fills its ImageViews, so nothing is created later and sourceBitmap must already be
     * set.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Window.requestFeature is only allowed before the window's content is set, so both window
        // calls stay ahead of everything else.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        View view = inflater.inflate(2131558475, container, false);
        overlay = (RelativeLayout) view.findViewById(R.id.overlay);
        overlay.setVisibility(View.GONE);
        Point point = new Point();
        getActivity().getWindowManager().getDefaultDisplay().getSize(point);
        frameA = (FrameLayout) view.findViewById(R.id.frame_a);
        frameB = (FrameLayout) view.findViewById(R.id.frame_b);
        // Close and save each get their own listener object holding this fragment.
        view.findViewById(R.id.close).setOnClickListener(new CloseClickListener(this));
        view.findViewById(R.id.save).setOnClickListener(new SaveClickListener(this));

        recyclerView = (RecyclerView) view.findViewById(R.id.mode_list);
        CropViewUtils.setLinearLayout(recyclerView, 0);
        // The adapter receives this fragment before the square, mirror and image fields are
        // assigned further down, so those fields are still null while it is being constructed.
        OptionAdapter adapter = new OptionAdapter(this);
        recyclerView.setAdapter(adapter);
        recyclerView.setVisibility(View.VISIBLE);
        topDivider = (View) view.findViewById(R.id.top_divider);
        bottomDivider = (View) view.findViewById(R.id.bottom_divider);
        panelLeft = (RelativeLayout) view.findViewById(R.id.panel_left);
        panelRight = (RelativeLayout) view.findViewById(R.id.panel_right);
        // The two tab panels get different listener types, both holding this fragment; the
        // dividers above are only stored here.
        panelLeft.setOnClickListener(new ShowListTabListener(this));
        panelRight.setOnClickListener(new ShowGridTabListener(this));

        // Every container starts hidden except square_container_7 (squareFirst) and frameB, which
        // fixes the layout shown when the dialog opens.
        squareThird = (SquareLayout) view.findViewById(R.id.square_container_1);
        squareThird.setVisibility(View.GONE);
        squareFourth = (SquareLayout) view.findViewById(R.id.square_container_3);
        squareFourth.setVisibility(View.GONE);
        squareFifth = (SquareLayout) view.findViewById(R.id.square_container_4);
        squareFifth.setVisibility(View.GONE);
        ((SquareLayout) view.findViewById(R.id.square_container_5)).setVisibility(View.GONE);
        ((SquareLayout) view.findViewById(R.id.square_container_6)).setVisibility(View.GONE);
        ((SquareLayout) view.findViewById(R.id.square_container_2)).setVisibility(View.GONE);

        squareFirst = (SquareLayout) view.findViewById(R.id.square_container_7);
        squareFirst.setVisibility(View.VISIBLE);
        squareSecond = (SquareLayout) view.findViewById(R.id.square_container_8);
        squareSecond.setVisibility(View.GONE);
        // frameB is forced visible; frameA keeps whatever visibility the inflated layout gives it.
        frameB.setVisibility(View.VISIBLE);

        // Two-layer 3D pair: each view is bound to the other in both directions, and neither is
        // reset until both are bound. The same bind-then-reset order repeats for every group
        // below.
        mirror3dA = (Mirror3D_2Layer) view.findViewById(R.id.reflection_1);
        mirror3dB = (Mirror3D_2Layer) view.findViewById(R.id.reflection_2);
        mirror3dA.bindPartner(getContext(), mirror3dB);
        mirror3dB.bindPartner(getContext(), mirror3dA);
        mirror3dA.reset();
        mirror3dB.reset();
        imageA1 = (ImageView) view.findViewById(R.id.splash_1);
        // Each setImageBitmap is followed by setAdjustViewBounds(true), so each image view resizes
        // to keep the bitmap's aspect ratio.
        imageA1.setImageBitmap(sourceBitmap);
        imageA1.setAdjustViewBounds(true);
        imageA2 = (ImageView) view.findViewById(R.id.splash_2);
        imageA2.setImageBitmap(sourceBitmap);
        imageA2.setAdjustViewBounds(true);

        // Unlike the 3D pairs, this 2D pair is linked through touch listeners. Each view is also
        // the listener of its own ScaleGestureDetector, and its touch listener holds that detector
        // plus the partner view.
        mirror2dA = (Mirror2D_2Layer) view.findViewById(R.id.reflection_3);
        mirror2dB = (Mirror2D_2Layer) view.findViewById(R.id.reflection_4);
        // Each layer gets its own pinch detector and a touch listener linked to its partner layer.
        ScaleGestureDetector detectorA = new ScaleGestureDetector(getContext(), mirror2dA);
        mirror2dA.setOnTouchListener(new MirrorPairTouchListener(mirror2dA, detectorA, mirror2dB, 0));
        ScaleGestureDetector detectorB = new ScaleGestureDetector(getContext(), mirror2dB);
        mirror2dB.setOnTouchListener(new MirrorPairTouchListener(mirror2dB, detectorB, mirror2dA, 0));
        mirror2dA.reset();
        mirror2dB.reset();
        imageB1 = (ImageView) view.findViewById(R.id.splash_3);
        imageB1.setImageBitmap(sourceBitmap);
        imageB1.setAdjustViewBounds(true);
        imageB2 = (ImageView) view.findViewById(R.id.splash_4);
        imageB2.setImageBitmap(sourceBitmap);
        imageB2.setAdjustViewBounds(true);
        // Of all the images, only imageB2 (argument 2) and imageC2 (argument 1) go through
        // ClickTrigger.apply.
        ClickTrigger.apply(imageB2, 2);

        mirror3dC = (Mirror3D_2Layer) view.findViewById(R.id.reflection_5);
        mirror3dD = (Mirror3D_2Layer) view.findViewById(R.id.reflection_6);
        mirror3dC.bindPartner(getContext(), mirror3dD);
        mirror3dD.bindPartner(getContext(), mirror3dC);
        mirror3dC.reset();
        mirror3dD.reset();
        imageC1 = (ImageView) view.findViewById(R.id.splash_5);
        imageC1.setImageBitmap(sourceBitmap);
        imageC1.setAdjustViewBounds(true);
        imageC2 = (ImageView) view.findViewById(R.id.splash_6);
        imageC2.setImageBitmap(sourceBitmap);
        imageC2.setAdjustViewBounds(true);
        ClickTrigger.apply(imageC2, 1);

        // These Mirror2D_3Layer views are linked with bindPartner like the 3D pairs, not through
        // touch listeners like mirror2dA/B.
        mirror2dC = (Mirror2D_3Layer) view.findViewById(R.id.reflection_7);
        mirror2dD = (Mirror2D_3Layer) view.findViewById(R.id.reflection_8);
        mirror2dC.bindPartner(getContext(), mirror2dD);
        mirror2dD.bindPartner(getContext(), mirror2dC);
        mirror2dC.reset();
        mirror2dD.reset();
        imageD1 = (ImageView) view.findViewById(R.id.splash_7);
        imageD1.setImageBitmap(sourceBitmap);
        imageD1.setAdjustViewBounds(true);
        imageD2 = (ImageView) view.findViewById(R.id.splash_8);
        imageD2.setImageBitmap(sourceBitmap);
        imageD2.setAdjustViewBounds(true);

        mirror2dE = (Mirror2D_3Layer) view.findViewById(R.id.reflection_9);
        mirror2dF = (Mirror2D_3Layer) view.findViewById(R.id.reflection_10);
        mirror2dE.bindPartner(getContext(), mirror2dF);
        mirror2dF.bindPartner(getContext(), mirror2dE);
        mirror2dE.reset();
        mirror2dF.reset();
        imageE1 = (ImageView) view.findViewById(R.id.splash_9);
        imageE1.setImageBitmap(sourceBitmap);
        imageE1.setAdjustViewBounds(true);
        imageE2 = (ImageView) view.findViewById(R.id.splash_10);
        imageE2.setImageBitmap(sourceBitmap);
        imageE2.setAdjustViewBounds(true);

        // Three-layer group: each listener gets its own view and detector, then the other two in
        // rotating order. mirror3LA gets B then C, mirror3LB gets C then A, and mirror3LC gets A
        // then B.
        mirror3LA = (Mirror2D_3L) view.findViewById(R.id.reflection_11);
        mirror3LB = (Mirror2D_3L) view.findViewById(R.id.reflection_12);
        mirror3LC = (Mirror2D_3L) view.findViewById(R.id.reflection_13);
        // Each of the three layers is linked to the other two.
        ScaleGestureDetector detectorF1 = new ScaleGestureDetector(getContext(), mirror3LA);
        mirror3LA.setOnTouchListener(new MirrorTouchListener(mirror3LA, detectorF1, mirror3LB, mirror3LC));
        ScaleGestureDetector detectorF2 = new ScaleGestureDetector(getContext(), mirror3LB);
        mirror3LB.setOnTouchListener(new MirrorTouchListener(mirror3LB, detectorF2, mirror3LC, mirror3LA));
        ScaleGestureDetector detectorF3 = new ScaleGestureDetector(getContext(), mirror3LC);
        mirror3LC.setOnTouchListener(new MirrorTouchListener(mirror3LC, detectorF3, mirror3LA, mirror3LB));
        mirror3LA.reset();
        mirror3LB.reset();
        mirror3LC.reset();
        imageF1 = (ImageView) view.findViewById(R.id.splash_11);
        imageF1.setImageBitmap(sourceBitmap);
        imageF1.setAdjustViewBounds(true);
        imageF2 = (ImageView) view.findViewById(R.id.splash_12);
        imageF2.setImageBitmap(sourceBitmap);
        imageF2.setAdjustViewBounds(true);
        imageF3 = (ImageView) view.findViewById(R.id.splash_13);
        imageF3.setImageBitmap(sourceBitmap);
        imageF3.setAdjustViewBounds(true);

        // Third 3D pair, wired exactly like mirror3dA/B.
        mirror3dE = (Mirror3D_2Layer) view.findViewById(R.id.reflection_14);
        mirror3dF = (Mirror3D_2Layer) view.findViewById(R.id.reflection_15);
        mirror3dE.bindPartner(getContext(), mirror3dF);
        mirror3dF.bindPartner(getContext(), mirror3dE);
        mirror3dE.reset();
        mirror3dF.reset();
        imageG1 = (ImageView) view.findViewById(R.id.splash_14);
        imageG1.setImageBitmap(sourceBitmap);
        imageG1.setAdjustViewBounds(true);
        imageG2 = (ImageView) view.findViewById(R.id.splash_15);
        imageG2.setImageBitmap(sourceBitmap);
        imageG2.setAdjustViewBounds(true);

        // Four-layer group: each view receives the other three in rotating order starting after
        // itself, so B gets C, D, A and D gets A, B, C. Every view is linked to all the others,
        // and adding a view means extending all four calls.
        mirror4LA = (Mirror3D_4Layer) view.findViewById(R.id.reflection_16);
        mirror4LB = (Mirror3D_4Layer) view.findViewById(R.id.reflection_17);
        mirror4LC = (Mirror3D_4Layer) view.findViewById(R.id.reflection_18);
        mirror4LD = (Mirror3D_4Layer) view.findViewById(R.id.reflection_19);
        mirror4LA.bindPartners(getContext(), mirror4LB, mirror4LC, mirror4LD);
        mirror4LB.bindPartners(getContext(), mirror4LC, mirror4LD, mirror4LA);
        mirror4LC.bindPartners(getContext(), mirror4LD, mirror4LA, mirror4LB);
        mirror4LD.bindPartners(getContext(), mirror4LA, mirror4LB, mirror4LC);
        // Resets run only after all four views have been bound.
        mirror4LA.reset();
        mirror4LB.reset();
        mirror4LC.reset();
        mirror4LD.reset();
        imageH1 = (ImageView) view.findViewById(R.id.splash_16);
        imageH1.setImageBitmap(sourceBitmap);
        imageH1.setAdjustViewBounds(true);
        imageH2 = (ImageView) view.findViewById(R.id.splash_17);
        imageH2.setImageBitmap(sourceBitmap);
        imageH2.setAdjustViewBounds(true);
        imageH3 = (ImageView) view.findViewById(R.id.splash_18);
        imageH3.setImageBitmap(sourceBitmap);
        imageH3.setAdjustViewBounds(true);
        imageH4 = (ImageView) view.findViewById(R.id.splash_19);
        imageH4.setImageBitmap(sourceBitmap);
        imageH4.setAdjustViewBounds(true);

        return view;
    }

    /**
     * Only acts when getDialog() returns a dialog; it then sets the window layout size and a solid
     * background. Without a dialog only the superclass step runs.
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
     * Frees the cached bitmap; the sourceBitmap reference is kept so a rebuilt view can show it
     * again, and is dropped in onDestroy without being recycled.
     */
    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        Bitmap bitmap = cachedBitmap;
        // The null check makes a repeated call harmless, and clearing the field right after
        // recycle leaves no path to the recycled bitmap through this fragment.
        if (bitmap != null) {
            bitmap.recycle();
            cachedBitmap = null;
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        sourceBitmap = null;
    }
}
