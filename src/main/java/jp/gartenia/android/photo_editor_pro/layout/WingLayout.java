/*
 * Wings effect screen: cuts the subject out of the photo handed over in sourceBitmap and puts a
 * chosen pair of wings behind it, lets the user refine the cut-out in the eraser (which hands it
 * back in pendingBitmap) and saves the result.
 * The preview stacks the photo, the wings (wingView, moved and scaled by touch) and the cut-out
 * (imageView).
 */
package jp.gartenia.android.photo_editor_pro.layout;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.collage.PermissionRequestActivity;
import app.dispatch.TaskDispatcher;
import app.editor.listeners.ProgressCountdownTimer;
import app.editor.listeners.WingBackClickListener;
import app.editor.listeners.WingDelayedRunnable;
import app.editor.listeners.WingStickerEraseClickListener;
import app.editor.listeners.WingTaskClickListener;
import app.photo.task.BitmapCallback;
import app.polish.ui.LayoutAdapter;
import jp.gartenia.android.photo_editor_pro.R;

public class WingLayout extends PermissionRequestActivity implements BitmapCallback {
    /** The photo handed over by the editor. */
    public static Bitmap sourceBitmap;
    /** The cut-out handed back by the eraser screen. */
    public static Bitmap pendingBitmap;

    /** Shows the cut-out, over the wings. */
    public ImageView imageView;
    /** Shows the chosen wings, behind the cut-out. */
    public ImageView wingView;
    public View frameView;
    public ImageView photoView;
    public ProgressBar progressBar;
    /** What imageView shows: the photo until the cut-out is ready, then the cut-out. */
    public Bitmap currentBitmap;
    public Bitmap originalBitmap;
    public Bitmap maskedBitmap;
    /** The cut-out the wings are put behind, or null before the segmentation gave one. */
    public Bitmap wingSource;
    public LayoutAdapter wingAdapter;
    /** Seconds counted by the fake progress of the segmentation. */
    public int tickCount;
    /** Set when a new cut-out waits to be applied by the next posted run. */
    public boolean updatePending;

    /** Shows the cut-out over the wings. */
    public static void applyEffect(WingLayout layout) {
        layout.currentBitmap = layout.wingSource;
        layout.imageView.setImageBitmap(layout.currentBitmap);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wing);
        originalBitmap = sourceBitmap;
        currentBitmap = sourceBitmap;
        frameView = findViewById(R.id.wing_frame);
        photoView = (ImageView) findViewById(R.id.wing_photo);
        wingView = (ImageView) findViewById(R.id.wing_image);
        imageView = (ImageView) findViewById(R.id.wing_subject);
        progressBar = (ProgressBar) findViewById(R.id.wing_progress);
        photoView.setImageBitmap(originalBitmap);

        wingAdapter = new LayoutAdapter(4);
        wingAdapter.layout = this;
        wingAdapter.items = EffectScreens.names(this, "wings", "", "_back");
        RecyclerView list = (RecyclerView) findViewById(R.id.wing_list);
        list.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        list.setAdapter(wingAdapter);

        findViewById(R.id.wing_back_button).setOnClickListener(new WingBackClickListener(this));
        findViewById(R.id.wing_erase_button).setOnClickListener(new WingStickerEraseClickListener(this));
        findViewById(R.id.wing_save_button).setOnClickListener(new WingTaskClickListener(this));

        progressBar.setProgress(0);
        new ProgressCountdownTimer(this, progressBar, 3).start();
        EffectScreens.cutOut(this, originalBitmap, this, progressBar);
    }

    /** The cut-out task's result: the dispatcher keeps it, then it is shown over the wings. */
    @Override
    public void onBitmap(Bitmap bitmap) {
        new TaskDispatcher(22, this).onBitmap(bitmap);
        if (bitmap != null) {
            wingSource = maskedBitmap;
            updatePending = true;
            new WingDelayedRunnable(this, 0).run();
        }
    }

    /** The erase listener starts the eraser through here: the eraser gets a copy of the cut-out. */
    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        EffectScreens.handCopyToEraser(requestCode);
        super.startActivityForResult(intent, requestCode);
    }

    /** The eraser (request 1024) leaves the refined cut-out in pendingBitmap. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1024 && resultCode == RESULT_OK && pendingBitmap != null) {
            wingSource = pendingBitmap;
            pendingBitmap = null;
            updatePending = true;
            new WingDelayedRunnable(this, 0).run();
        }
    }
}
