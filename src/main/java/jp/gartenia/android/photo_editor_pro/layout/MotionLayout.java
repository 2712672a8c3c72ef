// Skeleton: its behaviour comes with issue #17.
/*
 * Motion effect screen: cuts the subject out of the photo handed over in sourceBitmap and draws a
 * motion trail of it behind it, at an angle, a level (number of copies) and an alpha set by three
 * sliders; the cut-out can be refined in the eraser (which hands it back in pendingBitmap).
 */
package jp.gartenia.android.photo_editor_pro.layout;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import app.collage.PermissionRequestActivity;

public class MotionLayout extends PermissionRequestActivity {
    /** The photo handed over by the editor. */
    public static Bitmap sourceBitmap;
    /** The cut-out handed back by the eraser screen. */
    public static Bitmap pendingBitmap;

    /** Direction of the trail, in radians. */
    public double angle;
    /** Number of trail copies, 0 or more. */
    public int motionLevel;
    /** Alpha of the trail, 0 to 255. */
    public int motionAlpha;
    public TextView angleText;
    public TextView motionLevelText;
    public TextView motionAlphaText;
    public Bitmap cutoutBitmap;
    public Bitmap croppedBitmap;
    public Bitmap outputBitmap;
    public boolean hasCrop;
    public float offsetX;
    public float offsetY;
    public ImageView imageView;

    /** Redraws the trail with the current angle, level and alpha, moved by the given offset. */
    public void updateMotion(float dx, float dy) {
        if (sourceBitmap != null) {
            outputBitmap = sourceBitmap;
            if (imageView != null) {
                imageView.setImageBitmap(outputBitmap);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        cutoutBitmap = sourceBitmap;
        imageView = new ImageView(this);
        angleText = new TextView(this);
        motionLevelText = new TextView(this);
        motionAlphaText = new TextView(this);
        setContentView(imageView);
        updateMotion(0.0f, 0.0f);
    }
}
