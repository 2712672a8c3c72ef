/*
 * Runs a colour-splash editing screen. The picture handed over in BitmapHolder.bitmap is shown as
 * a desaturated copy in drawingView, and the user paints over it with a brush whose radius and
 * opacity come from two seek bars. Mode buttons swap the base image between a fresh gray copy and
 * the original. Picks from the colour list rebuild the gray copy with a channel tint and push the
 * pick onto undoHistory, which the undo button pops. The drawing views, seek bars and both bitmaps
 * are static fields, and saving writes drawingView.savedBitmap back to BitmapHolder.bitmap before
 * returning RESULT_OK.
 */
package jp.gartenia.android.photo_editor_pro.layout;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.Point;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import app.editor.handlers.BaseActivity;
import app.editor.handlers.ToolClickListener;

import adapter.ColorAdapter;

import compat.ColorResolver;
import crop.CropViewUtils;
import app.crash.CrashHandler;
import util.FileCheck;
import shapes.BrushShape;
import util.BitmapHolder;
import tasks.PostRunnable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import jp.gartenia.android.photo_editor_pro.R;
import jp.gartenia.android.photo_editor_pro.activities.PolishEditorActivity;
import jp.gartenia.android.photo_editor_pro.draw.SplashBrushView;
import jp.gartenia.android.photo_editor_pro.polish.PolishSplashView;

public class SplashLayout extends BaseActivity implements SeekBar.OnSeekBarChangeListener, ColorAdapter.Listener {
    /**
     * These are static, so they outlive a single instance; onDestroy nulls them only when
     * drawingView still belongs to the activity being destroyed.
     */
    public static SplashBrushView brushView;
    public static PolishSplashView drawingView;
    public static Vector pointList;
    public static int screenWidth;
    public static SeekBar sizeSeekBar;
    public static SeekBar opacitySeekBar;
    public TextView colorText;
    public TextView grayText;
    public TextView manualText;
    public RelativeLayout relativeLayoutContainer;
    public RelativeLayout relativeLayoutView;
    public RecyclerView colorRecycler;
    public ColorAdapter colorAdapter;
    /**
     * Reposts itself every 2000 ms from onCreate until onDestroy removes it through repeatHandler,
     * which keeps the handler reachable outside onCreate.
     */
    public Runnable repeatRunnable;
    private Handler repeatHandler;

    /**
     * Static, so a bitmap from an earlier run can still be used when BitmapHolder.bitmap is null;
     * onDestroy does not clear it.
     */
    public static Bitmap originalBitmap;
    /**
     * Rebuilt from originalBitmap each time it is set, either as a plain gray copy or as a tinted
     * gray copy.
     */
    public static Bitmap filteredBitmap;
    /**
     * Colour picks in the order chosen: onColorSelected appends and the undo button removes from
     * the end, so the last entry is always the current tint.
     */
    public List<ColorAdapter.ColorItem> undoHistory = new ArrayList<>();
    public ImageView colorImage;
    public ImageView grayImage;
    public ImageView manualImage;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only RESULT_OK with request code 2 takes the file branch; any other result is logged and
        // dropped when the intent carries no data URI, otherwise it takes the second branch.
        if (resultCode == RESULT_OK && requestCode == 2) {
            if (!FileCheck.check(null)) {
                return;
            }
            File file = new File((String) null);
            if (!file.exists()) {
                return;
            }
            if (Build.VERSION.SDK_INT < 24) {
                Uri.fromFile(file);
            } else {
                FileProvider.getUriForFile(this, "jp.gartenia.android.photo_editor_pro.provider", file);
            }
            // post queues PostRunnable on the UI thread through the container's message queue, so
            // it runs after the current callback returns.
            this.relativeLayoutContainer.post(new PostRunnable(this));
        } else if (intent == null || intent.getData() == null) {
            Log.e("TAG", "");
        } else {
            if (requestCode == 3) {
                intent.getData();
            }
            if (!FileCheck.check(null)) {
                return;
            }
            this.relativeLayoutContainer.post(new PostRunnable(this));
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView adds content, so these two calls
        // stay above it.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.layout_splash);
        // Replaces the default handler for uncaught exceptions on all threads of the process, not
        // only this screen's.
        Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(this));
        this.relativeLayoutContainer = (RelativeLayout) findViewById(R.id.relativeLayoutContainer);


        brushView = (SplashBrushView) findViewById(R.id.brushView);
        pointList = new Vector();
        Display defaultDisplay = getWindowManager().getDefaultDisplay();
        Point point = new Point();
        defaultDisplay.getSize(point);
        // Width in pixels of the default display, taken from the size reported by getSize.
        screenWidth = point.x;
        drawingView = (PolishSplashView) findViewById(R.id.drawingImageView);

        Bitmap bitmapCheck = BitmapHolder.bitmap;

        if (bitmapCheck != null) {
            originalBitmap = bitmapCheck;
        }

        // The gray copy is built from originalBitmap, so one must already exist: either handed
        // over through BitmapHolder.bitmap or left from an earlier run. If both are null,
        // the screen closes.
        if (originalBitmap == null) {
            finish();
            return;
        }
        filteredBitmap = makeGrayscale(originalBitmap);

        colorImage = findViewById(R.id.imageViewColor);
        grayImage = findViewById(R.id.imageViewGray);
        manualImage = findViewById(R.id.imageViewManual);

        colorText = findViewById(R.id.textViewColor);
        grayText = findViewById(R.id.textViewGray);
        manualText = findViewById(R.id.textViewManual);
        relativeLayoutView = findViewById(R.id.relativeLayoutView);

        sizeSeekBar = (SeekBar) findViewById(R.id.seekBarSize);
        opacitySeekBar = (SeekBar) findViewById(R.id.seekBarOpacity);
        // The size bar's 0..100 maps to a radius of progress + 10 (10..110), and the opacity bar's
        // 0..240 maps to progress + 15 (15..255), so opacity tops out at the 255 alpha limit.
        sizeSeekBar.setMax(100);
        opacitySeekBar.setMax(240);
        // The starting positions invert those mappings, e.g. a radius of 30 gives progress 20. The
        // listeners are attached afterwards, so these calls do not reach onProgressChanged.
        sizeSeekBar.setProgress((int) drawingView.shapeRadiusRatio - 10);
        opacitySeekBar.setProgress(drawingView.opacity - 15);
        sizeSeekBar.setOnSeekBarChangeListener(this);
        opacitySeekBar.setOnSeekBarChangeListener(this);
        drawingView.setupView();
        // The screen opens on the gray copy, which the brush paints the colours back into.
        drawingView.displayBitmap = filteredBitmap;
        // -2 is the value every gray-base path sets (startup, manual, gray and undo back to
        // empty); colour mode sets -1 and tints set the chosen colour.
        drawingView.paintColor = -2;
        drawingView.applyBitmap();

        final Handler handler = new Handler();
        repeatHandler = handler;
        repeatRunnable = new Runnable() {
            public void run() {
                 handler.postDelayed(repeatRunnable, 2000);
                }

        };

        // The first run happens on the next pass of the main looper; each run then schedules the
        // next.
        handler.post(repeatRunnable);

        colorRecycler = findViewById(R.id.recyclerViewColor);
        CropViewUtils.setLinearLayout(colorRecycler, 0);
        // The activity is both context and listener, so picks in the list arrive at
        // onColorSelected.
        colorRecycler.setAdapter(new ColorAdapter(this, this));
        colorRecycler.setVisibility(View.VISIBLE);

        findViewById(R.id.imageViewSaveSplash).setOnClickListener(new View.OnClickListener() { //保存ボタン

            public void onClick(View view) {

                // When nothing was saved, BitmapHolder.bitmap keeps whatever it held, and the
                // caller still gets RESULT_OK.
                if (drawingView.savedBitmap != null) {
                    BitmapHolder.bitmap = drawingView.savedBitmap;
                }


                // The intent only carries the result extra back to the caller; it is passed to
                // setResult, not started.
                Intent intent = new Intent(SplashLayout.this, PolishEditorActivity.class);
                intent.putExtra("MESSAGE", "done");
                // -1 is the value of RESULT_OK.
                setResult(-1, intent);
                finish();
            }
        });

        findViewById(R.id.imageViewCloseSplash).setOnClickListener(new View.OnClickListener() { //閉じるボタン

            public void onClick(View view) {
                // No result is set on this path, so the caller sees RESULT_CANCELED and
                // BitmapHolder.bitmap is left as it was.
                onBackPressed();
                finish();
            }
        });

        findViewById(R.id.relativeLayoutManual).setOnClickListener(new View.OnClickListener() { //手動ボタン
            public void onClick(View view) {


                // Each mode handler marks its own icon and label with mainColor and the other two
                // pairs with white.
                colorImage.setColorFilter(ColorResolver.getColor(SplashLayout.this, R.color.white));
                grayImage.setColorFilter(ColorResolver.getColor(SplashLayout.this, R.color.white));
                manualImage.setColorFilter(ColorResolver.getColor(SplashLayout.this, R.color.mainColor));

                colorText.setTextColor(ColorResolver.getColor(SplashLayout.this, R.color.white));
                grayText.setTextColor(ColorResolver.getColor(SplashLayout.this, R.color.white));
                manualText.setTextColor(ColorResolver.getColor(SplashLayout.this, R.color.mainColor));

                // Manual mode is the only one that hides relativeLayoutView; colour and gray modes
                // show it again.
                relativeLayoutView.setVisibility(View.GONE);
                drawingView.mode = 0;

                // The fresh gray copy goes straight to drawingView; filteredBitmap keeps whatever
                // it held before.
                drawingView.displayBitmap = makeGrayscale(originalBitmap);
                drawingView.applyBitmap();
                drawingView.resetState();
                drawingView.paintColor = -2;
                // Moving the selection back to position 0 and notifying the adapter redraws the
                // list so its highlight matches the reset base.
                colorAdapter = (ColorAdapter) colorRecycler.getAdapter();
                if (colorAdapter != null) {
                    colorAdapter.selectedPosition = 0;
                }
                if (colorAdapter != null) {
                    colorAdapter.notifyDataSetChanged();
                }


            }
        });


        findViewById(R.id.relativeLayoutColor).setOnClickListener(new View.OnClickListener() { //色ボタン
            public void onClick(View view) {

                colorImage.setColorFilter(ColorResolver.getColor(SplashLayout.this, R.color.mainColor));
                grayImage.setColorFilter(ColorResolver.getColor(SplashLayout.this, R.color.white));
                manualImage.setColorFilter(ColorResolver.getColor(SplashLayout.this, R.color.white));

                colorText.setTextColor(ColorResolver.getColor(SplashLayout.this, R.color.mainColor));
                grayText.setTextColor(ColorResolver.getColor(SplashLayout.this, R.color.white));
                manualText.setTextColor(ColorResolver.getColor(SplashLayout.this, R.color.white));


                relativeLayoutView.setVisibility(View.VISIBLE);
                drawingView.mode = 0;

                // Color mode shows the original itself; applyBitmap copies it into savedBitmap,
                // which the strokes paint, so originalBitmap stays untouched.
                drawingView.displayBitmap = originalBitmap;
                drawingView.applyBitmap();
                drawingView.resetState();
                drawingView.paintColor = -1;
            }
        });


        findViewById(R.id.relativeLayoutGray).setOnClickListener(new View.OnClickListener() { //白黒ボタン
            public void onClick(View view) {

                colorImage.setColorFilter(ColorResolver.getColor(SplashLayout.this, R.color.white));
                grayImage.setColorFilter(ColorResolver.getColor(SplashLayout.this, R.color.mainColor));
                manualImage.setColorFilter(ColorResolver.getColor(SplashLayout.this, R.color.white));

                colorText.setTextColor(ColorResolver.getColor(SplashLayout.this, R.color.white));
                grayText.setTextColor(ColorResolver.getColor(SplashLayout.this, R.color.mainColor));
                manualText.setTextColor(ColorResolver.getColor(SplashLayout.this, R.color.white));

                relativeLayoutView.setVisibility(View.VISIBLE);
                drawingView.mode = 0;

                // A new gray copy is made on every tap, so strokes painted in the previous mode
                // are not carried over.
                drawingView.displayBitmap = makeGrayscale(originalBitmap);
                drawingView.applyBitmap();
                drawingView.resetState();
                drawingView.paintColor = -2;
            }
        });


        findViewById(R.id.imageViewUndo).setOnClickListener(new View.OnClickListener() { //もどるボタン
            public void onClick(View view) {

                // nothing to reapply before any color was chosen
                if (undoHistory.isEmpty()) {
                    return;
                }
                // Undo drops the last chosen color and rebuilds the tint from the one before it,
                // or returns to the plain gray copy when none is left.
                undoHistory.remove(undoHistory.size() - 1);
                if (undoHistory.isEmpty()) {
                    filteredBitmap = makeGrayscale(originalBitmap);
                    drawingView.displayBitmap = filteredBitmap;
                    drawingView.applyBitmap();
                    drawingView.resetState();
                    drawingView.paintColor = -2;
                    return;
                }
                ColorAdapter.ColorItem item = undoHistory.get(undoHistory.size() - 1);

                filteredBitmap = makeGrayscale(originalBitmap);
                Canvas canvas = new Canvas(filteredBitmap);
                Paint paint = new Paint();

                // Each colour channel is scaled by its component / 256, e.g. a red component of
                // 128 gives 0.5, so a gray pixel of 200 keeps a red of 100. Even alpha 255 gives
                // 255 / 256, so an opaque pick yields about 254.
                ColorMatrix colorMatrix = new ColorMatrix(new float[]{
                        (float) Color.red(item.color) / 256, 0, 0, 0, 0,
                        0, (float) Color.green(item.color) / 256, 0, 0, 0,
                        0, 0, (float) Color.blue(item.color) / 256, 0, 0,
                        0, 0, 0, (float) Color.alpha(item.color) / 256, 0
                });

                ColorMatrixColorFilter colorFilter = new ColorMatrixColorFilter(colorMatrix);
                paint.setColorFilter(colorFilter);
                // The gray copy is drawn back onto itself through the tint filter, so
                // filteredBitmap ends up holding the tinted image.
                canvas.drawBitmap(filteredBitmap, 0, 0, paint);

                drawingView.displayBitmap = filteredBitmap;
                drawingView.applyBitmap();
                drawingView.resetState();
                drawingView.paintColor = item.color;


            }
        });

        findViewById(R.id.imageViewRedo).setOnClickListener(new View.OnClickListener() { //すすむボタン
            public void onClick(View view) {
            }
        });


        findViewById(R.id.imageViewReset).setOnClickListener(new ToolClickListener(this, 2));

        findViewById(R.id.imageViewFit).setOnClickListener(new View.OnClickListener() { //fitボタン
            public void onClick(View view) {


                // With zoom back at 1 the radius equals progress + 10, e.g. progress 20 gives 30,
                // before the image is refitted and centred.
                drawingView.zoom = 1;
                drawingView.shapeRadiusRatio = (float) (sizeSeekBar.getProgress() + 10) / drawingView.zoom;
                drawingView.fitToView();
                drawingView.centerView();


            }

        });

        findViewById(R.id.imageViewZoom).setOnClickListener(new View.OnClickListener() { //zoomボタン
            public void onClick(View view) {
                // Only this button sets mode 1; each of the three mode buttons sets mode 0 again.
                drawingView.mode = 1;

            }
        });
    }

    /**
     * Returns a new ARGB_4444 bitmap of the same size, so each channel keeps 16 levels. Saturation
     * 0 collapses every pixel to its luminance, and the source bitmap is only read, never changed.
     * The argument must not be null.
     */
    public Bitmap makeGrayscale(Bitmap originalBitmap) {

        Bitmap grayscaleBitmap = Bitmap.createBitmap(originalBitmap.getWidth(), originalBitmap.getHeight(), Bitmap.Config.ARGB_4444);
        Canvas canvas = new Canvas(grayscaleBitmap);
        Paint paint = new Paint();
        ColorMatrix colorMatrix = new ColorMatrix();

        colorMatrix.setSaturation(0f);
        ColorMatrixColorFilter colorMatrixColorFilter = new ColorMatrixColorFilter(colorMatrix);
        paint.setColorFilter(colorMatrixColorFilter);

        canvas.drawBitmap(originalBitmap, 0, 0, paint);
        return grayscaleBitmap;
    }

    @Override
    public void onColorSelected(ColorAdapter.ColorItem item) {
        // Each pick starts from a fresh gray copy of originalBitmap, so tints never stack on
        // earlier ones; the matrix scales channels as in the undo handler.
        if (item.enabled) {
            filteredBitmap = makeGrayscale(originalBitmap);
            Canvas canvas = new Canvas(filteredBitmap);
            Paint paint = new Paint();

            ColorMatrix colorMatrix = new ColorMatrix(new float[]{
                    (float) Color.red(item.color) / 256, 0, 0, 0, 0,
                    0, (float) Color.green(item.color) / 256, 0, 0, 0,
                    0, 0, (float) Color.blue(item.color) / 256, 0, 0,
                    0, 0, 0, (float) Color.alpha(item.color) / 256, 0
            });

            ColorMatrixColorFilter colorFilter = new ColorMatrixColorFilter(colorMatrix);
            paint.setColorFilter(colorFilter);
            canvas.drawBitmap(filteredBitmap, 0, 0, paint);

            drawingView.displayBitmap = filteredBitmap;
            drawingView.applyBitmap();
            drawingView.resetState();
            drawingView.paintColor = item.color;

        } else {
            filteredBitmap = makeGrayscale(originalBitmap);
            Canvas canvas = new Canvas(filteredBitmap);
            Paint paint = new Paint();

            ColorMatrix colorMatrix = new ColorMatrix(new float[]{
                    (float) Color.red(item.color) / 256, 0, 0, 0, 0,
                    0, (float) Color.green(item.color) / 256, 0, 0, 0,
                    0, 0, (float) Color.blue(item.color) / 256, 0, 0,
                    0, 0, 0, (float) Color.alpha(item.color) / 256, 0
            });

            ColorMatrixColorFilter colorFilter = new ColorMatrixColorFilter(colorMatrix);
            paint.setColorFilter(colorFilter);
            canvas.drawBitmap(filteredBitmap, 0, 0, paint);

            drawingView.displayBitmap = filteredBitmap;
            drawingView.applyBitmap();
            drawingView.resetState();
            drawingView.paintColor = item.color;
        }
        // The pick is recorded whichever branch ran, giving the undo button one entry per pick.
        undoHistory.add(item);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekbar) {
        Bitmap createBitmap = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        createBitmap.copy(Bitmap.Config.ARGB_8888, true);
        Paint paint = new Paint(1);
        paint.setColor(-16711936);
    }


    @Override
    public void onStopTrackingTouch(SeekBar seekbar) {
    }

    @Override
    public void onProgressChanged(SeekBar seekbar, int progress, boolean fromUser) {
        int id = seekbar.getId();

        // The two bars are told apart by view id, since both report to this one listener.
        if (id == R.id.seekBarOpacity) {


            // The brush preview takes drawingView's current radius and gets the raw progress as
            // its alpha, while drawingView gets progress + 15, e.g. progress 100 gives a preview
            // alpha of 100 and an opacity of 115.
            brushView.fillEnabled = false;
            brushView.setShapeRadiusRatio(drawingView.shapeRadiusRatio);
            BrushShape shapePaint = brushView.brushShape;
            int opacity = opacitySeekBar.getProgress();
            shapePaint.paint.setAlpha(opacity);
            brushView.invalidate();

            drawingView.opacity = progress + 15;
            drawingView.refresh();


        } else if (id == R.id.seekBarSize) {
            Log.wtf("radious :", sizeSeekBar.getProgress() + "");
            // The radius is divided by the current zoom, e.g. progress 40 at zoom 2 gives (40 +
            // 10) / 2 = 25.
            drawingView.shapeRadiusRatio = (float) (sizeSeekBar.getProgress() + 10) / drawingView.zoom;

            drawingView.refresh();


        }
    }

    @Override
    public void onDestroy() {
        if (repeatHandler != null) {
            // The anonymous runnable holds a reference to this activity, so the two-second loop
            // has to be removed here or it would keep reposting after the screen is gone.
            repeatHandler.removeCallbacks(repeatRunnable);
        }
        // If a newer instance has already put its own views into the static fields, their context
        // differs and they are left alone.
        if (drawingView != null && drawingView.getContext() == this) {
            brushView = null;
            drawingView = null;
            sizeSeekBar = null;
            opacitySeekBar = null;
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
