// Skeleton: its behaviour comes with issue #17.
/*
 * Wings effect screen: cuts the subject out of the photo handed over in sourceBitmap and puts a
 * chosen pair of wings behind it, lets the user refine the cut-out in the eraser (which hands it
 * back in pendingBitmap) and saves the result.
 */
package jp.gartenia.android.photo_editor_pro.layout;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.ImageView;

import app.collage.PermissionRequestActivity;
import app.polish.ui.LayoutAdapter;

public class WingLayout extends PermissionRequestActivity {
    /** The photo handed over by the editor. */
    public static Bitmap sourceBitmap;
    /** The cut-out handed back by the eraser screen. */
    public static Bitmap pendingBitmap;

    public ImageView imageView;
    public ImageView wingView;
    public android.view.View frameView;
    public Bitmap currentBitmap;
    public Bitmap originalBitmap;
    public Bitmap maskedBitmap;
    /** The wing image chosen, or null before one is loaded. */
    public Bitmap wingSource;
    public LayoutAdapter wingAdapter;
    /** Seconds counted by the fake progress of the segmentation. */
    public int tickCount;
    /** Set when a new wing waits to be applied by the next posted run. */
    public boolean updatePending;

    /** Draws the chosen wings behind the cut-out into the preview. */
    public static void applyEffect(WingLayout layout) {
        if (layout.currentBitmap != null && layout.imageView != null) {
            layout.imageView.setImageBitmap(layout.currentBitmap);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        originalBitmap = sourceBitmap;
        currentBitmap = sourceBitmap;
        imageView = new ImageView(this);
        wingView = imageView;
        setContentView(imageView);
        applyEffect(this);
    }
}
