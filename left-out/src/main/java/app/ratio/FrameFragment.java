/*
 * Shows sourceBitmap inside a full-screen frame editor, where tabs switch between a color list and
 * a gradient list and a seek bar from 0 to 50 sets an equal margin around frameImage inside
 * frameWrapper. Saving draws frameWrapper, with everything currently inside it, into a new
 * ARGB_8888 bitmap and passes it to SaveFrameTask. The task processes the bitmap off the UI
 * thread, installs the result on the host's canvas view, sets the host's state to 1 and refreshes
 * it. host must be a PolishEditorActivity, because onPostExecute casts it to that class.
 */
package app.ratio;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import jp.gartenia.android.photo_editor_pro.activities.PolishEditorActivity;
import jp.gartenia.android.photo_editor_pro.utils.DegreeSeekBar;
import app.util.DpUtils;
import app.editor.adapter.ColorAdapter2;
import app.editor.adapter.GradientAdapter2;
import app.sticker.StickerUtils;

public class FrameFragment extends DialogFragment implements GradientAdapter2.GradientListener, ColorAdapter2.ColorListener {
    /**
     * colorPanel with gradientPanel, and colorTab with gradientTab, are paired tab indicators;
     * each tab listener sets one member of each pair active and the other inactive.
     */
    public View colorPanel;
    public TextView colorTab;
    public RecyclerView colorList;
    public TextView gradientTab;
    public View gradientPanel;
    public RecyclerView gradientList;
    public DegreeSeekBar overlaySeekBar;
    public FrameHost host;
    public ImageView frameImage;
    public ConstraintLayout frameContainer;
    public FrameLayout frameWrapper;
    public RelativeLayout loadingLayout;
    /**
     * Given to frameImage while N builds the view, so it must be set before then; P drops the
     * reference without recycling it.
     */
    public Bitmap sourceBitmap;
    public Bitmap cachedBitmap;

    /**
     * Declares no methods; the only use of host casts it to PolishEditorActivity, so any other
     * FrameHost would fail with ClassCastException when a save finishes.
     */
    public interface FrameHost {
    }

    public class SaveFrameTask extends AsyncTask<Bitmap, Void, Bitmap> {

        @Override
        public void onPreExecute() {
            setLoadingVisible(true);
        }

        @Override
        public Bitmap doInBackground(Bitmap... sourceBitmaps) {

            // The caller's snapshot is recycled right after passThrough returns, so only the
            // returned bitmap may be used from here on; nulling the slot drops the array's
            // reference to the recycled snapshot.
            Bitmap tempBitmap = StickerUtils.passThrough(sourceBitmaps[0]);
            sourceBitmaps[0].recycle();
            sourceBitmaps[0] = null;
            return tempBitmap;
        }

        @Override
        public void onPostExecute(Bitmap bitmap) {
            setLoadingVisible(false);
            PolishEditorActivity activity = (PolishEditorActivity)host;
            activity.canvasView.setImageSource(bitmap);
            activity.state = 1;
            ((PolishEditorActivity) host).refresh();
            s0(false, false);
        }
    }

    @Override
    public void J(Bundle bundle) {
        N = true;
        o0.getWindow().getAttributes().windowAnimations = jp.gartenia.android.photo_editor_pro.R.style.DialogAnimation;
    }
    @SuppressLint("WrongConstant")
    @Override
    public View N(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        o0.getWindow().requestFeature(1);
        o0.getWindow().setFlags(1024, 1024);
        View inflate = layoutInflater.inflate(jp.gartenia.android.photo_editor_pro.R.layout.fragment_frame, viewGroup, false);
        loadingLayout = (RelativeLayout) inflate.findViewById(jp.gartenia.android.photo_editor_pro.R.id.relative_layout_loading);
        loadingLayout.setVisibility(View.GONE);
        RelativeLayout relativeLayoutColor = (RelativeLayout) inflate.findViewById(jp.gartenia.android.photo_editor_pro.R.id.relativeLayoutColor);
        RelativeLayout relativeLayoutGradient = (RelativeLayout) inflate.findViewById(jp.gartenia.android.photo_editor_pro.R.id.relativeLayoutGradient);
        colorPanel = inflate.findViewById(jp.gartenia.android.photo_editor_pro.R.id.ViewColor);
        gradientPanel = inflate.findViewById(jp.gartenia.android.photo_editor_pro.R.id.ViewGradient);
        colorTab = (TextView) inflate.findViewById(jp.gartenia.android.photo_editor_pro.R.id.textViewColor);
        gradientTab = (TextView) inflate.findViewById(jp.gartenia.android.photo_editor_pro.R.id.textViewGradient);
        gradientList = (RecyclerView) inflate.findViewById(jp.gartenia.android.photo_editor_pro.R.id.recyclerViewGradient);
        n();
        gradientList.setLayoutManager(new LinearLayoutManager(0, false));
        // Both adapters report picks to this fragment; the gradient list starts gone and the color
        // list visible, the same list state a click on the color tab produces.
        gradientList.setAdapter(new GradientAdapter2(n(), this));
        gradientList.setVisibility(View.GONE);
        colorList = (RecyclerView) inflate.findViewById(jp.gartenia.android.photo_editor_pro.R.id.recyclerViewColor);
        n();
        colorList.setLayoutManager(new LinearLayoutManager(0, false));
        colorList.setAdapter(new ColorAdapter2(n(), this));
        colorList.setVisibility(View.VISIBLE);
        relativeLayoutColor.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                colorList.setVisibility(View.VISIBLE);
                gradientList.setVisibility(View.GONE);
                colorTab.setTextColor(B().getColor(jp.gartenia.android.photo_editor_pro.R.color.white));
                gradientTab.setTextColor(B().getColor(jp.gartenia.android.photo_editor_pro.R.color.grayText));
                colorPanel.setVisibility(View.VISIBLE);
                // Lists switch with GONE while the panels switch with INVISIBLE, so a hidden panel
                // keeps its layout space.
                gradientPanel.setVisibility(View.INVISIBLE);
            }
        });
        relativeLayoutGradient.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                colorList.setVisibility(View.GONE);
                colorTab.setTextColor(B().getColor(jp.gartenia.android.photo_editor_pro.R.color.grayText));
                gradientTab.setTextColor(B().getColor(jp.gartenia.android.photo_editor_pro.R.color.white));
                gradientList.setVisibility(View.VISIBLE);
                colorPanel.setVisibility(View.INVISIBLE);
                gradientPanel.setVisibility(View.VISIBLE);
            }
        });
        overlaySeekBar = (DegreeSeekBar) inflate.findViewById(jp.gartenia.android.photo_editor_pro.R.id.seekbarOverlay);
        overlaySeekBar.setCenterTextColor(B().getColor(jp.gartenia.android.photo_editor_pro.R.color.mainColor));
        overlaySeekBar.setTextColor(B().getColor(jp.gartenia.android.photo_editor_pro.R.color.white));
        overlaySeekBar.setPointColor(B().getColor(jp.gartenia.android.photo_editor_pro.R.color.white));
        // Limits scroll values to 0 through 50 before they reach onScroll.
        overlaySeekBar.setRange(0, 50);
        overlaySeekBar.setScrollingListener(new DegreeSeekBar.ScrollListener() {
            @Override
            public void onScrollStart() {
            }
            @Override
            public void onScrollEnd() {
            }
            @Override
            public void onScroll(int i) {
                // The value is converted with DpUtils.toPx and set as the same margin on all four
                // sides, so a scroll to 20 insets frameImage equally on every edge by the
                // converted amount. The cast requires frameImage's parent to be a FrameLayout.
                // frameImage is read at scroll time, so it only has to be assigned before the
                // first scroll.
                int convertDpToPx = DpUtils.toPx(n(), i);
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) frameImage.getLayoutParams();
                layoutParams.setMargins(convertDpToPx, convertDpToPx, convertDpToPx, convertDpToPx);
                frameImage.setLayoutParams(layoutParams);
            }
        });
        frameImage = (ImageView) inflate.findViewById(jp.gartenia.android.photo_editor_pro.R.id.imageViewFrame);
        frameImage.setImageBitmap(sourceBitmap);
        // Lets frameImage size its bounds to keep the bitmap's aspect ratio.
        frameImage.setAdjustViewBounds(true);
        Display defaultDisplay = i().getWindowManager().getDefaultDisplay();
        Point point = new Point();
        defaultDisplay.getSize(point);
        frameContainer = (ConstraintLayout) inflate.findViewById(jp.gartenia.android.photo_editor_pro.R.id.constraintLayoutFrame);
        frameWrapper = (FrameLayout) inflate.findViewById(jp.gartenia.android.photo_editor_pro.R.id.frameLayoutWrapper);
        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.c(frameContainer);

        // Each connect call joins the same anchor number on frameWrapper and frameContainer with
        // zero margin, holding the wrapper against all four matching sides of the container.
        constraintSet.connect(frameWrapper.getId(), 3, frameContainer.getId(), 3, 0);
        constraintSet.connect(frameWrapper.getId(), 1, frameContainer.getId(), 1, 0);
        constraintSet.connect(frameWrapper.getId(), 4, frameContainer.getId(), 4, 0);
        constraintSet.connect(frameWrapper.getId(), 2, frameContainer.getId(), 2, 0);
        constraintSet.a(frameContainer);
        inflate.findViewById(jp.gartenia.android.photo_editor_pro.R.id.imageViewCloseFrame).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                s0(false, false);
            }
        });
        inflate.findViewById(jp.gartenia.android.photo_editor_pro.R.id.imageViewSaveFrame).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // render the framed wrapper into a bitmap
                Bitmap bitmap = Bitmap.createBitmap(frameWrapper.getWidth(), frameWrapper.getHeight(), Bitmap.Config.ARGB_8888);
                // Drawing the wrapper captures frameImage with its current margins; createBitmap
                // throws if the wrapper has not been laid out and its width or height is still 0.
                frameWrapper.draw(new Canvas(bitmap));
                // The snapshot is recycled inside the task, so nothing here may touch it after
                // execute.
                new SaveFrameTask().execute(new Bitmap[]{bitmap});
            }
        });
        return inflate;
    }

    @Override
    public void W() {
        super.W();
        android.app.Dialog dialog = this.o0;
        if (dialog != null) {
            dialog.getWindow().setLayout(-1, -1);
            // Same full-screen black setup as CropFragment: -1 is MATCH_PARENT and -16777216 is
            // opaque black, skipped when there is no dialog.
            this.o0.getWindow().setBackgroundDrawable(new ColorDrawable(-16777216));
        }
    }

    @Override
    public void M(Bundle bundle) {
        super.M(bundle);
        q0(true);
    }

    @Override
    public void P() {
        super.P();
        // Only cachedBitmap is recycled, while sourceBitmap is just dereferenced; the null check
        // lets this run again without recycling twice.
        Bitmap bitmap = this.cachedBitmap;
        if (bitmap != null) {
            bitmap.recycle();
            this.cachedBitmap = null;
        }
        this.sourceBitmap = null;
    }

    @Override
    public void X() {
        super.X();
    }

    public void setLoadingVisible(boolean z) {
        // blocks touches on the activity while the loading overlay is shown
        if (z) {
            i().getWindow().setFlags(16, 16);
            this.loadingLayout.setVisibility(View.VISIBLE);
            return;
        }
        // Clears the touch-blocking flag the true path set, so each show must be paired with a
        // hide.
        i().getWindow().clearFlags(16);
        this.loadingLayout.setVisibility(View.GONE);
    }
}
