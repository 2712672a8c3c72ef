/*
 * Neon effect screen: cuts the subject out of the photo handed over in sourceBitmap and draws a
 * chosen neon line, shape or frame around it (three tabs of items), lets the user refine the
 * cut-out in the eraser (which hands it back in pendingBitmap) and saves the result.
 * The preview stacks the photo, the neon back image (undoImage, which the user moves and scales;
 * the front follows it), the cut-out (subjectView) and the neon front image (previewImage).
 */
package jp.gartenia.android.photo_editor_pro.layout;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.collage.PermissionRequestActivity;
import app.editor.listeners.NeonBackClickListener;
import app.editor.listeners.NeonEraseClickListener;
import app.editor.listeners.NeonPostRunnable;
import app.editor.listeners.NeonTabOneClickListener;
import app.editor.listeners.NeonTabThreeClickListener;
import app.editor.listeners.NeonTabTwoClickListener;
import app.editor.listeners.NeonTaskClickListener;
import app.editor.listeners.ProgressCountdownTimer;
import app.libraries.DelegatingHandler;
import app.photo.task.BitmapCallback;
import app.polish.ui.LayoutAdapter;
import jp.gartenia.android.photo_editor_pro.R;

public class NeonLayout extends PermissionRequestActivity implements BitmapCallback {
    /** The photo handed over by the editor. */
    public static Bitmap sourceBitmap;
    /** The cut-out handed back by the eraser screen. */
    public static Bitmap pendingBitmap;
    /** The neon front image, drawn over the cut-out. */
    public static ImageView previewImage;

    public Bitmap originalBitmap;
    /** The cut-out of the subject. */
    public Bitmap maskedBitmap;
    /** What the front view shows until the cut-out is ready: the photo. */
    public Bitmap previewBitmap;
    /** The cut-out shown over the neon back image; the eraser works on it. */
    public Bitmap resultBitmap;
    /** The neon back image, behind the cut-out; moved and scaled by touch. */
    public ImageView undoImage;
    public ImageView photoView;
    public ImageView subjectView;
    public View frameView;
    public ProgressBar progressBar;
    public LayoutAdapter itemAdapter;
    public final ArrayList lineItems = new ArrayList();
    public final ArrayList shapeItems = new ArrayList();
    public final ArrayList frameItems = new ArrayList();
    public TextView titleText;
    public TextView subtitleText;
    public TextView footerText;
    public View panelOne;
    public View panelTwo;
    public View panelThree;
    /** Seconds counted by the fake progress of the segmentation. */
    public int selectedIndex;
    /** Set when a new style waits to be applied by the next posted run. */
    public boolean pendingUpdate;

    /**
     * Shows the cut-out over the neon back image; while the "none" item is chosen the front view
     * is emptied (it showed the photo while the cut-out was made).
     */
    public static void applyStyle(NeonLayout layout) {
        if (layout.maskedBitmap == null) {
            return;
        }
        layout.resultBitmap = layout.maskedBitmap;
        layout.subjectView.setImageBitmap(layout.resultBitmap);
        if (layout.itemAdapter.selectedIndex == 0) {
            previewImage.setImageResource(0);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_neon);
        originalBitmap = sourceBitmap;
        previewBitmap = sourceBitmap;
        frameView = findViewById(R.id.neon_frame);
        photoView = (ImageView) findViewById(R.id.neon_photo);
        undoImage = (ImageView) findViewById(R.id.neon_back_image);
        subjectView = (ImageView) findViewById(R.id.neon_subject);
        previewImage = (ImageView) findViewById(R.id.neon_front_image);
        progressBar = (ProgressBar) findViewById(R.id.neon_progress);
        titleText = (TextView) findViewById(R.id.neon_title_lines);
        subtitleText = (TextView) findViewById(R.id.neon_title_shapes);
        footerText = (TextView) findViewById(R.id.neon_title_frames);
        panelOne = findViewById(R.id.neon_panel_lines);
        panelTwo = findViewById(R.id.neon_panel_shapes);
        panelThree = findViewById(R.id.neon_panel_frames);
        photoView.setImageBitmap(originalBitmap);

        lineItems.addAll(EffectScreens.names(this, "neon/icon", "line", null));
        shapeItems.addAll(EffectScreens.names(this, "neon/icon", "shape", null));
        frameItems.addAll(EffectScreens.names(this, "neon/icon", "frame", null));
        itemAdapter = new LayoutAdapter(1);
        itemAdapter.layout = this;
        itemAdapter.items = new ArrayList(lineItems);
        RecyclerView list = (RecyclerView) findViewById(R.id.neon_list);
        list.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        list.setAdapter(itemAdapter);

        findViewById(R.id.neon_tab_lines).setOnClickListener(new NeonTabOneClickListener(this));
        findViewById(R.id.neon_tab_shapes).setOnClickListener(new NeonTabTwoClickListener(this));
        findViewById(R.id.neon_tab_frames).setOnClickListener(new NeonTabThreeClickListener(this));
        findViewById(R.id.neon_back_button).setOnClickListener(new NeonBackClickListener(this));
        findViewById(R.id.neon_erase_button).setOnClickListener(new NeonEraseClickListener(this));
        findViewById(R.id.neon_save_button).setOnClickListener(new NeonTaskClickListener(this));

        progressBar.setProgress(0);
        new ProgressCountdownTimer(this, progressBar, 2).start();
        EffectScreens.cutOut(this, originalBitmap, this, progressBar);
    }

    /** The cut-out task's result: the handler keeps it and shows the photo, then the style is applied. */
    @Override
    public void onBitmap(Bitmap bitmap) {
        // A cut-out that ends after the screen was closed has no front image left to show in.
        if (isDestroyed()) {
            return;
        }
        new DelegatingHandler(0, this).onBitmap(bitmap);
        if (bitmap != null) {
            pendingUpdate = true;
            new NeonPostRunnable(this, 0).run();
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
            maskedBitmap = pendingBitmap;
            pendingBitmap = null;
            pendingUpdate = true;
            new NeonPostRunnable(this, 0).run();
        }
    }

    @Override
    protected void onDestroy() {
        if (previewImage != null && previewImage.getContext() == this) {
            previewImage = null;
        }
        super.onDestroy();
    }
}
