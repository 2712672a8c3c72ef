/*
 * Art effect screen: cuts the subject out of the photo handed over in sourceBitmap, lays a chosen
 * art style (a back image behind the subject, a front image over it) around it, lets the user
 * refine the cut-out in the eraser (which hands it back in pendingBitmap) and saves the result.
 * The preview (anchorView) stacks the background (previewImage: the photo, or a plain colour
 * chosen in the second list), the art back image, the cut-out and the art front image; the flip
 * button mirrors both art images (toggleOne, toggleTwo).
 */
package jp.gartenia.android.photo_editor_pro.layout;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.asset.AssetCatalog;
import app.collage.PermissionRequestActivity;
import app.dispatch.TaskDispatcher;
import app.editor.listeners.ArtBackClickListener;
import app.editor.listeners.ArtDelayedRunnable;
import app.editor.listeners.ArtHideClickListener;
import app.editor.listeners.ArtShowClickListener;
import app.editor.listeners.ArtStickerEraseClickListener;
import app.editor.listeners.ArtTaskClickListener;
import app.editor.listeners.ArtToggleClickListener;
import app.editor.listeners.ProgressCountdownTimer;
import app.photo.task.BitmapCallback;
import app.polish.ui.ColorItem;
import app.polish.ui.LayoutAdapter;
import app.polish.ui.OptionAdapter;
import jp.gartenia.android.photo_editor_pro.R;

public class ArtLayout extends PermissionRequestActivity implements BitmapCallback {
    /** The photo handed over by the editor. */
    public static Bitmap sourceBitmap;
    /** The cut-out handed back by the eraser screen. */
    public static Bitmap pendingBitmap;

    public View anchorView;
    /** The cut-out shown between the art images; the eraser works on it. */
    public Bitmap currentBitmap;
    public Bitmap originalBitmap;
    /** The cut-out of the subject, as the segmentation (or the eraser) gave it. */
    public Bitmap maskedBitmap;
    public Bitmap backBitmap;
    /** The style list. */
    public View primaryPanel;
    /** The background colour list. */
    public View secondaryPanel;
    public ImageView toggleOne;
    public ImageView toggleTwo;
    public ImageView previewView;
    /** The background: the photo, or a plain colour. */
    public ImageView previewImage;
    public ImageView backView;
    public ImageView frontView;
    public ImageView subjectView;
    public ProgressBar progressBar;
    public LayoutAdapter artAdapter;
    public OptionAdapter colorAdapter;
    /** Seconds counted by the fake progress of the segmentation. */
    public int tickCount;
    public int selectedIndex;
    /** Set when a new cut-out waits to be applied by the next posted run. */
    public boolean pendingUpdate;

    /** Shows the cut-out between the art back and front images. */
    public static void applyStyle(ArtLayout layout) {
        if (layout.maskedBitmap != null) {
            layout.currentBitmap = layout.maskedBitmap;
            layout.subjectView.setImageBitmap(layout.currentBitmap);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_art);
        originalBitmap = sourceBitmap;
        anchorView = findViewById(R.id.art_frame);
        previewImage = (ImageView) findViewById(R.id.art_background);
        previewView = previewImage;
        backView = (ImageView) findViewById(R.id.art_back_image);
        subjectView = (ImageView) findViewById(R.id.art_subject);
        frontView = (ImageView) findViewById(R.id.art_front_image);
        toggleOne = frontView;
        toggleTwo = backView;
        progressBar = (ProgressBar) findViewById(R.id.art_progress);
        primaryPanel = findViewById(R.id.art_list);
        secondaryPanel = findViewById(R.id.art_color_list);
        previewImage.setImageBitmap(originalBitmap);

        artAdapter = new LayoutAdapter(0);
        artAdapter.layout = this;
        artAdapter.items = EffectScreens.names(this, "art/icon", "", null);
        RecyclerView list = (RecyclerView) primaryPanel;
        list.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        list.setAdapter(artAdapter);

        colorAdapter = new OptionAdapter(0);
        colorAdapter.host = this;
        colorAdapter.items = new ArrayList();
        for (String color : AssetCatalog.getColors()) {
            ColorItem item = new ColorItem();
            item.color = Color.parseColor(color);
            colorAdapter.items.add(item);
        }
        RecyclerView colors = (RecyclerView) secondaryPanel;
        colors.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        colors.setAdapter(colorAdapter);

        findViewById(R.id.art_tab_style).setOnClickListener(new ArtShowClickListener(this));
        findViewById(R.id.art_tab_color).setOnClickListener(new ArtHideClickListener(this));
        findViewById(R.id.art_flip_button).setOnClickListener(new ArtToggleClickListener(this));
        findViewById(R.id.art_back_button).setOnClickListener(new ArtBackClickListener(this));
        findViewById(R.id.art_erase_button).setOnClickListener(new ArtStickerEraseClickListener(this));
        findViewById(R.id.art_save_button).setOnClickListener(new ArtTaskClickListener(this));

        progressBar.setProgress(0);
        new ProgressCountdownTimer(this, progressBar, 0).start();
        EffectScreens.cutOut(this, originalBitmap, this, progressBar);
    }

    /** The cut-out task's result: the dispatcher keeps it, then it is shown between the art images. */
    @Override
    public void onBitmap(Bitmap bitmap) {
        if (bitmap == null) {
            Toast.makeText(this, getString(R.string.failed), Toast.LENGTH_SHORT).show();
            return;
        }
        new TaskDispatcher(28, this).onBitmap(bitmap);
        pendingUpdate = true;
        new ArtDelayedRunnable(this, 0).run();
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
            new ArtDelayedRunnable(this, 0).run();
        }
    }
}
