// Skeleton: its behaviour comes with issue #17.
/*
 * Neon effect screen: cuts the subject out of the photo handed over in sourceBitmap and draws a
 * chosen neon line, shape or frame around it (three tabs of items), lets the user refine the
 * cut-out in the eraser (which hands it back in pendingBitmap) and saves the result.
 */
package jp.gartenia.android.photo_editor_pro.layout;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import app.collage.PermissionRequestActivity;
import app.polish.ui.LayoutAdapter;

public class NeonLayout extends PermissionRequestActivity {
    /** The photo handed over by the editor. */
    public static Bitmap sourceBitmap;
    /** The cut-out handed back by the eraser screen. */
    public static Bitmap pendingBitmap;
    /** The neon image drawn over the photo. */
    public static ImageView previewImage;

    public Bitmap originalBitmap;
    public Bitmap maskedBitmap;
    public Bitmap previewBitmap;
    public Bitmap resultBitmap;
    public ImageView undoImage;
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

    /** Draws the chosen neon item around the cut-out into the preview. */
    public static void applyStyle(NeonLayout layout) {
        if (layout.resultBitmap != null && previewImage != null) {
            previewImage.setImageBitmap(layout.resultBitmap);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        originalBitmap = sourceBitmap;
        previewBitmap = sourceBitmap;
        resultBitmap = sourceBitmap;
        previewImage = new ImageView(this);
        setContentView(previewImage);
        applyStyle(this);
    }
}
