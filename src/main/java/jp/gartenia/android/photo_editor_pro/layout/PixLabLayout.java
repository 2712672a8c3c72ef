// Skeleton: its behaviour comes with issue #17.
/*
 * PixLab effect screen: applies a chosen lab effect to the photo handed over in sourceBitmap and
 * saves the result.
 */
package jp.gartenia.android.photo_editor_pro.layout;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.ImageView;

import app.collage.PermissionRequestActivity;
import app.polish.ui.LayoutAdapter;

public class PixLabLayout extends PermissionRequestActivity {
    /** The photo handed over by the editor. */
    public static Bitmap sourceBitmap;

    public ImageView previewImage;
    public ImageView preview;
    public android.view.View frameView;
    public LayoutAdapter labConfig;
    public Bitmap resultBitmap;
    /** Set when a new effect waits to be applied by the next posted run. */
    public boolean updatePending;

    /** Applies the chosen lab effect to the photo into the preview. */
    public static void applyEffect(PixLabLayout layout) {
        layout.resultBitmap = sourceBitmap;
        if (layout.preview != null) {
            layout.preview.setImageBitmap(sourceBitmap);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        preview = new ImageView(this);
        previewImage = preview;
        setContentView(preview);
        applyEffect(this);
    }
}
