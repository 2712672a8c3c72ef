/*
 * Shows a full-screen dialog where a photo is framed at a chosen aspect ratio over a blurred copy
 * of itself, then renders the framed result back into the editor. The caller sets bitmap,
 * blurBitmap and host before the view is created. A horizontal list reports ratio picks to
 * onSelected, which resizes the centered wrapper frame, and a seek bar sets an equal margin around
 * the photo inside that frame. Save snapshots the wrapper on the UI thread and runs SaveTask,
 * which blocks touches, processes the snapshot, passes it to the host activity and dismisses the
 * dialog.
 */
package app.ratio;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import util.DensityUtils;
import app.polish.ui.AspectRatioAdapter;
import app.polish.ui.OnSelectListener;
import app.sticker.StickerUtils;
import app.crop.AspectRatio;
import jp.gartenia.android.photo_editor_pro.R;
import jp.gartenia.android.photo_editor_pro.activities.PolishEditorActivity;
import jp.gartenia.android.photo_editor_pro.utils.DegreeSeekBar;

/**
 * Receives ratio picks from AspectRatioAdapter through OnSelectListener, because onCreateView
 * registers this fragment as the adapter's listener.
 */
public class RatioFragment extends DialogFragment implements OnSelectListener {
    /**
     * SaveTask casts this to PolishEditorActivity, so any other type fails with a
     * ClassCastException when the save finishes.
     */
    public Object host;
    /**
     * Must be set before onCreateView, which shows it in imageView; onDestroy only drops the
     * reference and does not recycle it.
     */
    public Bitmap bitmap;
    /**
     * Shown behind the photo; the fragment owns it, since onDestroy recycles it.
     */
    public Bitmap blurBitmap;
    public ConstraintLayout constraintLayout;
    public FrameLayout frameLayout;
    public RecyclerView recyclerView;
    public RelativeLayout loadingLayout;
    public ImageView imageView;
    public DegreeSeekBar seekBar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @SuppressLint("WrongConstant")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Window features have to be requested before the dialog's content is set, which happens
        // after onCreateView returns, so this call must stay ahead of that point.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        View view = inflater.inflate(R.layout.fragment_ratio, container, false);
        AspectRatioAdapter adapter = new AspectRatioAdapter();
        adapter.listener = this;
        loadingLayout = view.findViewById(R.id.relative_layout_loading);
        // The loading overlay stays hidden until setLoadingVisible(true) runs at the start of a
        // save.
        loadingLayout.setVisibility(View.GONE);
        recyclerView = view.findViewById(R.id.recyclerViewRatio);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setAdapter(adapter);
        seekBar = view.findViewById(R.id.seekbarOverlay);
        seekBar.setCenterTextColor(getResources().getColor(R.color.mainColor));
        seekBar.setTextColor(getResources().getColor(R.color.white));
        seekBar.setPointColor(getResources().getColor(R.color.white));
        // Each value from 0 to 50 is later passed through dpToPx and used as the margin around the
        // photo.
        seekBar.setDegreeRange(0, 50);
        seekBar.setScrollingListener(new DegreeSeekBar.ScrollListener() {
            @Override
            public void onScrollStart() {

            }

            @Override
            public void onScrollEnd() {

            }

            @Override
            public void onScroll(int currentDegrees) {
                int margin = DensityUtils.dpToPx(getContext(), currentDegrees);
                // The cast requires imageView's parent in the layout to be a FrameLayout; the
                // margin is the same on all four sides, so the photo shrinks evenly inside the
                // wrapper.
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) imageView.getLayoutParams();
                layoutParams.setMargins(margin, margin, margin, margin);
                imageView.setLayoutParams(layoutParams);
            }
        });
        imageView = view.findViewById(R.id.imageViewRatio);
        imageView.setImageBitmap(bitmap);
        imageView.setAdjustViewBounds(true);

        Display display = getActivity().getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);

        constraintLayout = view.findViewById(R.id.constraintLayoutRatio);
        ImageView backImageView = view.findViewById(R.id.imageViewBlur);
        backImageView.setImageBitmap(blurBitmap);

        frameLayout = view.findViewById(R.id.frameLayoutWrapper);
        // The wrapper starts out square with the screen width as its side, for example 1080 by
        // 1080, until a ratio is picked.
        frameLayout.setLayoutParams(new ConstraintLayout.LayoutParams(size.x, size.x));
        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(constraintLayout);
        // Connecting all four edges to the parent with zero margins keeps the wrapper centered
        // both ways; the same steps are repeated in onSelected.
        constraintSet.connect(frameLayout.getId(), ConstraintSet.TOP, constraintLayout.getId(), ConstraintSet.TOP, 0);
        constraintSet.connect(frameLayout.getId(), ConstraintSet.LEFT, constraintLayout.getId(), ConstraintSet.LEFT, 0);
        constraintSet.connect(frameLayout.getId(), ConstraintSet.BOTTOM, constraintLayout.getId(), ConstraintSet.BOTTOM, 0);
        constraintSet.connect(frameLayout.getId(), ConstraintSet.RIGHT, constraintLayout.getId(), ConstraintSet.RIGHT, 0);
        constraintSet.applyTo(constraintLayout);
        view.findViewById(R.id.imageViewCloseRatio).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        view.findViewById(R.id.imageViewSaveRatio).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The snapshot is drawn here on the UI thread, because views must be drawn on that
                // thread, and only the finished bitmap goes to the background task.
                new SaveTask().execute(getViewBitmap(frameLayout));
            }
        });
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            // MATCH_PARENT in both directions makes the dialog window fill the screen; this is
            // done in onStart because getDialog() can return null here.
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.BLACK));
        }
    }

    @Override
    public void onSelected(AspectRatio aspectRatio) {
        Display display = getActivity().getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);

        // Fit the frame within the screen width and the parent height
        int[] dimens;
        int parentHeight = constraintLayout.getHeight();
        // Portrait ratios start from the full parent height and fall back to screen width;
        // landscape and square start from screen width and fall back to parent height. getRatio() is
        // width over height, e.g. 9:16 with parent height 1600 gives width 900, kept if under a
        // 1080 screen width.
        if (aspectRatio.height > aspectRatio.width) {
            int width = (int) (parentHeight * aspectRatio.getRatio());
            if (width < size.x) {
                dimens = new int[]{width, parentHeight};
            } else {
                // With 9:16 and a parent height of 2000, the width would be 1125, which is not
                // under a 1080 screen width, so the frame becomes 1080 by 1920.
                dimens = new int[]{size.x, (int) (size.x / aspectRatio.getRatio())};
            }
        } else {
            // With 16:9 on a 1080 screen, the height is (int) 607.5 = 607; with a parent height of
            // 1600 this fits, so the frame is 1080 by 607.
            int height = (int) (size.x / aspectRatio.getRatio());
            if (height > parentHeight) {
                // With 1:1, a 1080 screen and a parent height of 900, the height 1080 is too tall,
                // so the frame becomes 900 by 900.
                dimens = new int[]{(int) (parentHeight * aspectRatio.getRatio()), parentHeight};
            } else {
                dimens = new int[]{size.x, height};
            }
        }
        // New LayoutParams carry no constraints, and clone reads the constraints from the
        // children's current params, so the four connections below must be added again to keep the
        // wrapper centered.
        frameLayout.setLayoutParams(new ConstraintLayout.LayoutParams(dimens[0], dimens[1]));
        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(constraintLayout);
        constraintSet.connect(frameLayout.getId(), ConstraintSet.TOP, constraintLayout.getId(), ConstraintSet.TOP, 0);
        constraintSet.connect(frameLayout.getId(), ConstraintSet.LEFT, constraintLayout.getId(), ConstraintSet.LEFT, 0);
        constraintSet.connect(frameLayout.getId(), ConstraintSet.BOTTOM, constraintLayout.getId(), ConstraintSet.BOTTOM, 0);
        constraintSet.connect(frameLayout.getId(), ConstraintSet.RIGHT, constraintLayout.getId(), ConstraintSet.RIGHT, 0);
        constraintSet.applyTo(constraintLayout);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The dialog exists only from here on (not yet in onCreate).
        getDialog().getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        // Keeps this instance across configuration changes, so the bitmap and host fields set by
        // the caller survive.
        setRetainInstance(true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only blurBitmap is recycled here; the null check guards against a second call after it
        // has been released.
        if (this.blurBitmap != null) {
            this.blurBitmap.recycle();
            this.blurBitmap = null;
        }
        bitmap = null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    private Bitmap getViewBitmap(FrameLayout frameLayout) {
        // The wrapper must already be laid out: a width or height of zero makes createBitmap throw
        // IllegalArgumentException.
        Bitmap bitmap = Bitmap.createBitmap(frameLayout.getWidth(), frameLayout.getHeight(), Bitmap.Config.ARGB_8888);
        // Drawing the wrapper also draws its children, so the snapshot has the blurred background,
        // the photo and its current margin.
        frameLayout.draw(new Canvas(bitmap));
        return bitmap;
    }

    public void setLoadingVisible(boolean visible) {

        // FLAG_NOT_TOUCHABLE is set on the activity's window while the overlay is shown, and it is
        // cleared when the overlay is hidden, so every show needs a matching hide.
        if (visible) {
            getActivity().getWindow()
                    .setFlags(
                            WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                            WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                    );
            loadingLayout.setVisibility(View.VISIBLE);
        } else {
            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            loadingLayout.setVisibility(View.GONE);
        }
    }

    /**
     * The task takes one snapshot bitmap and returns the processed bitmap; the
     * PolishEditorActivity updates run in onPostExecute because that runs on the UI thread.
     */
    public class SaveTask extends AsyncTask<Bitmap, Void, Bitmap> {
        @Override
        protected void onPreExecute() {
            setLoadingVisible(true);
        }

        @Override
        protected Bitmap doInBackground(Bitmap... bitmaps) {
            // Runs off the UI thread; after passThrough returns, the snapshot is recycled and its
            // array slot is set to null.
            Bitmap bitmap = StickerUtils.passThrough(bitmaps[0]);
            bitmaps[0].recycle();
            bitmaps[0] = null;
            return bitmap;
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            // Touches are restored before the result goes to the host; the host then gets the new
            // image source, its mode field is set, and a layout refresh is scheduled.
            setLoadingVisible(false);
            ((PolishEditorActivity) RatioFragment.this.host).polishView.setImageSource(bitmap);
            ((PolishEditorActivity) RatioFragment.this.host).currentMode= 1;
            ((PolishEditorActivity) RatioFragment.this.host).scheduleLayoutRefresh();
            // Dismissing runs last, after the host has the result, so the dialog closes only once
            // a save has been applied.
            dismiss();
        }
    }

    public interface Host {
    }
}
