/*
 * Shows one source bitmap in a set of mirror layouts, split into a 2D group and a 3D group, inside
 * a full-screen window. N inflates the layout and builds every layout at once: it links each group
 * of drag layers to one another, calls initLayer on each, and fills every ImageView with
 * sourceBitmap. So sourceBitmap must be set before N runs. setLoadingVisible shows a loading
 * overlay and blocks touch while work is running. PolishTask processes a bitmap off the main
 * thread and passes the result to the PolishEditorActivity held in editorCallback, and P releases
 * the cached and source bitmaps when the view goes away.
 */
package app.ratio;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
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

import androidx.core.view.ViewCompat;
import androidx.fragment.app.l_2;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.editor.adapter.MirrorAdapter;
import app.editor.adapter.PickerDialog;

import jp.gartenia.android.photo_editor_pro.activities.PolishEditorActivity;
import jp.gartenia.android.photo_editor_pro.mirror.Mirror2D_2Layer;
import jp.gartenia.android.photo_editor_pro.mirror.Mirror2D_3L;
import jp.gartenia.android.photo_editor_pro.mirror.Mirror2D_3Layer;
import jp.gartenia.android.photo_editor_pro.mirror.Mirror3D_2Layer;
import jp.gartenia.android.photo_editor_pro.mirror.Mirror3D_4Layer;
import jp.gartenia.android.photo_editor_pro.widget.SquareLayout;

import app.sticker.StickerUtils;
import imaging.ImageFlipper;
import gesture.MirrorTouchListener;

public class MirrorFragment extends l_2 implements MirrorAdapter.OnMirrorSelectListener, PickerDialog.OnPickListener {

    /**
     * Image shown by every mirror ImageView; N reads it once while it builds the views, so
     * changing it later does not update views that are already built.
     */
    public Bitmap sourceBitmap;
    public RelativeLayout loadingLayout;
    public FrameLayout wrapperLayout;
    /**
     * Receives the result of PolishTask, which casts it to PolishEditorActivity, so it must hold
     * that activity or onPostExecute throws ClassCastException.
     */
    public EditorFragment.FrameHost editorCallback;
    /**
     * Bitmap this fragment recycles in P; a non-null value here must not be in use anywhere else
     * by the time P runs.
     */
    public Bitmap cachedBitmap;
    public RecyclerView mirrorList;
    public FrameLayout frame3d;
    public RelativeLayout layout2d;
    public RelativeLayout layout3d;
    /**
     * Each mirror layout is a group of drag layers with one ImageView per layer; layers in a group
     * are linked to one another in N so that they act together.
     */
    public Mirror3D_2Layer drag2d1;
    public Mirror3D_2Layer drag2d2;
    public ImageView image2d1, image2d2;
    public Mirror2D_2Layer drag2d3;
    public Mirror2D_2Layer drag2d4;
    public ImageView image2d3, image2d4;
    public Mirror3D_2Layer drag2d5;
    public Mirror3D_2Layer drag2d6;
    public ImageView image2d5, image2d6;
    public Mirror2D_3Layer drag2d7;
    public Mirror2D_3Layer drag2d8;
    public ImageView image2d7, image2d8;
    public Mirror2D_3Layer drag2d9;
    public Mirror2D_3Layer drag2d10;
    public ImageView image2d9, image2d10;
    public Mirror2D_3L drag2d11;
    public Mirror2D_3L drag2d12;
    public Mirror2D_3L drag2d13;
    public ImageView image2d11, image2d12, image2d13;
    public Mirror3D_2Layer drag3d1;
    public Mirror3D_2Layer drag3d2;
    public ImageView image3d1, image3d2;
    public Mirror3D_4Layer drag3d3;
    public Mirror3D_4Layer drag3d4;
    public Mirror3D_4Layer drag3d5;
    public Mirror3D_4Layer drag3d6;
    public ImageView image3d3, image3d4, image3d5, image3d6;
    public View view2D, view3D;
    public SquareLayout square2d1Layout, square2d3Layout, square2d5Layout, square3d1Layout, square3d3Layout;

    @Override
    public void J(Bundle savedInstanceState) {
        // marks the lifecycle call as handled
        N = true;

        // Sets the window animation style on o0's window before any view is created.
        o0.getWindow().getAttributes().windowAnimations = jp.gartenia.android.photo_editor_pro.R.style.DialogAnimation;
    }

    @SuppressLint("WrongConstant")
    @Override
    public View N(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // On Android, requestFeature must be called before content is added to the window, so
        // these window settings come before the layout is inflated.
        o0.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        o0.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // Inflates without attaching to viewGroup (false), because the view is returned and
        // attached later.
        View _view = layoutInflater.inflate(jp.gartenia.android.photo_editor_pro.R.layout.fragment_mirrors, viewGroup, false);

        loadingLayout = _view.findViewById(jp.gartenia.android.photo_editor_pro.R.id.relative_layout_loading);
        // The loading overlay starts hidden and is shown only through setLoadingVisible.
        loadingLayout.setVisibility(View.GONE);

        Point _point = new Point();
        i().getWindowManager().getDefaultDisplay().getSize(_point);

        wrapperLayout = _view.findViewById(jp.gartenia.android.photo_editor_pro.R.id.frameLayoutWrapper);
        frame3d = _view.findViewById(jp.gartenia.android.photo_editor_pro.R.id.frameLayout3D_1);

        // The close and save listeners each get this fragment, so they can reach its fields and
        // methods.
        _view.findViewById(jp.gartenia.android.photo_editor_pro.R.id.imageViewCloseMirror)
                .setOnClickListener(new MirrorCloseListener(this));
        _view.findViewById(jp.gartenia.android.photo_editor_pro.R.id.imageViewSaveMirror)
                .setOnClickListener(new MirrorSaveListener(this));

        mirrorList = _view.findViewById(jp.gartenia.android.photo_editor_pro.R.id.recyclerViewMirror);
        // Horizontal list of mirror choices; the adapter gets this fragment as its
        // OnMirrorSelectListener, so selections call back into this class.
        mirrorList.setLayoutManager(new LinearLayoutManager(n(), LinearLayoutManager.HORIZONTAL, false));
        mirrorList.setAdapter(new MirrorAdapter(n(), this));

        mirrorList.setVisibility(View.VISIBLE);

        // The 2D and 3D tab areas; their click listeners get this fragment, so a tab click can
        // switch which group of layouts is shown.
        view2D = _view.findViewById(jp.gartenia.android.photo_editor_pro.R.id.view_2D);
        view3D = _view.findViewById(jp.gartenia.android.photo_editor_pro.R.id.view_3D);
        layout2d = _view.findViewById(jp.gartenia.android.photo_editor_pro.R.id._2d_layout);
        layout3d = _view.findViewById(jp.gartenia.android.photo_editor_pro.R.id._3d_layout);
        layout2d.setOnClickListener(new Mirror2DTabListener(this));
        layout3d.setOnClickListener(new Mirror3DTabListener(this));

        // All square layouts start hidden except square3d1Layout, and frame3d is also made visible
        // below, so the first 3D layout is the one on screen when the view opens.
        square2d1Layout = _view.findViewById(jp.gartenia.android.photo_editor_pro.R.id.squareLayout2d_1);
        square2d1Layout.setVisibility(View.GONE);

        square2d3Layout = _view.findViewById(jp.gartenia.android.photo_editor_pro.R.id.squareLayout2d_3);
        square2d3Layout.setVisibility(View.GONE);

        square2d5Layout = _view.findViewById(jp.gartenia.android.photo_editor_pro.R.id.squareLayout2d_5);
        square2d5Layout.setVisibility(View.GONE);

        SquareLayout square2d7Layout = _view.findViewById(jp.gartenia.android.photo_editor_pro.R.id.squareLayout2d_7);
        square2d7Layout.setVisibility(View.GONE);

        SquareLayout square2d9Layout = _view.findViewById(jp.gartenia.android.photo_editor_pro.R.id.squareLayout2d_9);
        square2d9Layout.setVisibility(View.GONE);

        SquareLayout square2d11Layout = _view.findViewById(jp.gartenia.android.photo_editor_pro.R.id.squareLayout2d_11);
        square2d11Layout.setVisibility(View.GONE);

        square3d1Layout = _view.findViewById(jp.gartenia.android.photo_editor_pro.R.id.squareLayout3d_1);
        square3d1Layout.setVisibility(View.VISIBLE);

        square3d3Layout = _view.findViewById(jp.gartenia.android.photo_editor_pro.R.id.squareLayout3d_3);
        square3d3Layout.setVisibility(View.GONE);

        frame3d.setVisibility(View.VISIBLE);

        drag2d1 = _view.findViewById(jp.gartenia.android.photo_editor_pro.R.id.drag2D_1);
        drag2d2 = _view.findViewById(jp.gartenia.android.photo_editor_pro.R.id.drag2D_2);
        // Linking runs in both directions, and both links are made before either initLayer call,
        // so each layer already knows its partner when it is set up.
        drag2d1.linkLayers(n(), drag2d2);
        drag2d2.linkLayers(n(), drag2d1);
        drag2d1.initLayer();
        drag2d2.initLayer();


        image2d1 = _view.findViewById(jp.gartenia.android.photo_editor_pro.R.id.imageView2D_1);
        image2d1.setImageBitmap(sourceBitmap);
        image2d1.setAdjustViewBounds(true);
        image2d2 = _view.findViewById(jp.gartenia.android.photo_editor_pro.R.id.imageView2D_2);
        image2d2.setImageBitmap(sourceBitmap);
        image2d2.setAdjustViewBounds(true);

        drag2d3 = _view.findViewById(jp.gartenia.android.photo_editor_pro.R.id.drag2D_3);
        drag2d4 = _view.findViewById(jp.gartenia.android.photo_editor_pro.R.id.drag2D_4);
        // Each layer acts as its own ScaleGestureDetector listener and gets its peer layer, so a
        // pinch or drag on one side can be passed to the other; unlike the other pairs, this pair
        // is wired through touch listeners, not linkLayers.
        drag2d3.setOnTouchListener(new MirrorTouchListener(drag2d3, new ScaleGestureDetector(n(), drag2d3), drag2d4));
        drag2d4.setOnTouchListener(new MirrorTouchListener(drag2d4, new ScaleGestureDetector(n(), drag2d4), drag2d3));
        drag2d3.initLayer();
        drag2d4.initLayer();


        image2d3 = _view.findViewById(jp.gartenia.android.photo_editor_pro.R.id.imageView2D_3);
        image2d3.setImageBitmap(sourceBitmap);
        image2d3.setAdjustViewBounds(true);
        image2d4 = _view.findViewById(jp.gartenia.android.photo_editor_pro.R.id.imageView2D_4);
        image2d4.setImageBitmap(sourceBitmap);
        image2d4.setAdjustViewBounds(true);
        // Only image2d4 and image2d6 get an ImageFlipper call in this method, each with a
        // different mode argument; every other image shows the bitmap unchanged.
        ImageFlipper.flip(image2d4, 2);

        drag2d5 = _view.findViewById(jp.gartenia.android.photo_editor_pro.R.id.drag2D_5);
        drag2d6 = _view.findViewById(jp.gartenia.android.photo_editor_pro.R.id.drag2D_6);
        drag2d5.linkLayers(n(), drag2d6);
        drag2d6.linkLayers(n(), drag2d5);
        drag2d5.initLayer();
        drag2d6.initLayer();

        image2d5 = _view.findViewById(jp.gartenia.android.photo_editor_pro.R.id.imageView2D_5);
        image2d5.setImageBitmap(sourceBitmap);
        image2d5.setAdjustViewBounds(true);
        image2d6 = _view.findViewById(jp.gartenia.android.photo_editor_pro.R.id.imageView2D_6);
        image2d6.setImageBitmap(sourceBitmap);
        image2d6.setAdjustViewBounds(true);
        ImageFlipper.flip(image2d6, 1);

        drag2d7 = _view.findViewById(jp.gartenia.android.photo_editor_pro.R.id.drag2D_7);
        drag2d8 = _view.findViewById(jp.gartenia.android.photo_editor_pro.R.id.drag2D_8);
        drag2d7.linkLayers(n(), drag2d8);
        drag2d8.linkLayers(n(), drag2d7);
        drag2d7.initLayer();
        drag2d8.initLayer();

        image2d7 = _view.findViewById(jp.gartenia.android.photo_editor_pro.R.id.imageView2D_7);
        image2d7.setImageBitmap(sourceBitmap);
        image2d7.setAdjustViewBounds(true);
        image2d8 = _view.findViewById(jp.gartenia.android.photo_editor_pro.R.id.imageView2D_8);
        image2d8.setImageBitmap(sourceBitmap);
        image2d8.setAdjustViewBounds(true);

        drag2d9 = _view.findViewById(jp.gartenia.android.photo_editor_pro.R.id.drag2D_9);
        drag2d10 = _view.findViewById(jp.gartenia.android.photo_editor_pro.R.id.drag2D_10);
        drag2d9.linkLayers(n(), drag2d10);
        drag2d10.linkLayers(n(), drag2d9);
        drag2d9.initLayer();
        drag2d10.initLayer();

        image2d9 = _view.findViewById(jp.gartenia.android.photo_editor_pro.R.id.imageView2D_9);
        image2d9.setImageBitmap(sourceBitmap);
        image2d9.setAdjustViewBounds(true);
        image2d10 = _view.findViewById(jp.gartenia.android.photo_editor_pro.R.id.imageView2D_10);
        image2d10.setImageBitmap(sourceBitmap);
        image2d10.setAdjustViewBounds(true);

        drag2d11 = _view.findViewById(jp.gartenia.android.photo_editor_pro.R.id.drag2D_11);
        drag2d12 = _view.findViewById(jp.gartenia.android.photo_editor_pro.R.id.drag2D_12);
        drag2d13 = _view.findViewById(jp.gartenia.android.photo_editor_pro.R.id.drag2D_13);
        // Three-way link: each layer gets the other two, in rotating order, so every layer in the
        // group reaches both of its peers.
        drag2d11.linkLayers(n(), drag2d12, drag2d13);
        drag2d12.linkLayers(n(), drag2d13, drag2d11);
        drag2d13.linkLayers(n(), drag2d11, drag2d12);
        drag2d11.initLayer();
        drag2d12.initLayer();
        drag2d13.initLayer();

        image2d11 = _view.findViewById(jp.gartenia.android.photo_editor_pro.R.id.imageView2D_11);
        image2d11.setImageBitmap(sourceBitmap);
        image2d11.setAdjustViewBounds(true);
        image2d12 = _view.findViewById(jp.gartenia.android.photo_editor_pro.R.id.imageView2D_12);
        image2d12.setImageBitmap(sourceBitmap);
        image2d12.setAdjustViewBounds(true);
        image2d13 = _view.findViewById(jp.gartenia.android.photo_editor_pro.R.id.imageView2D_13);
        image2d13.setImageBitmap(sourceBitmap);
        image2d13.setAdjustViewBounds(true);


        // The first 3D layout is the one made visible above, so this pair is the first that can
        // take input.
        drag3d1 = _view.findViewById(jp.gartenia.android.photo_editor_pro.R.id.drag3D_1);
        drag3d2 = _view.findViewById(jp.gartenia.android.photo_editor_pro.R.id.drag3D_2);
        drag3d1.linkLayers(n(), drag3d2);
        drag3d2.linkLayers(n(), drag3d1);
        drag3d1.initLayer();
        drag3d2.initLayer();

        image3d1 = _view.findViewById(jp.gartenia.android.photo_editor_pro.R.id.imageView3D_1);
        image3d1.setImageBitmap(sourceBitmap);
        image3d1.setAdjustViewBounds(true);
        image3d2 = _view.findViewById(jp.gartenia.android.photo_editor_pro.R.id.imageView3D_2);
        image3d2.setImageBitmap(sourceBitmap);
        image3d2.setAdjustViewBounds(true);

        drag3d3 = _view.findViewById(jp.gartenia.android.photo_editor_pro.R.id.drag3D_3);
        drag3d4 = _view.findViewById(jp.gartenia.android.photo_editor_pro.R.id.drag3D_4);
        drag3d5 = _view.findViewById(jp.gartenia.android.photo_editor_pro.R.id.drag3D_5);
        drag3d6 = _view.findViewById(jp.gartenia.android.photo_editor_pro.R.id.drag3D_6);
        // Four-way link with the same rotation as the three-layer group: each layer lists the next
        // three in cyclic order, so every layer reaches the other three.
        drag3d3.linkLayers(n(), drag3d4, drag3d5, drag3d6);
        drag3d4.linkLayers(n(), drag3d5, drag3d6, drag3d3);
        drag3d5.linkLayers(n(), drag3d6, drag3d3, drag3d4);
        drag3d6.linkLayers(n(), drag3d3, drag3d4, drag3d5);
        drag3d3.initLayer();
        drag3d4.initLayer();
        drag3d5.initLayer();
        drag3d6.initLayer();

        image3d3 = _view.findViewById(jp.gartenia.android.photo_editor_pro.R.id.imageView3D_3);
        image3d3.setImageBitmap(sourceBitmap);
        image3d3.setAdjustViewBounds(true);
        image3d4 = _view.findViewById(jp.gartenia.android.photo_editor_pro.R.id.imageView3D_4);
        image3d4.setImageBitmap(sourceBitmap);
        image3d4.setAdjustViewBounds(true);
        image3d5 = _view.findViewById(jp.gartenia.android.photo_editor_pro.R.id.imageView3D_5);
        image3d5.setImageBitmap(sourceBitmap);
        image3d5.setAdjustViewBounds(true);
        image3d6 = _view.findViewById(jp.gartenia.android.photo_editor_pro.R.id.imageView3D_6);
        image3d6.setImageBitmap(sourceBitmap);
        image3d6.setAdjustViewBounds(true);

        return _view;
    }

    @Override
    public void W() {
        super.W();

        Dialog dialog = o0;
        if (dialog != null) {
            // -1 is MATCH_PARENT, so the window fills the screen in both directions; the colour
            // ViewCompat.MEASURED_STATE_MASK used as a drawable gives an opaque black background.
            dialog.getWindow().setLayout(-1, -1);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(ViewCompat.MEASURED_STATE_MASK));
        }
    }

    @Override
    public void M(Bundle savedInstanceState) {
        super.M(savedInstanceState);
        q0(true);
    }

    @Override
    public void P() {
        super.P();

        // The null check means that running again, or running when no cache was ever set, does
        // nothing; setting the field to null afterwards keeps later code from touching the
        // recycled bitmap.
        if (cachedBitmap != null) {
            cachedBitmap.recycle();
            cachedBitmap = null;
        }

        // sourceBitmap is only dereferenced here, not recycled, so the bitmap passed in stays
        // usable for whoever supplied it.
        sourceBitmap = null;
    }

    @Override
    public void X() {
        super.X();
    }

    /**
     * FLAG_NOT_TOUCHABLE is set on the host activity's window, so all touch input there is blocked
     * while the overlay shows; each true call needs a later false call, or the window stays
     * untouchable.
     */
    public void setLoadingVisible(boolean visible) {
        if (visible) {
            i().getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            loadingLayout.setVisibility(View.VISIBLE);
        } else {
            i().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            loadingLayout.setVisibility(View.GONE);
        }
    }

    // Processes the given bitmap off the main thread and hands the result to the editor.
    public class PolishTask extends AsyncTask<Bitmap, Void, Bitmap> {
        @Override
        public void onPreExecute() {
            // Runs on the main thread before the background work, so the overlay and touch block
            // are in place before processing starts.
            setLoadingVisible(true);
        }

        @Override
        public Bitmap doInBackground(Bitmap... params) {
            // Only params[0] is used, so execute must be given at least one bitmap. The input is
            // recycled right after processing, so the caller must not use the bitmap it passed in
            // after the task starts.
            Bitmap _bitmap = StickerUtils.processBitmap(params[0]);
            params[0].recycle();
            params[0] = null;
            return _bitmap;
        }

        @Override
        public void onPostExecute(Bitmap bitmap) {
            // Runs on the main thread; touch is restored first, so the editor can take input even
            // if a later step throws.
            setLoadingVisible(false);
            PolishEditorActivity activity = (PolishEditorActivity) editorCallback;
            activity.editorView.setImageSource(bitmap);
            // The editor is switched to mode 1 and refreshed only after the new image is set, so
            // the refresh works on the processed bitmap.
            activity.currentMode = 1;
            activity.refreshEditor();
            s0(false, false);
        }
    }
}
