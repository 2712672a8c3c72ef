/*
 * PixLab effect screen: applies a chosen lab effect to the photo handed over in sourceBitmap and
 * saves the result. The preview stacks the photo (previewImage) and the chosen lab image
 * (preview) over it.
 */
package jp.gartenia.android.photo_editor_pro.layout;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.collage.PermissionRequestActivity;
import app.editor.listeners.PixLabBackClickListener;
import app.editor.listeners.PixLabPostRunnable;
import app.editor.listeners.PixLabTaskClickListener;
import app.polish.ui.LayoutAdapter;
import jp.gartenia.android.photo_editor_pro.R;

public class PixLabLayout extends PermissionRequestActivity {
    /** The photo handed over by the editor. */
    public static Bitmap sourceBitmap;

    /** Shows the photo. */
    public ImageView previewImage;
    /** Shows the chosen lab image over the photo. */
    public ImageView preview;
    public View frameView;
    public LayoutAdapter labConfig;
    public Bitmap resultBitmap;
    /** Set when the photo waits to be shown by the next posted run. */
    public boolean updatePending;

    /** Shows the photo under the lab image. */
    public static void applyEffect(PixLabLayout layout) {
        layout.resultBitmap = sourceBitmap;
        layout.previewImage.setImageBitmap(sourceBitmap);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pixlab);
        frameView = findViewById(R.id.pixlab_frame);
        previewImage = (ImageView) findViewById(R.id.pixlab_photo);
        preview = (ImageView) findViewById(R.id.pixlab_overlay);

        labConfig = new LayoutAdapter(3);
        labConfig.layout = this;
        labConfig.items = EffectScreens.names(this, "lab", "", null);
        RecyclerView list = (RecyclerView) findViewById(R.id.pixlab_list);
        list.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        list.setAdapter(labConfig);

        findViewById(R.id.pixlab_back_button).setOnClickListener(new PixLabBackClickListener(this));
        findViewById(R.id.pixlab_save_button).setOnClickListener(new PixLabTaskClickListener(this));

        updatePending = true;
        new PixLabPostRunnable(this, 0).run();
    }
}
