/*
 * Shows a full-screen dialog in which the user paints strokes over a photo laid above a blurred
 * copy of it, then flattens the result back into the editor. onCreateView puts sourceBitmap into
 * the PolishMosaicView, blurs it for the background, and wires the size seek bar and the undo,
 * redo and save buttons. Undo and redo move strokes between the view's strokes list and its two
 * stacks. Save runs MosaicTask, which composes the bitmap in doInBackground and in onPostExecute
 * hands it to the activity held in mosaicListener. sourceBitmap and mosaicListener must be
 * assigned before the view is created, and O recycles both bitmaps.
 */
package app.ratio;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.brush.BrushStrokes;
import app.editor.adapter.MosaicAdapter;
import app.sticker.StickerUtils;

import jp.gartenia.android.photo_editor_pro.R;
import jp.gartenia.android.photo_editor_pro.activities.PolishEditorActivity;
import jp.gartenia.android.photo_editor_pro.polish.PolishMosaicView;
import jp.gartenia.android.photo_editor_pro.utils.DegreeSeekBar;

public class MosaicFragment extends DialogFragment implements MosaicAdapter.Listener {

    /**
     * Declares no methods; MosaicTask casts the mosaicListener field to PolishEditorActivity, so
     * anything assigned there must be that activity or onPostExecute throws ClassCastException.
     */
    public interface MosaicListener {
    }

    public DegreeSeekBar brushSeekBar;
    public RecyclerView recyclerView;
    /**
     * Unblurred input: it must be set before onCreateView, which shows it in mosaicView and blurs
     * it, and its width and height fix the size of the saved bitmap.
     */
    public Bitmap sourceBitmap;
    public RelativeLayout loadingLayout;
    public PolishMosaicView mosaicView;
    public MosaicListener mosaicListener;
    /**
     * Despite the name, holds the blurred copy returned by StickerUtils.applyBlur; it is both the
     * background shown behind the strokes and the base layer of the saved image.
     */
    public Bitmap originalBitmap;
    public ImageView backgroundView;

    @Override
    public void J(Bundle savedInstanceState) {
        super.N = true;
        o0.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
    }

    @SuppressLint("WrongConstant")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Feature 1 is Window.FEATURE_NO_TITLE and flag 1024 is FLAG_FULLSCREEN; requestFeature
        // must run before the window's content is set, which is why it comes first here.
        o0.getWindow().requestFeature(1);
        o0.getWindow().setFlags(1024, 1024);
        final View inflate = inflater.inflate(R.layout.fragment_mosaic, container, false);
        this.mosaicView = (PolishMosaicView) inflate.findViewById(R.id.mosaic_view);
        this.mosaicView.setImageBitmap(this.sourceBitmap);
        // Gives the view an initial MosaicItem built from background_blur, before any selection is
        // made in the list set up below.
        this.mosaicView.setMosaicItem(new MosaicAdapter.MosaicItem(R.drawable.background_blur, 0, 1));
        this.backgroundView = (ImageView) inflate.findViewById(R.id.image_view_background);
        this.originalBitmap = StickerUtils.applyBlur(this.sourceBitmap);
        this.backgroundView.setImageBitmap(this.originalBitmap);
        this.loadingLayout = (RelativeLayout) inflate.findViewById(R.id.relative_layout_loading);
        // Stays hidden until MosaicTask.onPreExecute calls setLoading(true).
        this.loadingLayout.setVisibility(View.GONE);
        this.recyclerView = (RecyclerView) inflate.findViewById(R.id.recyclerViewMoasic);
        // Orientation 0 is LinearLayoutManager.HORIZONTAL, so the items scroll sideways; this
        // fragment itself is passed as the adapter's Listener.
        this.recyclerView.setLayoutManager(new LinearLayoutManager(n(), 0, false));
        this.recyclerView.setHasFixedSize(true);
        this.recyclerView.setAdapter(new MosaicAdapter(n(), this));
        inflate.findViewById(R.id.imageViewSaveMosaic).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A new task is created on each click because an AsyncTask instance can be
                // executed only once and throws IllegalStateException on a second execute.
                new MosaicFragment.MosaicTask().execute();
            }
        });
        inflate.findViewById(R.id.imageViewCloseMosaic).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MosaicFragment.this.s0(false, false);
            }
        });
        this.brushSeekBar = (DegreeSeekBar) inflate.findViewById(R.id.seekbarMoasic);
        this.brushSeekBar.setCenterTextColor(B().getColor(R.color.mainColor));
        this.brushSeekBar.setTextColor(B().getColor(R.color.white));
        this.brushSeekBar.setPointColor(B().getColor(R.color.white));
        // The bar covers 0 to 70 with its marker starting at 15; onScrolled shifts each value by
        // 15, so the sizes sent to the view run from 15 to 85.
        this.brushSeekBar.setDegreeRange(0, 70);
        this.brushSeekBar.setCurrentDegrees(15);
        this.brushSeekBar.setScrollingListener(new DegreeSeekBar.ScrollListener() {
            @Override
            public void onScrollEnded() {
            }

            @Override
            public void onScrollStarted() {
            }

            @Override
            public void onScrolled(int i) {
                // The +15 offset keeps the brush size above zero: a reported value of 0 gives 15,
                // and a value of 40 gives 55.
                MosaicFragment.this.mosaicView.setBrushBitmapSize(i + 15);
                // Reset the path and both brush paints for the new brush size
                PolishMosaicView photoEditMosaicView = MosaicFragment.this.mosaicView;
                // Replacing currentPath and clearing drawing drops any path under way before both
                // paints are reconfigured for the new brushSize.
                photoEditMosaicView.currentPath = new Path();
                photoEditMosaicView.drawing = false;
                photoEditMosaicView.erasePaint.setAntiAlias(true);
                photoEditMosaicView.erasePaint.setDither(true);
                photoEditMosaicView.erasePaint.setStyle(Paint.Style.FILL);
                photoEditMosaicView.erasePaint.setStrokeJoin(Paint.Join.ROUND);
                photoEditMosaicView.erasePaint.setStrokeCap(Paint.Cap.ROUND);
                photoEditMosaicView.erasePaint.setStrokeWidth(photoEditMosaicView.brushSize);
                // The 15 px NORMAL blur mask softens the stroke edge. DST_OUT clears existing
                // pixels under the stroke instead of painting over them, so this paint cuts
                // through the layer it is drawn on. The later STROKE style replaces the FILL set
                // above.
                photoEditMosaicView.erasePaint.setMaskFilter(new BlurMaskFilter(15.0F, BlurMaskFilter.Blur.NORMAL));
                photoEditMosaicView.erasePaint.setStrokeWidth(photoEditMosaicView.brushSize);
                photoEditMosaicView.erasePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
                photoEditMosaicView.erasePaint.setStyle(Paint.Style.STROKE);
                photoEditMosaicView.drawPaint.setAntiAlias(true);
                photoEditMosaicView.drawPaint.setDither(true);
                photoEditMosaicView.drawPaint.setStyle(Paint.Style.FILL);
                photoEditMosaicView.drawPaint.setStrokeJoin(Paint.Join.ROUND);
                photoEditMosaicView.drawPaint.setStrokeCap(Paint.Cap.ROUND);
                photoEditMosaicView.drawPaint.setStrokeWidth(photoEditMosaicView.brushSize);
                // SRC_OVER draws normally on top of what is already there, the counterpart to
                // erasePaint's DST_OUT; both paints take brushSize as their stroke width.
                photoEditMosaicView.drawPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));
                photoEditMosaicView.drawPaint.setStyle(Paint.Style.STROKE);
                photoEditMosaicView.drawPaint.setStrokeWidth(photoEditMosaicView.brushSize);
                photoEditMosaicView.invalidate();
            }
        });
        inflate.findViewById(R.id.imageViewUndo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PolishMosaicView photoEditMosaicView = MosaicFragment.this.mosaicView;
                // Takes the most recent stroke off undoStack, keeps it on redoStack for a later
                // redo, and removes it from strokes so that invalidate redraws without it; an
                // empty stack changes nothing.
                if (!photoEditMosaicView.undoStack.empty()) {
                    BrushStrokes.Stroke pop = photoEditMosaicView.undoStack.pop();
                    photoEditMosaicView.redoStack.push(pop);
                    photoEditMosaicView.strokes.remove(pop);
                    photoEditMosaicView.invalidate();
                }
                photoEditMosaicView.undoStack.empty();
            }
        });
        inflate.findViewById(R.id.imageViewRedo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PolishMosaicView photoEditMosaicView = MosaicFragment.this.mosaicView;
                // Puts the stroke back at the end of strokes, so it is drawn last, and makes it
                // the top of undoStack again.
                if (!photoEditMosaicView.redoStack.empty()) {
                    BrushStrokes.Stroke pop = photoEditMosaicView.redoStack.pop();
                    photoEditMosaicView.strokes.push(pop);
                    photoEditMosaicView.undoStack.push(pop);
                    photoEditMosaicView.invalidate();
                }
                photoEditMosaicView.redoStack.empty();
            }
        });
        return inflate;
    }

    @Override
    public void O() {
        super.N = true;
        // Recycling frees the pixel memory of both bitmaps; because the fields are nulled, a later
        // onCreateView on this instance needs sourceBitmap assigned again.
        this.sourceBitmap.recycle();
        this.sourceBitmap = null;
        this.originalBitmap.recycle();
        this.originalBitmap = null;
    }

    @Override
    public void W() {
        super.W();
        if (this.o0 != null) {
            // -1 is MATCH_PARENT for both dimensions and -16777216 is opaque black (0xFF000000),
            // so the window fills the screen over a black backdrop; nothing is changed when o0 is
            // null.
            this.o0.getWindow().setLayout(-1, -1);
            this.o0.getWindow().setBackgroundDrawable(new ColorDrawable(-16777216));
        }
    }

    @Override
    public void M(Bundle arguments) {
        super.M(arguments);
        q0(true);
    }

    @Override
    public void X() {
        super.X();
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
    }

    public void setLoading(boolean shouldShow) {
        if (shouldShow) {
            // Flag 16 is FLAG_NOT_TOUCHABLE, which blocks touches on the window while the loading
            // overlay is shown; clearFlags(16) below restores input.
            i().getWindow().setFlags(16, 16);
            this.loadingLayout.setVisibility(View.VISIBLE);
            return;
        }
        i().getWindow().clearFlags(16);
        this.loadingLayout.setVisibility(View.GONE);
    }

    public class MosaicTask extends AsyncTask<Void, Void, Bitmap> {
        MosaicTask() {
        }

        @Override
        public void onPreExecute() {
            MosaicFragment.this.setLoading(true);
        }

        @Override
        public Bitmap doInBackground(Void... voids) {
            MosaicFragment fragment = MosaicFragment.this;
            PolishMosaicView mosaicView = fragment.mosaicView;
            Bitmap sourceBitmap = fragment.sourceBitmap;
            Bitmap originalBitmap = fragment.originalBitmap;
            // Strokes are recorded in view coordinates, so they are replayed on a bitmap of the
            // view's size with the source stretched to fill it; a view with width or height 0
            // makes createBitmap throw IllegalArgumentException.
            int width = mosaicView.getWidth();
            int height = mosaicView.getHeight();
            // Draw the strokes over the source image at view size
            Bitmap strokesBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas strokesCanvas = new Canvas(strokesBitmap);
            strokesCanvas.drawBitmap(sourceBitmap, null, new RectF(0.0F, 0.0F, width, height), null);
            for (BrushStrokes.Stroke stroke : mosaicView.strokes) {
                strokesCanvas.drawPath(stroke.path, stroke.paint);
            }
            // Put the result over the blurred image at source size
            Bitmap result = Bitmap.createBitmap(sourceBitmap.getWidth(), sourceBitmap.getHeight(), Bitmap.Config.ARGB_8888);
            // The second pass scales that layer to the source's own size over the blurred base:
            // for a 1080x1080 view and a 2160x2160 source, the layer is drawn at twice its size.
            // Stroke paints that clear pixels, such as a DST_OUT paint, leave holes through which
            // the blur shows.
            Canvas resultCanvas = new Canvas(result);
            resultCanvas.drawBitmap(originalBitmap, null, new RectF(0.0F, 0.0F, sourceBitmap.getWidth(), sourceBitmap.getHeight()), null);
            resultCanvas.drawBitmap(strokesBitmap, null, new RectF(0.0F, 0.0F, sourceBitmap.getWidth(), sourceBitmap.getHeight()), null);
            return result;
        }

        @Override
        public void onPostExecute(Bitmap bitmap) {
            // Runs on the UI thread: the overlay is hidden first, then the composed bitmap goes to
            // the editor view and currentMode is set before s0 runs.
            MosaicFragment.this.setLoading(false);
            ((PolishEditorActivity) MosaicFragment.this.mosaicListener).editorView.setImageSource(bitmap);
            ((PolishEditorActivity) MosaicFragment.this.mosaicListener).currentMode = 1;
            MosaicFragment.this.s0(false, false);
        }
    }
}
