/*
 * Runs one of several unrelated app jobs through a single Runnable, picking the job by the integer
 * kind and casting the stored target to the type that job expects. The jobs: loading the sister
 * apps (8), scrolling the grid picker's strip to its end (9), the sticker eraser's start (15), the
 * art and drip screens' palette check and style assets (24, 28), their delayed
 * style refreshes (25, 27, and the neon screen's by default), and the blur screen's bitmaps (26).
 * The library jobs that the build tool merged into this class are in left-out/. Each case reads
 * and writes state only on its target, and the runnable holds no mutable state of its own. If
 * kind and target do not match, run() fails with ClassCastException.
 */
package app.dispatch;


import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.util.Log;
import android.widget.Toast;

import androidx.palette.graphics.Palette;

import java.io.IOException;
import java.util.ArrayList;

import app.asset.AssetCatalog;
import app.concurrent.GlQueueRunnable;
import erasetasks.DismissHandler;
import handlers.SaveImageTask;
import app.editor.listeners.ArtDelayedRunnable;
import app.editor.listeners.DripDelayedRunnable;
import app.editor.listeners.NeonPostRunnable;

import util.BitmapUtils;

import jp.gartenia.android.photo_editor_pro.R;
import jp.gartenia.android.photo_editor_pro.SisterAppsActivity;
import jp.gartenia.android.photo_editor_pro.activities.GridPickerActivity;
import jp.gartenia.android.photo_editor_pro.eraser.StickerEraseActivity;
import jp.gartenia.android.photo_editor_pro.layout.ArtLayout;
import jp.gartenia.android.photo_editor_pro.layout.BlurLayout;
import jp.gartenia.android.photo_editor_pro.layout.DripLayout;
import jp.gartenia.android.photo_editor_pro.layout.NeonLayout;
import jp.gartenia.android.photo_editor_pro.polish.PolishBlurView;

// Runs one of several small tasks; kind selects which one and target holds its subject.
public final class TaskRunnable implements Runnable {
    /**
     * Selects the branch in run(). The kinds listed above have their own cases, and any other
     * value falls into the default neon-layout branch.
     */
    public final int kind;
    /**
     * Subject of the job, cast in run() to the type the chosen kind expects. A mismatched pair is
     * only detected when run() executes, not at construction.
     */
    public final Object target;

    /**
     * General constructor. Nothing checks that the target's type suits the kind.
     */
    public TaskRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 8: {
                SisterAppsActivity sisterAppsActivity = (SisterAppsActivity) this.target;
                // A task that runs after the activity started finishing or was destroyed loads
                // nothing and leaves its views untouched.
                if (!sisterAppsActivity.isFinishing() && !sisterAppsActivity.isDestroyed()) {
                    ArrayList apps = app.feedback.AppUtils.loadSisterApps(sisterAppsActivity);
                    int pageIndex = SisterAppsActivity.DEFAULT_CODE;
                    sisterAppsActivity.populateList(apps);
                }
                return;
            }
            case 9: {
                ((GridPickerActivity) ((GlQueueRunnable) this.target).payload).scrollView.fullScroll(66);
                return;
            }
            case 15: {
                StickerEraseActivity stickerEraseActivity = (StickerEraseActivity) this.target;
                // The flag chooses which background pattern, eraser_08 when it is set or
                // eraser_07 (pattern 1) otherwise, is decoded to the canvas area and shown; the
                // same pattern then becomes the eraser's pattern shader.
                if (stickerEraseActivity.useAlternateImage) {
                    stickerEraseActivity.patternImage.setImageBitmap(BitmapUtils.decodeSampledBitmap(stickerEraseActivity, R.drawable.eraser_08, stickerEraseActivity.screenWidth, stickerEraseActivity.availableHeight));
                    BitmapUtils.setPatternShader(stickerEraseActivity, R.drawable.eraser_08);
                    Bitmap resultBitmap = StickerEraseActivity.resultBitmap;
                } else {
                    stickerEraseActivity.patternImage.setImageBitmap(BitmapUtils.decodeSampledBitmap(stickerEraseActivity, R.drawable.eraser_07, stickerEraseActivity.screenWidth, stickerEraseActivity.availableHeight));
                    BitmapUtils.setPatternShader(stickerEraseActivity, R.drawable.eraser_07);
                    Bitmap resultBitmap = StickerEraseActivity.resultBitmap;
                }
                // Editing is switched off before saving starts.
                stickerEraseActivity.isPrepared = false;
                String string = stickerEraseActivity.getResources().getString(R.string.saving_label);
                // A non-cancelable, indeterminate progress dialog blocks the user while EraseTask
                // kind 2 runs on a new thread. The dismiss listener is then attached to that
                // dialog.
                ProgressDialog show = ProgressDialog.show(stickerEraseActivity, "", string, true);
                show.setCancelable(false);
                new Thread(new SaveImageTask(stickerEraseActivity, show, 2)).start();
                show.setOnDismissListener(new DismissHandler(0, stickerEraseActivity));
                return;
            }
            case 24: {
                TaskDispatcher task = (TaskDispatcher) this.target;
                Bitmap bitmap = ((ArtLayout) task.target).sourceBitmap;
                Palette.Swatch swatch = new Palette.Builder(bitmap).generate().getDominantSwatch();
                ArtLayout artLayout = (ArtLayout) task.target;
                // A missing palette swatch only shows a toast. The preview is still set.
                if (swatch == null) {
                    Toast.makeText(artLayout, artLayout.getString(R.string.core_no_color_palette), 0).show();
                }
                artLayout.previewView.setImageBitmap(artLayout.sourceBitmap);
                AssetCatalog.loadAssetBitmap(artLayout, "art/front/" + ((String) ((ArrayList) artLayout.artAdapter.items).get(0)) + "_front.webp");
                // The back asset path comes from the first style name. A first style of "x" gives
                // art/back/x_back.webp. It is stored as backBitmap unless that first style is
                // "none".
                Bitmap backBitmap = AssetCatalog.loadAssetBitmap(artLayout, "art/back/" + ((String) ((ArrayList) artLayout.artAdapter.items).get(0)) + "_back.webp");
                if (!"none".equals(((ArrayList) artLayout.artAdapter.items).get(0))) {
                    artLayout.backBitmap = backBitmap;
                }
                return;
            }
            case 25: {
                ArtLayout artLayout = ((ArtDelayedRunnable) this.target).layout;
                // The flag is cleared before applyStyle, so each set flag produces exactly one
                // style application.
                if (artLayout.pendingUpdate) {
                    artLayout.pendingUpdate = false;
                    ArtLayout.applyStyle(artLayout);
                }
                return;
            }
            case 26: {
                BlurLayout blurLayout = (BlurLayout) this.target;
                try {
                    if (false) {
                        throw (IOException) null;
                    }
                    // The base bitmap is sized to the container's measured width and height.
                    Bitmap createBlurredBitmap = BitmapUtils.resizeBitmap(blurLayout.sourceBitmap, blurLayout.rootLayout.getMeasuredWidth(), blurLayout.rootLayout.getMeasuredHeight());
                    // Both bitmaps go into static BlurLayout fields, so every BlurLayout instance
                    // shares them.
                    BlurLayout.baseBitmap = createBlurredBitmap;
                    BlurLayout.blurredBitmap = BlurLayout.blurBitmap(blurLayout.getApplicationContext(), createBlurredBitmap, BlurLayout.blurView.radius);
                    BlurLayout.blurView.reset();
                    PolishBlurView polishBlurView = BlurLayout.blurView;
                    // The view's scale is reset to 1 and reapplied before bounds are updated and
                    // the view redraws.
                    polishBlurView.scale = 1.0f;
                    polishBlurView.applyRadius();
                    BlurLayout.blurView.updateBounds();
                    BlurLayout.blurView.redraw();
                } catch (IOException e) {
                    // An IOException is only printed, and the blur view is left as it was.
                    e.printStackTrace();
                }
                return;
            }
            case 27: {
                DripLayout dripLayout = ((DripDelayedRunnable) this.target).layout;
                // Clearing the flag first means one applyStyle call for each pending update.
                if (dripLayout.pendingUpdate) {
                    dripLayout.pendingUpdate = false;
                    DripLayout.applyStyle(dripLayout);
                }
                return;
            }
            case 28: {
                TaskDispatcher task = (TaskDispatcher) this.target;
                Bitmap bitmap = ((DripLayout) task.target).sourceBitmap;
                Palette.Swatch swatch = new Palette.Builder(bitmap).generate().getDominantSwatch();
                DripLayout dripLayout = (DripLayout) task.target;
                if (swatch == null) {
                    Toast.makeText(dripLayout, dripLayout.getString(R.string.core_no_color_palette), 0).show();
                }
                dripLayout.previewView.setImageBitmap(dripLayout.sourceBitmap);
                // The drip style asset path is built from the first style name, as
                // drip/style/<name>.webp; it is shown as the style unless that name is "none".
                Bitmap styleBitmap = AssetCatalog.loadAssetBitmap(dripLayout, "drip/style/" + ((String) dripLayout.styleData.items.get(0)) + ".webp");
                if (!"none".equals(dripLayout.styleData.items.get(0))) {
                    dripLayout.preview.setImageBitmap(styleBitmap);
                }
                return;
            }
            default: {
                NeonLayout neonLayout = ((NeonPostRunnable) this.target).layout;
                // This branch also requires a source bitmap. Without one, pendingUpdate stays set,
                // so a later run can still apply the style.
                if (neonLayout.pendingUpdate && neonLayout.sourceBitmap != null) {
                    neonLayout.pendingUpdate = false;
                    NeonLayout.applyStyle(neonLayout);
                }
                return;
            }
        }
    }
}
