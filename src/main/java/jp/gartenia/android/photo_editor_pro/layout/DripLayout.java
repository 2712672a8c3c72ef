/*
 * Drip effect screen: cuts the subject out of the photo handed over in sourceBitmap, runs a chosen
 * drip style over it on a chosen background (an image or a plain colour), lets the user refine the cut-out in the eraser (which
 * hands it back in pendingBitmap) and saves the result.
 * The preview (anchorView) stacks the background image (backgroundPreview, moved and scaled by
 * touch), the drip style (preview) and the subject (previewView: the photo until the cut-out is
 * ready, then the cut-out).
 */
package jp.gartenia.android.photo_editor_pro.layout;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.collage.PermissionRequestActivity;
import app.dispatch.TaskDispatcher;
import app.dispatch.TaskRunnable;
import app.editor.listeners.DripBackClickListener;
import app.editor.listeners.DripDelayedRunnable;
import app.editor.listeners.DripHideClickListener;
import app.editor.listeners.DripShowClickListener;
import app.editor.listeners.DripStickerEraseClickListener;
import app.editor.listeners.DripTaskClickListener;
import app.editor.listeners.ProgressCountdownTimer;
import app.photo.task.BitmapCallback;
import app.polish.ui.DripAdapter;
import app.polish.ui.OptionAdapter;
import app.polish.ui.SelectionCallback;
import app.polish.ui.SelectionState;
import jp.gartenia.android.photo_editor_pro.R;

public class DripLayout extends PermissionRequestActivity implements BitmapCallback, SelectionCallback {
    /** The photo handed over by the editor. */
    public static Bitmap sourceBitmap;
    /** The cut-out handed back by the eraser screen. */
    public static Bitmap pendingBitmap;

    public View anchorView;
    /** The cut-out of the subject; the eraser works on it. */
    public Bitmap currentBitmap;
    public View editPanel;
    public View viewPanel;
    /** Shows the subject, over the drip style. */
    public ImageView previewView;
    /** Shows the chosen drip style. */
    public ImageView preview;
    /** Shows the chosen background image. */
    public ImageView backgroundPreview;
    public ProgressBar progressBar;
    public DripAdapter styleData;
    public DripAdapter backgroundData;
    /** The background colour swatches (OptionAdapter's palette mode; a tap calls onItemSelected). */
    public OptionAdapter colorData;
    /** Seconds counted by the fake progress of the segmentation. */
    public int tickCount;
    /** Set when a new cut-out waits to be applied by the next posted run. */
    public boolean pendingUpdate;

    /** Shows the cut-out over the drip style. */
    public static void applyStyle(DripLayout layout) {
        if (layout.currentBitmap != null) {
            layout.previewView.setImageBitmap(layout.currentBitmap);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_drip);
        anchorView = findViewById(R.id.drip_frame);
        backgroundPreview = (ImageView) findViewById(R.id.drip_background);
        preview = (ImageView) findViewById(R.id.drip_style);
        previewView = (ImageView) findViewById(R.id.drip_subject);
        progressBar = (ProgressBar) findViewById(R.id.drip_progress);
        editPanel = findViewById(R.id.drip_edit_panel);
        viewPanel = findViewById(R.id.drip_show_button);
        previewView.setImageBitmap(sourceBitmap);

        styleData = list(R.id.drip_style_list, 0, "drip/style");
        backgroundData = list(R.id.drip_background_list, 1, "drip/background");
        colorData = new OptionAdapter(this);
        RecyclerView colors = (RecyclerView) findViewById(R.id.drip_color_list);
        colors.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        colors.setAdapter(colorData);

        findViewById(R.id.drip_back_button).setOnClickListener(new DripBackClickListener(this));
        findViewById(R.id.drip_erase_button).setOnClickListener(new DripStickerEraseClickListener(this));
        findViewById(R.id.drip_save_button).setOnClickListener(new DripTaskClickListener(this));
        findViewById(R.id.drip_hide_button).setOnClickListener(new DripHideClickListener(this));
        viewPanel.setOnClickListener(new DripShowClickListener(this));

        progressBar.setProgress(0);
        new ProgressCountdownTimer(this, progressBar, 1).start();
        EffectScreens.cutOut(this, sourceBitmap, this, progressBar);
    }

    private DripAdapter list(int id, int viewType, String folder) {
        DripAdapter adapter = new DripAdapter(viewType);
        adapter.dripLayout = this;
        adapter.backgroundLayout = this;
        adapter.items = EffectScreens.names(this, folder, "", null);
        RecyclerView list = (RecyclerView) findViewById(id);
        list.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        list.setAdapter(adapter);
        return adapter;
    }

    /** A background colour swatch was tapped: the plain colour replaces the background image. */
    @Override
    public void onItemSelected(SelectionState item) {
        backgroundPreview.setImageBitmap(null);
        backgroundPreview.setBackgroundColor(item.color);
    }

    /** The cut-out task's result, at the photo's size; then it is shown over the drip style. */
    @Override
    public void onBitmap(Bitmap bitmap) {
        if (bitmap == null) {
            Toast.makeText(this, getString(R.string.failed), Toast.LENGTH_SHORT).show();
            return;
        }
        currentBitmap = Bitmap.createScaledBitmap(bitmap, sourceBitmap.getWidth(), sourceBitmap.getHeight(), false);
        runOnUiThread(new TaskRunnable(28, new TaskDispatcher(27, this)));
        pendingUpdate = true;
        new DripDelayedRunnable(this, 0).run();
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
            currentBitmap = pendingBitmap;
            pendingBitmap = null;
            pendingUpdate = true;
            new DripDelayedRunnable(this, 0).run();
        }
    }
}
