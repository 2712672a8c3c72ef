/*
 * The "save" step of the editor's dialogs, one AsyncTask class whose kind says which dialog it
 * serves: 0 Colored (PolishColorDialog), 1 Crop (CropDialog), 2 Frame (BackgroundEffectFragment),
 * 4 Mirror (MirrorEditorFragment), 5 Mosaic (PolishEditorFragment), 6 Ratio (EditDialogFragment).
 * Before the work the dialog's loading overlay is shown (it also blocks touches); the result is
 * handed to the dialog's listener through BitmapCallback.onBitmapReady (the crop result goes to
 * the screen that opened the crop dialog) and the dialog is closed.
 * Kinds 0 and 5 lay the dialog's paint view (drawn at view size) over the dialog's background
 * bitmap at the photo's size; kinds 2, 4 and 6 receive a capture of the composed frame and keep
 * a copy of it; kind 1 asks the crop view for the cropped bitmap.
 * Kind 8 serves the blur screen (BlurLayout): after the user confirms a new blur radius, the
 * photo is blurred again with it and the blur view starts over (the drawing so far is dropped).
 * Kinds 7 and 9 to 12 save the art, drip, neon, pixlab and wing screens: the composed preview is
 * captured at the photo's size and handed back to the editor (BitmapHolder, MESSAGE=done).
 */
package app.editor.dialog;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.os.AsyncTask;
import android.view.View;

import app.sticker.StickerUtils;

import jp.gartenia.android.photo_editor_pro.layout.ArtLayout;
import jp.gartenia.android.photo_editor_pro.layout.BlurLayout;
import jp.gartenia.android.photo_editor_pro.layout.DripLayout;
import jp.gartenia.android.photo_editor_pro.layout.EffectScreens;
import jp.gartenia.android.photo_editor_pro.layout.NeonLayout;
import jp.gartenia.android.photo_editor_pro.layout.PixLabLayout;
import jp.gartenia.android.photo_editor_pro.layout.WingLayout;

public final class BackgroundTask extends AsyncTask<Object, Void, Bitmap> {
    public final int kind;
    public final Object target;
    /** Kinds 7, 9 to 12: the effect screen's preview, captured on the UI thread before the work. */
    private Bitmap captured;

    public BackgroundTask(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Draws paintView (at its own size) stretched over background, both at the background's
     * size. The paint view shows the photo with the user's strokes, so the background shows
     * through where the strokes have cleared it.
     */
    public static Bitmap compose(Bitmap background, View paintView) {
        int w = paintView.getWidth();
        int h = paintView.getHeight();
        Bitmap layer = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        paintView.draw(new Canvas(layer));
        Bitmap result = Bitmap.createBitmap(background.getWidth(), background.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        RectF bounds = new RectF(0, 0, background.getWidth(), background.getHeight());
        canvas.drawBitmap(background, null, bounds, null);
        canvas.drawBitmap(layer, null, bounds, null);
        layer.recycle();
        return result;
    }

    /** Keeps a copy of a captured frame and frees the capture. */
    public static Bitmap keepCopy(Object[] params) {
        Bitmap capture = (Bitmap) params[0];
        Bitmap copy = StickerUtils.passThrough(capture);
        capture.recycle();
        params[0] = null;
        return copy;
    }

    @Override
    protected void onPreExecute() {
        switch (this.kind) {
            case 7:
                this.captured = EffectScreens.capture(((ArtLayout) this.target).anchorView, ((ArtLayout) this.target).originalBitmap);
                break;
            case 9:
                this.captured = EffectScreens.capture(((DripLayout) this.target).anchorView, DripLayout.sourceBitmap);
                break;
            case 10:
                this.captured = EffectScreens.capture(((NeonLayout) this.target).frameView, ((NeonLayout) this.target).originalBitmap);
                break;
            case 11:
                this.captured = EffectScreens.capture(((PixLabLayout) this.target).frameView, PixLabLayout.sourceBitmap);
                break;
            case 12:
                this.captured = EffectScreens.capture(((WingLayout) this.target).frameView, ((WingLayout) this.target).originalBitmap);
                break;
            default:
                break;
        }
        setLoading(true);
    }

    @Override
    protected Bitmap doInBackground(Object... params) {
        switch (this.kind) {
            case 0: {
                PolishColorDialog dialog = (PolishColorDialog) this.target;
                return compose(dialog.bitmap, dialog.coloredView);
            }
            case 1:
                return ((CropDialog) this.target).cropView.getCroppedBitmap();
            case 5: {
                PolishEditorFragment fragment = (PolishEditorFragment) this.target;
                return compose(fragment.resultBitmap, fragment.polishView);
            }
            case 2:
            case 4:
            case 6:
                return keepCopy(params);
            case 8:
                BlurLayout.blurredBitmap = BlurLayout.blurBitmap((BlurLayout) this.target, BlurLayout.sourceBitmap,
                        BlurLayout.blurView.radius);
                return BlurLayout.blurredBitmap;
            case 7:
            case 9:
            case 10:
            case 11:
            case 12:
                return this.captured;
            default:
                return null;
        }
    }

    @Override
    protected void onPostExecute(Bitmap bitmap) {
        setLoading(false);
        switch (this.kind) {
            case 0: {
                PolishColorDialog dialog = (PolishColorDialog) this.target;
                dialog.owner.onBitmapReady(bitmap);
                dialog.dismiss();
                break;
            }
            case 1: {
                CropDialog dialog = (CropDialog) this.target;
                ((BitmapCallback) dialog.ratioAdapterHolder).onBitmapReady(bitmap);
                dialog.dismiss();
                break;
            }
            case 2: {
                BackgroundEffectFragment fragment = (BackgroundEffectFragment) this.target;
                fragment.effectListener.onBitmapReady(bitmap);
                fragment.dismiss();
                break;
            }
            case 4: {
                MirrorEditorFragment fragment = (MirrorEditorFragment) this.target;
                fragment.mirrorOptions.onBitmapReady(bitmap);
                fragment.dismiss();
                break;
            }
            case 5: {
                PolishEditorFragment fragment = (PolishEditorFragment) this.target;
                fragment.pickerCallback.onBitmapReady(bitmap);
                fragment.dismiss();
                break;
            }
            case 6: {
                EditDialogFragment fragment = (EditDialogFragment) this.target;
                fragment.thumbAdapter.onBitmapReady(bitmap);
                fragment.dismiss();
                break;
            }
            case 8:
                BlurLayout.blurView.init();
                break;
            case 7:
            case 9:
            case 10:
            case 11:
            case 12:
                EffectScreens.finishWithResult((android.app.Activity) this.target, bitmap);
                break;
            default:
                break;
        }
    }

    /** Shows or hides the loading overlay of the dialog this task serves. */
    public final void setLoading(boolean visible) {
        switch (this.kind) {
            case 0:
                ((PolishColorDialog) this.target).setOverlayVisible(visible);
                break;
            case 1:
                ((CropDialog) this.target).setOverlayVisible(visible);
                break;
            case 2:
                ((BackgroundEffectFragment) this.target).showLoading(visible);
                break;
            case 4:
                ((MirrorEditorFragment) this.target).setProgressVisible(visible);
                break;
            case 5:
                ((PolishEditorFragment) this.target).setProgressVisible(visible);
                break;
            case 6:
                ((EditDialogFragment) this.target).setOverlayVisible(visible);
                break;
            case 8: {
                BlurLayout layout = (BlurLayout) this.target;
                if (visible) {
                    layout.progressDialog.setMessage("Please wait...");
                    layout.progressDialog.show();
                } else {
                    layout.progressDialog.dismiss();
                }
                break;
            }
            default:
                break;
        }
    }
}
