/*
 * A full-screen dialog for painting a colored brush effect onto a photo. sourceBitmap is shown in
 * a PolishColoredView over a blurred copy of itself, with a horizontal list of ColorFilterAdapter
 * items below it. The seek bar, undo and redo controls work directly on the view's paints, stroke
 * list and two stacks. Saving runs SaveImageTask: it covers the window with a touch-blocking
 * loading layout, flattens the photo and strokes onto the blurred background at the source
 * resolution, hands the result to the PolishEditorActivity in listener, then calls s0.
 * sourceBitmap and listener must be set before the view is built, and O recycles both bitmaps.
 */
package app.ratio;

import android.annotation.SuppressLint;
import android.app.Dialog;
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
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.editor.adapter.ColorFilterAdapter;

import brush.BrushStrokes;

import jp.gartenia.android.photo_editor_pro.R;
import jp.gartenia.android.photo_editor_pro.activities.PolishEditorActivity;
import jp.gartenia.android.photo_editor_pro.polish.PolishColoredView;

public class ColoredPolishDialogFragment extends androidx.fragment.app.l_2 implements ColorFilterAdapter.ColorFilterHost {

    /**
     * The photo being edited; it must be assigned before the view is built, and its width and
     * height set the size of the saved image.
     */
    public Bitmap sourceBitmap;
    /**
     * A blurred copy of sourceBitmap made while the view is built; it is drawn behind the painted
     * view and is the bottom layer of the saved image.
     */
    public Bitmap blurredBitmap;
    /**
     * It must really be a PolishEditorActivity, because onPostExecute casts it to one.
     */
    public EditorCallback listener;
    public PolishColoredView polishView;
    public ImageView backgroundImageView;
    public RelativeLayout loadingLayout;
    public RecyclerView colorRecyclerView;
    public SeekBar brushSizeSeekBar;

    @Override
    public void J(Bundle savedInstanceState) {
        N = true;

        o0.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;

    }

    @SuppressLint("WrongConstant")
    @Override
    public View N(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // requestFeature has to run before the window's content is set, which is why the window is
        // configured before inflating.
        o0.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        o0.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        final View view = inflater.inflate(R.layout.fragment_colored, container, false);
        polishView = view.findViewById(R.id.coloredView);
        polishView.setImageBitmap(sourceBitmap);
        // Gives the view a default color item before the user picks one from the list.
        polishView.setColoredItems(new ColorFilterAdapter.FilterItem(R.drawable.colored_1, 0, 1));

        backgroundImageView = view.findViewById(R.id.image_view_background);
        blurredBitmap = a4.a_2.q(sourceBitmap);
        backgroundImageView.setImageBitmap(blurredBitmap);
        loadingLayout = (RelativeLayout) view.findViewById(R.id.relative_layout_loading);
        // Hidden until a save starts; setLoadingVisible toggles it.
        loadingLayout.setVisibility(View.GONE);

        brushSizeSeekBar = view.findViewById(R.id.seekbarColored);
        colorRecyclerView = view.findViewById(R.id.recyclerViewColored);
        colorRecyclerView.setLayoutManager(new LinearLayoutManager(n(), LinearLayoutManager.HORIZONTAL, false));
        colorRecyclerView.setHasFixedSize(true);
        // The adapter receives this fragment as its ColorFilterHost, so picks in the list are
        // reported back through that interface.
        colorRecyclerView.setAdapter(new ColorFilterAdapter(n(), this));

        view.findViewById(R.id.imageViewSaveColored).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // A new task is created on each click, because an AsyncTask instance can be
                // executed only once.
                new SaveImageTask().execute();
            }
        });

        view.findViewById(R.id.imageViewCloseColored).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                s0(false, false);
            }
        });

        brushSizeSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean b) {
                // The offset makes 25 the smallest brush: progress 0 gives 25, and progress 50
                // gives 75.
                int size = 25 + progress;
                polishView.setBrushBitmapSize(size);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Start a new path and reset both paints to the current brush size
                PolishColoredView coloredView = polishView;
                coloredView.currentPath = new Path();
                coloredView.drawingStarted = false;
                // The erase paint is a round stroke with a blur mask and DST_OUT, so drawing with
                // it removes already painted pixels with soft edges.
                coloredView.erasePaint.setAntiAlias(true);
                coloredView.erasePaint.setDither(true);
                coloredView.erasePaint.setStyle(Paint.Style.FILL);
                coloredView.erasePaint.setStrokeJoin(Paint.Join.ROUND);
                coloredView.erasePaint.setStrokeCap(Paint.Cap.ROUND);
                coloredView.erasePaint.setStrokeWidth(coloredView.brushSize);
                coloredView.erasePaint.setMaskFilter(new BlurMaskFilter(15.0F, BlurMaskFilter.Blur.NORMAL));
                coloredView.erasePaint.setStrokeWidth(coloredView.brushSize);
                coloredView.erasePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
                coloredView.erasePaint.setStyle(Paint.Style.STROKE);
                // The draw paint uses SRC_OVER, so it paints normally over what is there.
                coloredView.drawPaint.setAntiAlias(true);
                coloredView.drawPaint.setDither(true);
                coloredView.drawPaint.setStyle(Paint.Style.FILL);
                coloredView.drawPaint.setStrokeJoin(Paint.Join.ROUND);
                coloredView.drawPaint.setStrokeCap(Paint.Cap.ROUND);
                coloredView.drawPaint.setStrokeWidth(coloredView.brushSize);
                coloredView.drawPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));
                coloredView.drawPaint.setStyle(Paint.Style.STROKE);
                coloredView.drawPaint.setStrokeWidth(coloredView.brushSize);
                // Redraws the view so the rebuilt paints take effect.
                coloredView.invalidate();
            }
        });

        view.findViewById(R.id.imageViewUndo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PolishColoredView coloredView = polishView;
                // Undo moves the newest stroke from undoStack to redoStack and removes it from
                // strokes, so it is no longer drawn but can be restored. An empty stack does
                // nothing.
                if (!coloredView.undoStack.empty()) {
                    BrushStrokes.Stroke stroke = coloredView.undoStack.pop();
                    coloredView.redoStack.push(stroke);
                    coloredView.strokes.remove(stroke);
                    coloredView.invalidate();
                }
                coloredView.undoStack.empty();
            }
        });

        view.findViewById(R.id.imageViewRedo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PolishColoredView coloredView = polishView;
                if (!coloredView.redoStack.empty()) {
                    BrushStrokes.Stroke stroke = coloredView.redoStack.pop();
                    // Redo puts the stroke back into strokes and undoStack, so it becomes the
                    // newest stroke that can be undone.
                    coloredView.strokes.push(stroke);
                    coloredView.undoStack.push(stroke);
                    coloredView.invalidate();
                }
                coloredView.redoStack.empty();
            }
        });

        return view;
    }

    @Override
    public void Y(View view, Bundle savedInstanceState) {

    }


    @Override
    public void W() {
        super.W();
        Dialog dialog = o0;
        if (dialog != null) {
            // Stretches the dialog to fill the screen and gives it an opaque black background.
            // This is skipped when there is no dialog.
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0xFF000000));
        }
    }

    @Override
    public void M(Bundle savedInstanceState) {
        super.M(savedInstanceState);
        q0(true);
    }

    @Override
    public void X() {
        super.X();
    }

    @Override
    public void O() {
        N = true;
        // Both bitmaps are recycled and set to null, so they must be assigned again before
        // anything here uses them.
        sourceBitmap.recycle();
        sourceBitmap = null;
        blurredBitmap.recycle();
        blurredBitmap = null;
    }


    public void setLoadingVisible(boolean visible) {
        Window window = o0.getWindow();
        if (visible) {
            // FLAG_NOT_TOUCHABLE makes the window ignore touches while the loading layout is
            // shown, so the strokes and buttons cannot change during a save. The other branch
            // clears the flag.
            window.setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            loadingLayout.setVisibility(View.VISIBLE);
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            loadingLayout.setVisibility(View.GONE);
        }
    }

    public interface EditorCallback {
    }

    /**
     * Runs on the UI thread, then in the background, then on the UI thread again: it shows the
     * loading layout, composites the image off the main thread, then delivers the result and hides
     * the loading layout.
     */
    public class SaveImageTask extends AsyncTask<Void, Void, Bitmap> {

        @Override
        protected Bitmap doInBackground(Void... params) {

            PolishColoredView polishColored = polishView;
            Bitmap source = sourceBitmap;
            Bitmap bgBitmap = blurredBitmap;
            // Strokes are stored in view coordinates, so the first layer is built at the view's
            // size rather than the photo's.
            int w = polishColored.getWidth();
            int h = polishColored.getHeight();

            Canvas canvas;

            Bitmap drawBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            canvas = new Canvas(drawBitmap);

            // Draw the photo
            canvas.drawBitmap(source, null, new RectF(0, 0, w, h), null);

            // Draw brush strokes
            for (BrushStrokes.Stroke brushStroke : polishColored.strokes) {
                // Each stroke is drawn over the photo. A stroke whose paint uses DST_OUT, as
                // erasePaint does, clears pixels from this layer, and the blurred background shows
                // through there in the final image.
                canvas.drawPath(brushStroke.path, brushStroke.paint);
            }


            Bitmap temp = drawBitmap;
            // The second pass scales the view-sized layer to the source size over the blurred
            // bitmap. For example, with a 1080×1440 view and a 2160×2880 source, each view pixel
            // covers 2×2 output pixels.
            drawBitmap = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
            canvas = new Canvas(drawBitmap);
            canvas.drawBitmap(bgBitmap, null, new RectF(0, 0, source.getWidth(), source.getHeight()), null);
            canvas.drawBitmap(temp, null, new RectF(0, 0, source.getWidth(), source.getHeight()), null);
            return drawBitmap;
        }

        @Override
        protected void onPreExecute() {
            setLoadingVisible(true);
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            setLoadingVisible(false);
            PolishEditorActivity editor = (PolishEditorActivity) listener;
            // This runs on the UI thread. It puts the result into the editor's image view and sets
            // editorMode to 1 before calling s0.
            editor.polishImageView.setImageSource(bitmap);
            editor.editorMode = 1;
            s0(false, false);
        }
    }
}
