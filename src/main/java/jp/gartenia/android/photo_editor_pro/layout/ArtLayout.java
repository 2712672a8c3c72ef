// Skeleton: its behaviour comes with issue #17.
/*
 * Art effect screen: cuts the subject out of the photo handed over in sourceBitmap, lays a chosen
 * art style (a back image behind the subject, a front image over it) around it, lets the user
 * refine the cut-out in the eraser (which hands it back in pendingBitmap) and saves the result.
 */
package jp.gartenia.android.photo_editor_pro.layout;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import app.collage.PermissionRequestActivity;
import app.polish.ui.LayoutAdapter;

public class ArtLayout extends PermissionRequestActivity {
    /** The photo handed over by the editor. */
    public static Bitmap sourceBitmap;
    /** The cut-out handed back by the eraser screen. */
    public static Bitmap pendingBitmap;

    public View anchorView;
    public Bitmap currentBitmap;
    public Bitmap originalBitmap;
    public Bitmap maskedBitmap;
    public Bitmap backBitmap;
    public View primaryPanel;
    public View secondaryPanel;
    public ImageView toggleOne;
    public ImageView toggleTwo;
    public ImageView previewView;
    public ImageView previewImage;
    public ImageView backView;
    public ImageView frontView;
    public LayoutAdapter artAdapter;
    /** Seconds counted by the fake progress of the segmentation. */
    public int tickCount;
    public int selectedIndex;
    /** Set when a new style waits to be applied by the next posted run. */
    public boolean pendingUpdate;

    /** Draws the chosen style around the cut-out into the preview. */
    public static void applyStyle(ArtLayout layout) {
        if (layout.currentBitmap != null && layout.previewImage != null) {
            layout.previewImage.setImageBitmap(layout.currentBitmap);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        originalBitmap = sourceBitmap;
        currentBitmap = sourceBitmap;
        previewImage = new ImageView(this);
        previewView = previewImage;
        anchorView = previewImage;
        setContentView(previewImage);
        applyStyle(this);
    }
}
