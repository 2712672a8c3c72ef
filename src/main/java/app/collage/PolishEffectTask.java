/*
 * Builds an effect preview in three stages: on the UI thread it turns on the editor's loading
 * state, on a worker thread it takes the editor's current bitmap and makes one effect copy chosen
 * by mode, and back on the UI thread it hides the controls, passes both bitmaps to a new fragment
 * for that mode and turns loading off. The list returned by doInBackground is the only data passed
 * between the stages. The original is at index 0 and the effect copy at index 1.
 */
package app.collage;

import app.editor.dialog.BlurSquareBgFragment;
import app.editor.dialog.SaturationSquareBackgroundFragment;
import app.editor.dialog.SaturationSquareFragment;
import app.editor.dialog.SketchSquareBackgroundFragment;
import app.editor.dialog.SketchSquareFragment;
import app.sticker.StickerUtils;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import jp.gartenia.android.photo_editor_pro.activities.PolishEditorActivity;

/**
 * Builds the current bitmap and its effect version in the background, then opens
 * the square fragment that matches the mode.
 */
public final class PolishEffectTask extends AsyncTask<Void, Void, List<Bitmap>> {
    /**
     * Activity whose polishView supplies the source bitmap and which becomes the listener of the
     * fragment that is created.
     */
    public final PolishEditorActivity editor;
    /**
     * Set to true by the only constructor, so every mode builds the effect bitmap and creates a
     * fragment; if it were false, the list would hold only the original and onPostExecute would
     * never call get(1).
     */
    public final boolean includeEffect;
    /**
     * Selects the effect and the fragment: 0 is blur background, 1 is sketch background, 2 is
     * sketch, 3 is saturation, and any other value is saturation background.
     */
    public final int mode;

    public PolishEffectTask(PolishEditorActivity activity, int i) {
        this.mode = i;
        this.editor = activity;
        this.includeEffect = true;
    }

    @Override
    public final void onPreExecute() {
        // Every branch does the same thing, so loading is on before the background work starts,
        // whatever the mode.
        switch (mode) {
            case 0:
                editor.showLoading(true);
                break;
            case 1:
                editor.showLoading(true);
                break;
            case 2:
                editor.showLoading(true);
                break;
            case 3:
                editor.showLoading(true);
                break;
            default:
                editor.showLoading(true);
                break;
        }
    }

    @Override
    public final List<Bitmap> doInBackground(Void... parms) {
        // Each branch reads the current bitmap once and derives the effect from that same object,
        // so the original and the effect always come from the same image.
        switch (mode) {
            case 0:
                Bitmap clone = this.editor.polishView.getCurrentBitmap();
                List arrayList = new ArrayList();
                arrayList.add(clone);
                if (includeEffect) {
                    // Mode 0 is the only one that blurs, always with the fixed argument 2.5f.
                    arrayList.add(StickerUtils.applyBlurLerp(clone, 2.5f));
                }
                return arrayList;
            case 1:
                Bitmap clone2 = this.editor.polishView.getCurrentBitmap();
                List arrayList2 = new ArrayList();
                arrayList2.add(clone2);
                if (includeEffect) {
                    // Modes 1 and 2 produce the same sketch bitmap and differ only in which
                    // fragment onPostExecute creates.
                    arrayList2.add(StickerUtils.applySketch(clone2, 0.9f));
                }
                return arrayList2;
            case 2:
                Bitmap clone3 = this.editor.polishView.getCurrentBitmap();
                List arrayList3 = new ArrayList();
                arrayList3.add(clone3);
                if (includeEffect) {
                    arrayList3.add(StickerUtils.applySketch(clone3, 0.9f));
                }
                return arrayList3;
            case 3:
                Bitmap clone4 = this.editor.polishView.getCurrentBitmap();
                List arrayList4 = new ArrayList();
                arrayList4.add(clone4);
                if (includeEffect) {
                    // Mode 3 and the default branch both saturate, and again only the fragment
                    // differs.
                    arrayList4.add(StickerUtils.adjustSaturation(clone4));
                }
                return arrayList4;
            default:
                Bitmap clone5 = this.editor.polishView.getCurrentBitmap();
                List arrayList5 = new ArrayList();
                arrayList5.add(clone5);
                if (includeEffect) {
                    arrayList5.add(StickerUtils.adjustSaturation(clone5));
                }
                return arrayList5;
        }
    }

    @Override
    public final void onPostExecute(List<Bitmap> result) {
        // Each branch fills the same four fields on its fragment: the original, the effect, the
        // ready flag, and the editor as listener. It then shows the fragment in the fragment manager
        // and the fragment's class name as the tag.
        switch (mode) {
            case 0:
                List<Bitmap> result2 = result;
                if (includeEffect) {
                    // Controls are hidden before the fragment is handed off, and index 1 exists
                    // because the same includeEffect check added it in doInBackground.
                    editor.mainPanel.setVisibility(View.GONE);
                    Bitmap clone = (Bitmap) result2.get(0);
                    Bitmap clone2 = (Bitmap) result2.get(1);
                    BlurSquareBgFragment f = new BlurSquareBgFragment();
                    f.bitmap = clone;
                    f.effectBitmap = clone2;
                    f.bitmapsReady = true;
                    f.listener = editor;
                    f.show(editor.getSupportFragmentManager(), "BlurSquareBgFragment");
                }
                // Loading is cleared in every mode after the handoff, which pairs with the
                // setLoading(true) in onPreExecute.
                editor.showLoading(false);
                break;
            case 1:
                List<Bitmap> result3 = result;
                if (includeEffect) {
                    editor.mainPanel.setVisibility(View.GONE);
                    Bitmap clone3 = (Bitmap) result3.get(0);
                    Bitmap clone4 = (Bitmap) result3.get(1);
                    SketchSquareBackgroundFragment f2 = new SketchSquareBackgroundFragment();
                    f2.bitmap = clone3;
                    f2.effectBitmap = clone4;
                    f2.bitmapsReady = true;
                    f2.listener = editor;
                    f2.show(editor.getSupportFragmentManager(), "SketchSquareBackgroundFragment");
                }
                editor.showLoading(false);
                break;
            case 2:
                List<Bitmap> result4 = result;
                if (includeEffect) {
                    editor.mainPanel.setVisibility(View.GONE);
                    Bitmap clone5 = (Bitmap) result4.get(0);
                    Bitmap clone6 = (Bitmap) result4.get(1);
                    SketchSquareFragment f3 = new SketchSquareFragment();
                    f3.bitmap = clone5;
                    f3.effectBitmap = clone6;
                    f3.bitmapsReady = true;
                    f3.listener = editor;
                    f3.show(editor.getSupportFragmentManager(), "SketchSquareFragment");
                }
                editor.showLoading(false);
                break;
            case 3:
                List<Bitmap> result5 = result;
                if (includeEffect) {
                    editor.mainPanel.setVisibility(View.GONE);
                    Bitmap clone7 = (Bitmap) result5.get(0);
                    Bitmap clone8 = (Bitmap) result5.get(1);
                    SaturationSquareFragment f4 = new SaturationSquareFragment();
                    f4.bitmap = clone7;
                    f4.effectBitmap = clone8;
                    f4.bitmapsReady = true;
                    f4.listener = editor;
                    f4.show(editor.getSupportFragmentManager(), "SaturationSquareFragment");
                }
                editor.showLoading(false);
                break;
            default:
                List<Bitmap> result6 = result;
                if (includeEffect) {
                    editor.mainPanel.setVisibility(View.GONE);
                    Bitmap clone9 = (Bitmap) result6.get(0);
                    Bitmap clone10 = (Bitmap) result6.get(1);
                    SaturationSquareBackgroundFragment f5 = new SaturationSquareBackgroundFragment();
                    f5.bitmap = clone9;
                    f5.effectBitmap = clone10;
                    f5.bitmapsReady = true;
                    f5.listener = editor;
                    f5.show(editor.getSupportFragmentManager(), "SaturationSquareBackgroundFragment");
                }
                editor.showLoading(false);
                break;
        }
    }
}
