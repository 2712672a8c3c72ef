/*
 * Hosts the sticker eraser screen: it wires the mode buttons, seek bars, undo/redo, pattern
 * switcher and save/share actions to an EraseView, then hands the finished cut-out back through a
 * static field of the layout that opened it. onCreate finds the views and schedules a delayed
 * TaskRunnable; eraserView is not assigned here, so onClick refuses every action except back until
 * it exists. Results and shared images live in static fields (resultBitmap, previewBitmap,
 * patternShader, canvasWidth, canvasHeight), so they outlive this instance and are read and
 * cleared across classes. Finishing rescales the view's bitmap to canvasWidth by canvasHeight,
 * masks it with sourceBitmap, and then closes the activity.
 */
package jp.gartenia.android.photo_editor_pro.eraser;

import app.collage.PermissionRequestActivity;

import app.crash.CrashHandler;

import app.dispatch.TaskRunnable;

import gesture.PinchDetector;

import handlers.SaveImageTask;
import handlers.SeekBarListener;

import erasing.EraseView;
import erasing.MoveTouchListener;
import erasing.PinchHandler;

import util.BitmapUtils;
import util.DensityUtils;
import util.StatusBarHelper;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import jp.gartenia.android.photo_editor_pro.R;
import jp.gartenia.android.photo_editor_pro.layout.ArtLayout;
import jp.gartenia.android.photo_editor_pro.layout.DripLayout;
import jp.gartenia.android.photo_editor_pro.layout.MotionLayout;
import jp.gartenia.android.photo_editor_pro.layout.NeonLayout;
import jp.gartenia.android.photo_editor_pro.layout.WingLayout;

public class StickerEraseActivity extends PermissionRequestActivity implements View.OnClickListener {

    /**
     * Never set in onCreate. It stays null until assigned elsewhere, and onClick checks it before
     * using it.
     */
    public EraseView eraserView;
    public RelativeLayout topLayout;

    public RelativeLayout modeTwoLayout;
    public RelativeLayout modeOneLayout;
    public RelativeLayout modeFourLayout;
    public RelativeLayout modeThreeLayout;
    public RelativeLayout modeZeroLayout;
    public RelativeLayout touchLayout;
    public LinearLayout modeTwoPanel;
    public LinearLayout modeOnePanel;
    public LinearLayout modeThreePanel;
    public RelativeLayout undoLayout;
    public RelativeLayout redoLayout;
    /** The icons inside the undo and redo buttons; the eraser's history listener updates them. */
    public ImageView eraseIcon;
    public ImageView restoreIcon;
    public ImageView shareImageButton;
    public ImageView saveImageButton;
    public RelativeLayout patternButton;
    public ImageView backButton;
    public ImageView saveButton;

    public TextView sizeLabel;
    public TextView blurLabel;
    public TextView strengthLabel;
    public TextView offsetLabel;

    public SeekBar brushSizeSeekBar;
    public SeekBar blurSeekBar;
    public SeekBar strengthSeekBar;
    public SeekBar rotationSeekBar;
    public SeekBar offsetSeekBar;
    public Animation slideInAnimation;
    public Animation slideOutAnimation;
    public Animation fadeInAnimation;

    public ImageView patternImage;
    public ImageView extraImage;

    public Bitmap sourceBitmap;

    /**
     * The openFrom intent extra. onClick compares it without regard to case to decide which layout
     * gets the result.
     */
    public String openSource;

    /**
     * Target size of the result bitmap, and static so other classes can set it before this screen
     * finishes.
     */
    public static int canvasWidth;
    public static int canvasHeight;
    /**
     * Current background pattern, cycled 1 to 6 by the pattern button. It is static, so onCreate
     * resets it to 1 for each new screen.
     */
    public static int patternIndex = 1;

    /**
     * Set on finish and also copied into the opening layout's pendingBitmap, so both hold the same
     * bitmap.
     */
    public static Bitmap resultBitmap;
    /**
     * Recycled and cleared in onDestroy, so any holder of this reference must stop using it after
     * the screen closes.
     */
    public static Bitmap previewBitmap;
    public static BitmapShader patternShader;

    public int screenWidth;
    /**
     * Screen height minus 120dp, the height used to decode pattern images.
     */
    public int availableHeight;

    public boolean isLoading = true;
    public boolean isPrepared = false;
    /**
     * Read by TaskRunnable 15: set, the screen opens on eraser_08; unset (the default), on
     * pattern 1 (eraser_07), where patternIndex starts.
     */
    public boolean useAlternateImage = false;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_erase);

        StatusBarHelper.apply(this, false);

        Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(this));

        openSource = getIntent().getStringExtra("openFrom");

        fadeInAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_zoomin);
        slideInAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_slide_in_right);
        slideOutAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_slide_out_right);

        topLayout = findViewById(R.id.top_panel);

        modeTwoLayout = findViewById(R.id.mode_two_layout);
        modeOneLayout = findViewById(R.id.mode_one_layout);
        modeFourLayout = findViewById(R.id.mode_four_layout);
        modeThreeLayout = findViewById(R.id.mode_three_layout);
        modeZeroLayout = findViewById(R.id.mode_zero_layout);
        touchLayout = findViewById(R.id.touch_layout);
        modeTwoPanel = findViewById(R.id.mode_two_panel);
        modeOnePanel = findViewById(R.id.mode_one_panel);
        modeThreePanel = findViewById(R.id.mode_three_panel);
        undoLayout = findViewById(R.id.undo_layout);
        redoLayout = findViewById(R.id.redo_layout);
        eraseIcon = findViewById(R.id.erase_icon);
        restoreIcon = findViewById(R.id.restore_icon);

        shareImageButton = findViewById(R.id.share_image_button);
        saveImageButton = findViewById(R.id.save_image_button);
        backButton = findViewById(R.id.header_menu_back);
        saveButton = findViewById(R.id.header_menu_next);

        patternButton = findViewById(R.id.pattern_layout);
        patternImage = findViewById(R.id.pattern_image);

        sizeLabel = findViewById(R.id.size_text_view);
        blurLabel = findViewById(R.id.blur_text_view);
        strengthLabel = findViewById(R.id.strength_text_view);
        offsetLabel = findViewById(R.id.offset_text_view);

        backButton.setOnClickListener(this);
        shareImageButton.setOnClickListener(this);
        saveImageButton.setOnClickListener(this);

        // Both buttons start disabled, so save and share do nothing until something re-enables
        // them.
        shareImageButton.setEnabled(false);
        saveImageButton.setEnabled(false);

        saveButton.setOnClickListener(this);
        patternButton.setOnClickListener(this);

        modeOneLayout.setOnClickListener(this);
        modeTwoLayout.setOnClickListener(this);
        modeZeroLayout.setOnClickListener(this);
        modeFourLayout.setOnClickListener(this);
        modeThreeLayout.setOnClickListener(this);
        undoLayout.setOnClickListener(this);
        redoLayout.setOnClickListener(this);

        brushSizeSeekBar = findViewById(R.id.blur_size_seekbar);
        blurSeekBar = findViewById(R.id.rotation_seekbar);
        strengthSeekBar = findViewById(R.id.saturation_seekbar);

        // Each bar gets its own SeekBarListener with a distinct index from 0 to 4.
        brushSizeSeekBar.setOnSeekBarChangeListener(new SeekBarListener(this, 0));
        blurSeekBar.setOnSeekBarChangeListener(new SeekBarListener(this, 1));
        strengthSeekBar.setOnSeekBarChangeListener(new SeekBarListener(this, 2));

        rotationSeekBar = findViewById(R.id.extra_seekbar1);
        rotationSeekBar.setOnSeekBarChangeListener(new SeekBarListener(this, 3));

        offsetSeekBar = findViewById(R.id.extra_seekbar2);
        offsetSeekBar.setOnSeekBarChangeListener(new SeekBarListener(this, 4));

        isLoading = false;

        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        int screenHeight = displayMetrics.heightPixels;

        screenWidth = displayMetrics.widthPixels;
        // Example: on a 2000-pixel-tall screen where dpToPx gives 3 pixels per dp, this leaves
        // 2000 - 360 = 1640.
        availableHeight = screenHeight - DensityUtils.dpToPx(this, 120);

        patternIndex = 1;

        // The task runs one second after onCreate, once touchLayout has been posted to the UI
        // queue.
        touchLayout.postDelayed(new TaskRunnable(15, this), 1000);
    }

    @Override
    public final void onDestroy() {
        // The static bitmap is recycled and then set to null, so no other class keeps using a
        // recycled bitmap.
        Bitmap bitmap = previewBitmap;
        if (bitmap != null) {
            bitmap.recycle();
            previewBitmap = null;
        }
        try {
            // When eraserView was never set, reading loadingDialog throws a NullPointerException,
            // which is caught and logged so that super.onDestroy still runs.
            if (eraserView.loadingDialog != null && eraserView.loadingDialog.isShowing()){
                eraserView.loadingDialog.dismiss();
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View view) {
        // Back works at any time. Every other button needs eraserView, and without it the user
        // sees a wait message instead.
        if (this.eraserView != null || view.getId() == R.id.header_menu_back) {
            switch (view.getId()) {

                case R.id.header_menu_back:
                    onBackPressed();
                    return;

                case R.id.header_menu_next:
                    // A null result skips all the processing below and just closes the screen
                    // without setting a result.
                    resultBitmap = eraserView.getFinalBitmap();
                    if(resultBitmap != null) {
                        try{
                            // Example: with a 100-pixel margin and a 1000 by 800 canvas, the
                            // bitmap is resized to 1200 by 1000 and cropped at offset (100,100)
                            // back to 1000 by 800. The scaled copy then makes the size exactly the
                            // canvas size, whatever resizeBitmap returned.
                            int margin = DensityUtils.dpToPx(this, 42);
                            // resize with a margin on every side, crop the margin off, then scale back to the canvas size
                            resultBitmap = BitmapUtils.resizeBitmap(resultBitmap, canvasWidth + margin + margin, canvasHeight + margin + margin);
                            resultBitmap = Bitmap.createBitmap(resultBitmap, margin, margin, (resultBitmap.getWidth() - margin - margin), (resultBitmap.getHeight() - margin - margin));
                            resultBitmap = Bitmap.createScaledBitmap(resultBitmap, canvasWidth, canvasHeight, true);
                            // sourceBitmap is read at this point, and onCreate does not set it.
                            resultBitmap = BitmapUtils.createMaskedBitmap(sourceBitmap, resultBitmap, canvasWidth, canvasHeight);
                            // Only one matching layout receives the bitmap through its static
                            // pendingBitmap. When no source string matches, the result is still
                            // set and the activity still finishes.
                            if (openSource.equalsIgnoreCase("openFromNeon")) {
                                NeonLayout.pendingBitmap = resultBitmap;
                            } else if (openSource.equalsIgnoreCase("openFromDrip")) {
                                DripLayout.pendingBitmap = resultBitmap;
                            } else if (openSource.equalsIgnoreCase("openFromMotion")) {
                                MotionLayout.pendingBitmap = resultBitmap;
                            } else if (openSource.equalsIgnoreCase("openFromArt")) {
                                ArtLayout.pendingBitmap = resultBitmap;
                            } else if (openSource.equalsIgnoreCase("openFromWing")) {
                                WingLayout.pendingBitmap = resultBitmap;
                            }
                            setResult(-1);
                            finish();
                        } catch (OutOfMemoryError e) {
                            e.printStackTrace();
                            resultBitmap = null;
                            Toast.makeText(this, "Not enough memory to finish the image", Toast.LENGTH_SHORT).show();
                        }
                    }else{
                        finish();
                    }
                    return;

                case R.id.mode_one_layout:
                    // Modes 1 to 4 turn on drawing and remove the pan/zoom listener that mode 0
                    // may have put on touchLayout.
                    updateModePanels(R.id.mode_one_layout);
                    eraserView.setDrawEnabled(true);
                    touchLayout.setOnTouchListener(null);
                    eraserView.setMODE(1);
                    eraserView.invalidate();
                    return;

                case R.id.mode_two_layout:
                    updateModePanels(R.id.mode_two_layout);
                    eraserView.setDrawEnabled(true);
                    touchLayout.setOnTouchListener(null);
                    eraserView.setMODE(2);
                    eraserView.invalidate();
                    return;

                case R.id.mode_three_layout:
                    updateModePanels(R.id.mode_three_layout);
                    eraserView.setDrawEnabled(true);
                    touchLayout.setOnTouchListener(null);
                    eraserView.setMODE(3);
                    eraserView.invalidate();
                    return;

                case R.id.mode_four_layout:
                    updateModePanels(R.id.mode_four_layout);
                    eraserView.setDrawEnabled(true);
                    touchLayout.setOnTouchListener(null);
                    eraserView.setMODE(4);
                    eraserView.invalidate();
                    return;

                case R.id.mode_zero_layout:
                    // Mode 0 turns off drawing and installs a pan/pinch listener on touchLayout,
                    // with scale limited to 0.5 to 8.
                    updateModePanels(R.id.mode_zero_layout);
                    eraserView.setDrawEnabled(false);
                    MoveTouchListener touchListener = new MoveTouchListener();
                    // -1 is stored as activePointerId before any touch arrives.
                    touchListener.activePointerId = -1;
                    touchListener.pinchDetector = new PinchDetector(new PinchHandler(touchListener));
                    touchListener.maxScale = 8.0f;
                    touchListener.minScale = 0.5f;
                    touchLayout.setOnTouchListener(touchListener);
                    eraserView.setMODE(0);
                    eraserView.invalidate();
                    return;

                case R.id.undo_layout:
                    // true is passed for undo and false for redo. The animations on both buttons
                    // are then cleared.
                    eraserView.applyHistory(true);
                    undoLayout.clearAnimation();
                    redoLayout.clearAnimation();
                    return;

                case R.id.redo_layout:
                    eraserView.applyHistory(false);
                    undoLayout.clearAnimation();
                    redoLayout.clearAnimation();
                    return;

                case R.id.pattern_layout:
                    // cycle through the background patterns
                    if(patternIndex == 1){
                        patternIndex = 2;
                        // The old image is cleared before the next one is decoded, so the old
                        // bitmap is no longer referenced by the view during decoding.
                        patternImage.setImageBitmap(null);
                        // The image is decoded sampled to about screenWidth by availableHeight,
                        // not at full resolution.
                        patternImage.setImageBitmap(BitmapUtils.decodeSampledBitmap(this, R.drawable.eraser_08, screenWidth, availableHeight));
                        BitmapUtils.setPatternShader(this, R.drawable.eraser_08);
                    }else if(patternIndex == 2){
                        patternIndex = 3;
                        patternImage.setImageBitmap(null);
                        patternImage.setImageBitmap(BitmapUtils.decodeSampledBitmap(this, R.drawable.eraser_09, screenWidth, availableHeight));
                        BitmapUtils.setPatternShader(this, R.drawable.eraser_09);
                    }else if(patternIndex == 3){
                        patternIndex = 4;
                        patternImage.setImageBitmap(null);
                        patternImage.setImageBitmap(BitmapUtils.decodeSampledBitmap(this, R.drawable.eraser_10, screenWidth, availableHeight));
                        BitmapUtils.setPatternShader(this, R.drawable.eraser_10);
                    }else if(patternIndex == 4){
                        patternIndex = 5;
                        patternImage.setImageBitmap(null);
                        patternImage.setImageBitmap(BitmapUtils.decodeSampledBitmap(this, R.drawable.eraser_11, screenWidth, availableHeight));
                        BitmapUtils.setPatternShader(this, R.drawable.eraser_11);
                    }else if(patternIndex == 5){
                        patternIndex = 6;
                        patternImage.setImageBitmap(null);
                        patternImage.setImageBitmap(BitmapUtils.decodeSampledBitmap(this, R.drawable.eraser_12, screenWidth, availableHeight));
                        BitmapUtils.setPatternShader(this, R.drawable.eraser_12);
                    }else if(patternIndex == 6){
                        patternIndex = 1;
                        patternImage.setImageBitmap(null);
                        patternImage.setImageBitmap(BitmapUtils.decodeSampledBitmap(this, R.drawable.eraser_07, screenWidth, availableHeight));
                        BitmapUtils.setPatternShader(this, R.drawable.eraser_07);
                    }
                    return;

                case R.id.save_image_button:
                    // A modal, non-cancelable dialog blocks input while SaveImageTask runs on a
                    // new thread. Mode 0 is used for save and mode 1 for share.
                    ProgressDialog progressDialog = ProgressDialog.show(this, "", getString(R.string.saving_now) + "...", true);
                    progressDialog.setCancelable(false);
                    (new Thread(new SaveImageTask(this, progressDialog, 0))).start();
                    return;

                case R.id.share_image_button:
                    ProgressDialog progressDialog2 = ProgressDialog.show(this, "", getString(R.string.saving_now_to_editor) + "...", true);
                    progressDialog2.setCancelable(false);
                    (new Thread(new SaveImageTask(this, progressDialog2, 1))).start();
            }
        } else {
            Toast.makeText(this, getResources().getString(R.string.err_please_wait), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Shows the settings panel for the chosen mode and sets its seek bar to the eraser offset plus
     * 150. Example: an offset of -50 gives progress 100. Modes one and four share the mode-one
     * panel and the brush size bar, and mode zero hides all three panels.
     */
    public final void updateModePanels(int modeId){

        if(modeId == R.id.mode_one_layout){
            // The value passed to setProgress is the eraser offset shifted up by 150.
            brushSizeSeekBar.setProgress(eraserView.getOffset()+150);
            modeOnePanel.setVisibility(View.VISIBLE);
            modeTwoPanel.setVisibility(View.GONE);
            modeThreePanel.setVisibility(View.GONE);
        }

        if(modeId == R.id.mode_two_layout){
            blurSeekBar.setProgress(eraserView.getOffset()+150);
            modeOnePanel.setVisibility(View.GONE);
            modeTwoPanel.setVisibility(View.VISIBLE);
            modeThreePanel.setVisibility(View.GONE);
        }

        if(modeId == R.id.mode_three_layout){
            strengthSeekBar.setProgress(eraserView.getOffset()+150);
            modeOnePanel.setVisibility(View.GONE);
            modeTwoPanel.setVisibility(View.GONE);
            modeThreePanel.setVisibility(View.VISIBLE);
        }

        if(modeId == R.id.mode_four_layout){
            brushSizeSeekBar.setProgress(eraserView.getOffset()+150);
            modeOnePanel.setVisibility(View.VISIBLE);
            modeTwoPanel.setVisibility(View.GONE);
            modeThreePanel.setVisibility(View.GONE);
        }

        // Panning mode has no settings, so every panel is hidden.
        if(modeId == R.id.mode_zero_layout){
            modeOnePanel.setVisibility(View.GONE);
            modeTwoPanel.setVisibility(View.GONE);
            modeThreePanel.setVisibility(View.GONE);
        }

    }


}
