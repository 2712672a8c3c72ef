/*
 * Presents a full-screen crop dialog over sourceBitmap, where a horizontal ratio list, rotate and
 * flip buttons, and save and close buttons all act on the one CropImageView held in cropView.
 * Ratio taps come back through onRatioSelected. Saving runs SaveCropTask, which shows the loading
 * overlay, crops off the UI thread, hands the result to listener and then calls s0(false, false).
 * Neither sourceBitmap nor listener is assigned in this class, so the caller must set both before
 * the view is built and before a save finishes.
 */
package app.ratio;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.isseiaoki.simplecropview.CropImageView;

import app.crop.ImageFlipper;
import app.editor.adapter.CropRatioAdapter;
import app.editor.model.AspectRatio;

public class CropFragment extends DialogFragment implements CropRatioAdapter.CropRatioListener {
    /**
     * Assigned in both N and Y by looking up the same crop_image_view id; every button handler and
     * SaveCropTask read it at the moment they run.
     */
    public CropImageView cropView;
    public CropListener listener;
    public RelativeLayout loadingLayout;
    public Bitmap sourceBitmap;

    public interface CropListener {
        void onCropped(Bitmap bitmap);
    }

    /**
     * onPreExecute and onPostExecute run on the UI thread, while getCroppedBitmap runs on a
     * background thread, so the crop does not block the screen while the overlay is up.
     */
    public class SaveCropTask extends AsyncTask<Void, Void, Bitmap> {
        @Override
        public void onPreExecute() {
            setLoadingVisible(true);
        }

        @Override
        public Bitmap doInBackground(Void... voidArr) {
            return cropView.getCroppedBitmap();
        }

        @Override
        public void onPostExecute(Bitmap bitmap) {
            setLoadingVisible(false);
            // listener must be non-null here or this throws NullPointerException before the dialog
            // step runs.
            listener.onCropped(bitmap);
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
        // Values 1 and 1024 are the no-title feature and fullscreen flag that FilterFragment
        // passes by name; requestFeature must run before any content is added to the window, or
        // Android throws.
        o0.getWindow().requestFeature(1);
        o0.getWindow().setFlags(1024, 1024);
        View inflate = layoutInflater.inflate(jp.gartenia.android.photo_editor_pro.R.layout.fragment_crop, viewGroup, false);
        CropRatioAdapter cropRatioAdapter = new CropRatioAdapter();
        cropRatioAdapter.listener = this;
        RecyclerView recyclerView = (RecyclerView) inflate.findViewById(jp.gartenia.android.photo_editor_pro.R.id.recycler_view_ratio);
        n();
        recyclerView.setLayoutManager(new LinearLayoutManager(0, false));
        recyclerView.setAdapter(cropRatioAdapter);
        CropImageView cropImageView = (CropImageView) inflate.findViewById(jp.gartenia.android.photo_editor_pro.R.id.crop_image_view);
        this.cropView = cropImageView;
        // Cropping starts unconstrained until a ratio entry is picked.
        cropImageView.setCropMode(CropImageView.CropMode.FREE);
        inflate.findViewById(jp.gartenia.android.photo_editor_pro.R.id.relativeLayoutRotate).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                cropView.m(4);
            }
        });
        inflate.findViewById(jp.gartenia.android.photo_editor_pro.R.id.relativeLayouRotate90).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                cropView.m(1);
            }
        });
        inflate.findViewById(jp.gartenia.android.photo_editor_pro.R.id.relativeLayoutVFlip).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                ImageFlipper.flip(cropView, 1);
            }
        });
        inflate.findViewById(jp.gartenia.android.photo_editor_pro.R.id.relativeLayoutHFlip).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                ImageFlipper.flip(cropView, 2);
            }
        });
        inflate.findViewById(jp.gartenia.android.photo_editor_pro.R.id.imageViewSaveCrop).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // A fresh task is built on every tap because an AsyncTask instance can only be
                // executed once.
                new SaveCropTask().execute(new Void[0]);
            }
        });
        this.loadingLayout = (RelativeLayout) inflate.findViewById(jp.gartenia.android.photo_editor_pro.R.id.relative_layout_loading);
        this.loadingLayout.setVisibility(View.GONE);
        inflate.findViewById(jp.gartenia.android.photo_editor_pro.R.id.imageViewCloseCrop).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                s0(false, false);
            }
        });
        return inflate;
    }

    @Override
    public void W() {
        super.W();
        android.app.Dialog dialog = this.o0;
        if (dialog != null) {
            // -1 is MATCH_PARENT for both sides and -16777216 is 0xFF000000, opaque black, so the
            // dialog fills the screen on a black backdrop; the null check skips this when there is
            // no dialog.
            dialog.getWindow().setLayout(-1, -1);
            this.o0.getWindow().setBackgroundDrawable(new ColorDrawable(-16777216));
        }
    }

    @Override
    public void M(Bundle bundle) {
        super.M(bundle);
        q0(true);
    }

    @Override
    public void Y(View view, Bundle bundle) {
        this.cropView = (CropImageView) view.findViewById(jp.gartenia.android.photo_editor_pro.R.id.crop_image_view);
        // sourceBitmap must already be set when Y runs, because this is the only place it reaches
        // the crop view.
        this.cropView.setImageBitmap(this.sourceBitmap);
    }

    @Override
    public void onRatioSelected(AspectRatio aspectRatio) {
        int i = aspectRatio.width;
        // A 10 by 10 entry switches to free cropping, and any other pair, such as 16 by 9, becomes
        // cropView.n(16, 9); both sides are checked, so 10 by 5 still goes to n.
        if (i != 10 || aspectRatio.height != 10) {
            cropView.n(i, aspectRatio.height);
        } else {
            cropView.setCropMode(CropImageView.CropMode.FREE);
        }
    }

    public void setLoadingVisible(boolean z) {
        // blocks touches on the activity while the loading overlay is shown
        if (z) {
            i().getWindow().setFlags(16, 16);
            this.loadingLayout.setVisibility(View.VISIBLE);
            return;
        }
        // Clears the same flag the true path set, so each show must be matched by a hide or the
        // window stays untouchable; loadingLayout must already be inflated by N.
        i().getWindow().clearFlags(16);
        this.loadingLayout.setVisibility(View.GONE);
    }
}
