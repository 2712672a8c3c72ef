/*
 * Blurs parts of a photo: onCreate takes the bitmap handed over through BitmapHolder, builds a
 * fully blurred copy with a RenderScript blur at blurView's radius, and wires two seek bars and
 * the button listeners to the brush and blur views. The bitmaps, views and seek bars are static,
 * so they are shared across instances of the class. The shape bar resizes the brush and the blur
 * view's shape ratio, while the radius bar sets the blur radius and, on release, raises a warning
 * dialog whose buttons go to BlurDialogClickListener. onActivityResult turns a picked image into a
 * path and posts a TaskRunnable when that path is usable.
 */
package jp.gartenia.android.photo_editor_pro.layout;

import app.dispatch.TaskRunnable;

import app.collage.PermissionRequestActivity;

import util.PathResolver;
import util.BitmapHolder;
import util.StatusBarHelper;

import app.editor.listeners.BlurDialogClickListener;
import app.editor.listeners.BlurDoneClickListener;
import app.editor.listeners.BlurCancelClickListener;
import app.editor.listeners.BlurEnableClickListener;
import app.editor.listeners.BlurDisableClickListener;
import app.editor.listeners.EmptyBlurClickListener;
import app.editor.listeners.PlaceholderClickListener;
import app.editor.listeners.BlurResetClickListener;
import app.editor.listeners.BlurShapeClickListener;
import app.editor.listeners.BlurModeClickListener;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.net.Uri;
import android.os.Bundle;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.util.Log;
import android.view.Display;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import app.crash.CrashHandler;

import jp.gartenia.android.photo_editor_pro.R;
import jp.gartenia.android.photo_editor_pro.draw.BlurBrushView;
import jp.gartenia.android.photo_editor_pro.polish.PolishBlurView;

public class BlurLayout extends PermissionRequestActivity implements SeekBar.OnSeekBarChangeListener {
    /**
     * Full-image blur of sourceBitmap, rebuilt in every onCreate at the blur view's current
     * radius.
     */
    public static Bitmap blurredBitmap;
    /** The picked image scaled to the blur view, which blurredBitmap is made from. */
    public static Bitmap baseBitmap;
    public static PolishBlurView blurView;
    public static SeekBar shapeSeekBar;
    public static BlurBrushView brushView;
    public static SeekBar radiusSeekBar;
    /**
     * Being static, it keeps the last handed-over image; onCreate replaces it only when
     * BitmapHolder.bitmap is non-null.
     */
    public static Bitmap sourceBitmap;
    public static int screenWidth;
    public boolean isShapeMode;
    public Uri imageUri;
    public String imagePath;
    public TextView hintView;
    public TextView titleView;
    public ImageView bottomImage;
    public ImageView topImage;
    public ProgressDialog progressDialog;
    /**
     * Radius bar position at the start of the latest drag on that bar.
     */
    public int savedProgress;
    public RelativeLayout rootLayout;

    @SuppressWarnings("deprecation")
    public static Bitmap blurBitmap(Context context, Bitmap sentBitmap, int radius) {
        Bitmap bitmap = sentBitmap.copy(Bitmap.Config.ARGB_8888, true);
        Bitmap bitmap2 = Bitmap.createBitmap(bitmap);

        RenderScript create = RenderScript.create(context);
        ScriptIntrinsicBlur create2 = ScriptIntrinsicBlur.create(create, Element.U8_4(create));
        Allocation createFromBitmap = Allocation.createFromBitmap(create, bitmap);
        Allocation createFromBitmap2 = Allocation.createFromBitmap(create, bitmap2);
        create2.setRadius((float) radius);
        create2.setInput(createFromBitmap);
        create2.forEach(createFromBitmap2);
        // Without this copy-back the returned bitmap would still hold the unblurred pixels.
        createFromBitmap2.copyTo(bitmap2);
        createFromBitmap.destroy();
        createFromBitmap2.destroy();
        create2.destroy();
        create.destroy();

        return bitmap2;
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // For request 2 with result -1 the path is cleared and no task is posted.
        if (resultCode == RESULT_OK && requestCode == 2) {
            this.imagePath = null;
        } else if (intent == null || intent.getData() == null) {
            Log.e("TAG", "");
        } else {
            // Only request 3 reads the picked URI; any other request code with data leaves
            // imagePath null, so nothing is posted.
            if (requestCode == 3) {
                this.imageUri = intent.getData();
                Uri uri = this.imageUri;
                if (uri != null) {
                    this.imagePath = PathResolver.getPath(this, uri);
                } else {
                    Toast.makeText(this, getString(R.string.failed_fetching_image), Toast.LENGTH_SHORT).show();
                }
            } else {
                this.imagePath = null;
            }
            String str = this.imagePath;
            // A path counts only if it is non-null, not the literal text "null" and not blank; for
            // example "   " fails the trim check.
            boolean z = str != null && !str.equals("null") && !this.imagePath.trim().equals("");
            if (z) {
                // Posting through rootLayout runs the task later on the view's queue, after this
                // callback has returned.
                this.rootLayout.post(new TaskRunnable(26, this));
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView((int) R.layout.blur_layout);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        StatusBarHelper.setLightStatusBar(this, false);
        // Sets the default handler for uncaught exceptions on every thread of the process, not
        // only this screen.
        Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(this));

        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        screenWidth = size.x;
        rootLayout = findViewById(R.id.act);
        blurView = findViewById(R.id.rel_3);

        // Keep the previous source bitmap when no new one has been handed over
        Bitmap heldBitmap = BitmapHolder.bitmap;
        if (heldBitmap != null) {
            sourceBitmap = heldBitmap;
        }
        // Needs sourceBitmap non-null, so either BitmapHolder or an earlier instance must have
        // supplied one; else the screen closes.
        if (sourceBitmap == null) {
            finish();
            return;
        }
        blurredBitmap = blurBitmap(this, sourceBitmap, blurView.radius);

        topImage = findViewById(R.id.top_view);
        bottomImage = findViewById(R.id.top_view_2);
        titleView = findViewById(R.id.titleText);
        hintView = findViewById(R.id.modeText);
        shapeSeekBar = findViewById(R.id.bar_shape);
        radiusSeekBar = findViewById(R.id.bar_radius);
        brushView = findViewById(R.id.rel_1);
        // Uses the bar's progress and max as inflated, because setMax and setProgress run only
        // afterwards.
        brushView.setShapeRadiusRatio((float) shapeSeekBar.getProgress() / shapeSeekBar.getMax());
        shapeSeekBar.setMax(100);
        shapeSeekBar.setProgress(Math.round(blurView.shapeRatio * blurView.shapeMax) - 10);
        radiusSeekBar.setMax(24);
        // A max of 24 plus the +1 in onProgressChanged gives blur radii from 1 to 25, inside the
        // range blurBitmap's intrinsic accepts.
        radiusSeekBar.setProgress(blurView.radius - 1);

        Paint paint = new Paint(1);

        Bitmap createBitmap = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888).copy(Bitmap.Config.ARGB_8888, true);
        new Canvas(createBitmap);
        paint.setColor(-16711936);
        shapeSeekBar.setOnSeekBarChangeListener(this);
        radiusSeekBar.setOnSeekBarChangeListener(this);

        blurView.init();
        progressDialog = new ProgressDialog(this);

        findViewById(R.id.save_btn).setOnClickListener(new BlurDoneClickListener(this));

        findViewById(R.id.back_btn).setOnClickListener(new BlurCancelClickListener(this));

        findViewById(R.id.erase_btn).setOnClickListener(new BlurEnableClickListener(this));

        findViewById(R.id.restore_btn).setOnClickListener(new BlurDisableClickListener(this));

        findViewById(R.id.full_brush_btn).setOnClickListener(new EmptyBlurClickListener());

        findViewById(R.id.rect_btn).setOnClickListener(new PlaceholderClickListener());

        findViewById(R.id.clean_btn).setOnClickListener(new BlurResetClickListener());

        findViewById(R.id.shape_btn).setOnClickListener(new BlurShapeClickListener());

        findViewById(R.id.mode_btn).setOnClickListener(new BlurModeClickListener());
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

        // For the shape bar the brush is drawn filled at full alpha and both views take (progress
        // + 10) / shapeMax, so progress 0 still gives a non-zero size; progress 40, for example,
        // gives 50 divided by shapeMax.
        if (seekBar.getId() != R.id.bar_radius) {
            if (seekBar.getId() == R.id.bar_shape) {
                brushView.fillEnabled = true;
                ((Paint) brushView.brushShape.paint).setAlpha(255);
                brushView.setShapeRadiusRatio((shapeSeekBar.getProgress() + 10) / blurView.shapeMax);
                brushView.invalidate();
                blurView.shapeRatio = (float) (shapeSeekBar.getProgress() + 10) / blurView.shapeMax;
                blurView.refresh();
            }
        } else {
            // For the radius bar the brush is drawn unfilled at the current shape ratio, its paint
            // alpha follows the progress (0 to 24), and the radius is progress + 1, so progress 0
            // gives radius 1 and never 0.
            brushView.fillEnabled = false;
            brushView.setShapeRadiusRatio(blurView.shapeRatio);
            ((Paint) brushView.brushShape.paint).setAlpha(radiusSeekBar.getProgress());
            brushView.invalidate();
            blurView.radius = progress + 1;
            blurView.refresh();
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
        if (seekBar.getId() == R.id.bar_radius) {
            // Records the position before the drag so the value from before the change is still
            // available once the dialog answers.
            savedProgress = radiusSeekBar.getProgress();
        }
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        if (seekBar.getId() == R.id.bar_radius) {
            // Appears after every drag of the radius bar, even when the value ends where it
            // started; both buttons use BlurDialogClickListener and differ only in the 0 or 1
            // passed to it.
            AlertDialog create = new AlertDialog.Builder(this).create();
            create.setTitle("Warning");
            create.setMessage("Changing Bluriness will lose your current drawing progress!");

            create.setButton(-1, "Continue", new BlurDialogClickListener(this, 0));

            create.setButton(-2, "Cancel", new BlurDialogClickListener(this, 1));

            create.show();
        }
    }
}
