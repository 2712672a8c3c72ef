// Skeleton: its behaviour comes with issue #17.
/*
 * Drip effect screen: cuts the subject out of the photo handed over in sourceBitmap, runs a chosen
 * drip style over it on a chosen background, lets the user refine the cut-out in the eraser (which
 * hands it back in pendingBitmap) and saves the result.
 */
package jp.gartenia.android.photo_editor_pro.layout;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import app.collage.PermissionRequestActivity;
import app.polish.ui.DripAdapter;

public class DripLayout extends PermissionRequestActivity {
    /** The photo handed over by the editor. */
    public static Bitmap sourceBitmap;
    /** The cut-out handed back by the eraser screen. */
    public static Bitmap pendingBitmap;

    public View anchorView;
    public Bitmap currentBitmap;
    public View editPanel;
    public View viewPanel;
    public ImageView previewView;
    public ImageView preview;
    public ImageView backgroundPreview;
    public DripAdapter styleData;
    public DripAdapter backgroundData;
    /** Seconds counted by the fake progress of the segmentation. */
    public int tickCount;
    /** Set when a new style waits to be applied by the next posted run. */
    public boolean pendingUpdate;

    /** Draws the chosen drip style over the cut-out into the preview. */
    public static void applyStyle(DripLayout layout) {
        if (layout.currentBitmap != null && layout.preview != null) {
            layout.preview.setImageBitmap(layout.currentBitmap);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        currentBitmap = sourceBitmap;
        preview = new ImageView(this);
        previewView = preview;
        anchorView = preview;
        setContentView(preview);
        applyStyle(this);
    }
}
