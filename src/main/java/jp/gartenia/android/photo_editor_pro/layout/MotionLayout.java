/*
 * Motion effect screen: cuts the subject out of the photo handed over in sourceBitmap and draws a
 * motion trail of it behind it, at an angle, a level (number of copies) and an alpha set by three
 * sliders; the cut-out can be refined in the eraser (which hands it back in pendingBitmap).
 * The cut-out comes from SegmentTask, which sets croppedBitmap and hasCrop and redraws.
 */
package jp.gartenia.android.photo_editor_pro.layout;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import app.collage.PermissionRequestActivity;
import app.editor.listeners.MotionBackClickListener;
import app.editor.listeners.MotionDoneClickListener;
import app.editor.listeners.MotionEraseClickListener;
import app.editor.listeners.MotionSeekBarListener;
import app.feedback.LayoutInsetsListener;
import app.photo.task.SegmentTask;
import jp.gartenia.android.photo_editor_pro.R;
import util.MirrorOptions;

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
    /** The cut-out the trail is made of; the eraser works on it. */
    public Bitmap cutoutBitmap;
    /** The cut-out as the segmentation (or the eraser) gave it. */
    public Bitmap croppedBitmap;
    /** The photo with the trail and the subject drawn over it; what save hands back. */
    public Bitmap outputBitmap;
    public boolean hasCrop;
    /** Position of the photo inside the padded mask of the segmentation. */
    public float offsetX;
    public float offsetY;
    public ImageView imageView;
    public ProgressBar progressBar;

    /**
     * Redraws the photo with motionLevel copies of the cut-out, each one step further along the
     * angle at motionAlpha, and the cut-out itself over them, all moved by the given offset.
     * Before the cut-out is ready the photo is shown as it is.
     */
    public void updateMotion(float dx, float dy) {
        if (sourceBitmap == null) {
            return;
        }
        if (!hasCrop || croppedBitmap == null) {
            outputBitmap = sourceBitmap;
            imageView.setImageBitmap(outputBitmap);
            return;
        }
        cutoutBitmap = croppedBitmap;
        Bitmap out = sourceBitmap.copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(out);
        float step = Math.max(1f, Math.max(out.getWidth(), out.getHeight()) / 50f);
        Paint trail = new Paint(Paint.FILTER_BITMAP_FLAG);
        trail.setAlpha(motionAlpha);
        for (int i = motionLevel; i >= 1; i--) {
            float x = dx + (float) (Math.cos(angle) * step * i);
            float y = dy + (float) (Math.sin(angle) * step * i);
            canvas.drawBitmap(cutoutBitmap, x, y, trail);
        }
        canvas.drawBitmap(cutoutBitmap, dx, dy, null);
        outputBitmap = out;
        imageView.setImageBitmap(outputBitmap);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_motion);
        imageView = (ImageView) findViewById(R.id.motion_image);
        progressBar = (ProgressBar) findViewById(R.id.motion_progress);
        angleText = (TextView) findViewById(R.id.motion_angle_text);
        motionLevelText = (TextView) findViewById(R.id.motion_level_text);
        motionAlphaText = (TextView) findViewById(R.id.motion_alpha_text);
        bar(R.id.motion_angle_bar, 0, 0);
        bar(R.id.motion_level_bar, 1, 5);
        bar(R.id.motion_alpha_bar, 2, 50);
        updateMotion(0.0f, 0.0f);

        findViewById(R.id.motion_back_button).setOnClickListener(new MotionBackClickListener(this));
        findViewById(R.id.motion_erase_button).setOnClickListener(new MotionEraseClickListener(this));
        findViewById(R.id.motion_save_button).setOnClickListener(new MotionDoneClickListener(this));

        MirrorOptions.saveOriginalBitmap(this, sourceBitmap);
        SegmentTask task = new SegmentTask();
        task.mContext = this;
        task.progressBar = progressBar;
        task.host = new LayoutInsetsListener(2, this);
        task.execute(new Void[0]);
    }

    private void bar(int id, int mode, int progress) {
        SeekBar bar = (SeekBar) findViewById(id);
        MotionSeekBarListener listener = new MotionSeekBarListener(this, mode);
        bar.setOnSeekBarChangeListener(listener);
        bar.setProgress(progress);
        listener.onProgressChanged(bar, progress, false);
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
            croppedBitmap = pendingBitmap;
            pendingBitmap = null;
            hasCrop = true;
            updateMotion(0.0f, 0.0f);
        }
    }
}
