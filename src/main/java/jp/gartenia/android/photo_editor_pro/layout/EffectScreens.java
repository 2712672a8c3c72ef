/*
 * What the effect screens (neon, wings, drip, art, motion, pixlab) share: the style names listed
 * from an asset folder, the start of the subject cut-out, the capture of the composed preview at
 * the photo's size, and the hand-back of the result to the editor (BitmapHolder, MESSAGE=done).
 */
package jp.gartenia.android.photo_editor_pro.layout;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;
import android.widget.ProgressBar;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

import app.photo.task.BitmapCallback;
import app.photo.task.CropSegmentTask;
import jp.gartenia.android.photo_editor_pro.activities.PolishEditorActivity;
import jp.gartenia.android.photo_editor_pro.eraser.StickerEraseActivity;
import util.BitmapHolder;
import util.MirrorOptions;

public final class EffectScreens {
    private EffectScreens() {
    }

    /**
     * "none" first, then the sorted names of the folder's files that start with prefix, without
     * their suffix; names ending in skipEnd (e.g. "_back") are left out.
     */
    public static ArrayList names(Context context, String folder, String prefix, String skipEnd) {
        ArrayList names = new ArrayList();
        names.add("none");
        try {
            String[] files = context.getAssets().list(folder);
            Arrays.sort(files);
            for (String file : files) {
                String name = file.endsWith(".webp") ? file.substring(0, file.length() - 5) : file;
                if (!name.equals("none") && name.startsWith(prefix) && (skipEnd == null || !name.endsWith(skipEnd))) {
                    names.add(name);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return names;
    }

    /** Saves the photo for the cut-out task and starts it; the progress bar shows while it runs. */
    public static void cutOut(Activity activity, Bitmap photo, BitmapCallback callback, ProgressBar bar) {
        MirrorOptions.saveOriginalBitmap(activity, photo);
        new CropSegmentTask(callback, activity, bar).execute(new Void[0]);
    }

    /**
     * Draws the composed preview (frame and its layers) and cuts out the photo's area (fitted
     * into the frame), at the photo's size.
     */
    public static Bitmap capture(View frame, Bitmap photo) {
        int pw = photo.getWidth();
        int ph = photo.getHeight();
        int fw = frame.getWidth();
        int fh = frame.getHeight();
        if (fw <= 0 || fh <= 0) {
            fw = pw;
            fh = ph;
            frame.measure(View.MeasureSpec.makeMeasureSpec(fw, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(fh, View.MeasureSpec.EXACTLY));
            frame.layout(0, 0, fw, fh);
        }
        Bitmap layer = Bitmap.createBitmap(fw, fh, Bitmap.Config.ARGB_8888);
        frame.draw(new Canvas(layer));
        float scale = Math.min(fw / (float) pw, fh / (float) ph);
        float left = (fw - pw * scale) / 2f;
        float top = (fh - ph * scale) / 2f;
        Rect src = new Rect(Math.round(left), Math.round(top), Math.round(left + pw * scale), Math.round(top + ph * scale));
        Bitmap result = Bitmap.createBitmap(pw, ph, Bitmap.Config.ARGB_8888);
        new Canvas(result).drawBitmap(layer, src, new RectF(0, 0, pw, ph), null);
        layer.recycle();
        return result;
    }

    /**
     * The cut-out eraser (request 1024) recycles the bitmap its erase listener hands it in
     * StickerEraseActivity.previewBitmap when it closes: it gets a copy, the screen keeps its own.
     */
    public static void handCopyToEraser(int requestCode) {
        if (requestCode == 1024 && StickerEraseActivity.previewBitmap != null) {
            StickerEraseActivity.previewBitmap = StickerEraseActivity.previewBitmap.copy(Bitmap.Config.ARGB_8888, false);
        }
    }

    /** Leaves the result for the editor (request 900 reads MESSAGE=done) and closes the screen. */
    public static void finishWithResult(Activity activity, Bitmap result) {
        BitmapHolder.bitmap = result;
        Intent intent = new Intent(activity, PolishEditorActivity.class);
        intent.putExtra("MESSAGE", "done");
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }
}
