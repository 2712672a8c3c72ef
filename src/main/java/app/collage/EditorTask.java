/*
 * Runs one of a set of editor operations for the polish editor activity, picked by the integer
 * mode given at construction. onPreExecute shows the loading state on the UI thread.
 * doInBackground does the heavy part: saving, capturing the GL image, capping size, blurring, or
 * rendering 100×100 preview thumbnails. onPostExecute then uses that result to update the view,
 * open a dialog fragment or launch a layout screen. The three callbacks share only the activity
 * reference and the mode. The thumbnail modes also pass data through lists owned by the activity,
 * which onPostExecute fills from doInBackground's result and binds to adapters.
 */
package app.collage;

import androidx.exifinterface.media.ExifInterface;

import app.polish.ui.EffectAdapter;
import app.polish.ui.LayoutAdapter;

import android.content.Intent;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.opengl.GLSurfaceView;
import android.os.AsyncTask;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import filter.FilterEngine;

import gl.FilterView;

import app.asset.AssetCatalog;
import app.asset.EffectCommand;
import app.asset.FilterList;

import app.editor.dialog.BackgroundEffectFragment;
import app.editor.dialog.MirrorEditorFragment;
import app.editor.dialog.PolishColorDialog;
import app.editor.dialog.PolishEditorFragment;
import app.ratio.RatioFragment;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import jp.gartenia.android.photo_editor_pro.activities.PhotoShareActivity;
import jp.gartenia.android.photo_editor_pro.activities.PolishEditorActivity;
import jp.gartenia.android.photo_editor_pro.layout.ArtLayout;
import jp.gartenia.android.photo_editor_pro.layout.DripLayout;
import jp.gartenia.android.photo_editor_pro.layout.MotionLayout;
import jp.gartenia.android.photo_editor_pro.layout.NeonLayout;
import jp.gartenia.android.photo_editor_pro.layout.PixLabLayout;
import jp.gartenia.android.photo_editor_pro.layout.WingLayout;
import jp.gartenia.android.photo_editor_pro.polish.PolishView;

import org.wysaid.nativePort.CGEImageHandler;

import app.sticker.StickerUtils;
import utils.BitmapHelper;
import utils.LayoutBitmaps;
import util.DensityUtils;
import jp.gartenia.android.photo_editor_pro.R;

// The mode selects which editor operation this task runs.
public final class EditorTask extends AsyncTask {
    /**
     * Activity whose view, thumbnail lists and panels every mode reads or changes; it is used from
     * the worker thread in doInBackground and from the UI thread in the other two callbacks.
     */
    public final PolishEditorActivity editor;
    /**
     * Selects the branch in all three callbacks. Values 0 to 21 have their own cases; any other
     * value reaches the default paths, which return null and then open the WingLayout screen.
     */
    public final int mode;

    /**
     * Only stores references; no work starts until execute is called with the parameter type the
     * chosen mode casts to.
     */
    public EditorTask(PolishEditorActivity activity, int i) {
        this.mode = i;
        this.editor = activity;
    }

    /**
     * Each case casts the parameter array to the type that mode expects: a Bitmap array for mode
     * 11, a String array for mode 12, and a Void array for the rest.
     */
    @Override
    public final Object doInBackground(Object[] objArr) {
        switch(this.mode) {
            case 0:
                Void[] voidArr = (Void[]) objArr;
                try {
                    // The file name is the current time as yyyyMMdd_HHmmss, formatted with a fixed
                    // English locale rather than the device one. The returned File's absolute path
                    // is what onPostExecute hands to the share screen.
                    return BitmapHelper.saveBitmap(this.editor, this.editor.polishView.getCurrentBitmap(), new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.ENGLISH).format(new Date())).getAbsolutePath();
                } catch (IOException e) {
                    e.printStackTrace();
                    // A null path makes onPostExecute show the error toast instead of opening the
                    // share screen.
                    return null;
                }
            case 1:
                // voidArr is declared in case 0 and stays in scope for every later case of the
                // switch, so later cases only assign it.
                voidArr = (Void[]) objArr;
                // One-element array shared with the slot: the producer writes element 0 and this
                // worker thread polls it.
                Bitmap[] bitmapArr = new Bitmap[]{null};
                PolishView polishView = this.editor.polishView;
                BitmapSlot bitmapSlot = new BitmapSlot(bitmapArr, 0);
                // When the GL view is visible the result is produced on the GL thread and handed
                // back through the slot; otherwise the current bitmap is taken directly.
                if (polishView.glSurfaceView.getVisibility() == View.VISIBLE) {
                    FilterView glSurfaceView = polishView.glSurfaceView;
                    glSurfaceView.getResultBitmap(bitmapSlot::setBitmap);
                } else {
                    bitmapArr[0] = polishView.getCurrentBitmap();
                }
                // Polls every 100 ms until element 0 is non-null; an interrupt is printed and the
                // wait simply continues.
                while (bitmapArr[0] == null) {
                    try {
                        Thread.sleep(100);
                    } catch (InterruptedException e2) {
                        e2.printStackTrace();
                    }
                }
                return bitmapArr[0];
            case 2:
                voidArr = (Void[]) objArr;
                // A fresh local array, so only a bitmap delivered during this task can end the
                // loop.
                Bitmap[] bitmapArr2 = new Bitmap[]{null};
                // Every exception from captureBitmap or the wait is caught and ignored, after
                // which the outer loop issues the capture again; it exits only once element 0
                // holds a bitmap.
                while (true) {
                    if (bitmapArr2[0] != null) {
                        return bitmapArr2[0];
                    }
                    try {
                        // The slot is built with mode 1 here and mode 0 in case 1, but setBitmap
                        // stores into element 0 the same way for both.
                        this.editor.editorViews.captureBitmap(new BitmapSlot(bitmapArr2, 1));
                        while (bitmapArr2[0] == null) {
                            try {
                                Thread.sleep(100);
                            } catch (InterruptedException e22) {
                                e22.printStackTrace();
                            }
                        }
                    } catch (Exception e3) {
                    }
                }
            // Modes 3 and 4 need no background work; onPostExecute reads the current bitmap on the
            // UI thread and launches the layout screen.
            case 3:
                voidArr = (Void[]) objArr;
                return null;
            case 4:
                voidArr = (Void[]) objArr;
                return null;
            // Modes 5 to 10 share one recipe. Each shrinks the current image to a 100×100
            // center-cropped thumbnail and renders that thumbnail once per overlay config with a
            // single handler. onPostExecute clears the activity's list before filling it, so a
            // rerun replaces the previews instead of duplicating them.
            case 5:
                voidArr = (Void[]) objArr;
                PolishEditorActivity polishEditorActivity = this.editor;
                Bitmap extractThumbnail = ThumbnailUtils.extractThumbnail(polishEditorActivity.polishView.getCurrentBitmap(), 100, 100);
                // Results are gathered locally and returned; onPostExecute moves them into the
                // activity's list on the UI thread in one step.
                ArrayList arrayList = new ArrayList();
                FilterEngine instance = FilterEngine.getInstance();
                // acquire and release bracket all native filtering for this batch on the instance
                // from getInstance.
                instance.acquire();
                CGEImageHandler cGEImageHandler = new CGEImageHandler();
                cGEImageHandler.initWithBitmap(extractThumbnail);
                EffectCommand[] effectCommandArr = AssetCatalog.clBurnOverlays;
                // The count is fixed at 26, so clBurnOverlays must hold at least 26 entries or
                // indexing throws. Thumbnail i lines up with overlay i in the adapter built in
                // onPostExecute.
                for (int i = 0; i < 26; i++) {
                    cGEImageHandler.setFilterWithConfig(effectCommandArr[i].config);
                    cGEImageHandler.processFilters();
                    // The result is read right after each processFilters call, before the next
                    // config is set on the same handler.
                    arrayList.add(cGEImageHandler.getResultBitmap());
                }
                cGEImageHandler.release();
                instance.release();
                return arrayList;
            case 6:
                voidArr = (Void[]) objArr;
                // Locals declared in case 5 share the switch block's scope, so this case and those
                // after it reassign them. Moving or removing case 5 would leave these names
                // undeclared.
                polishEditorActivity = this.editor;
                extractThumbnail = ThumbnailUtils.extractThumbnail(polishEditorActivity.polishView.getCurrentBitmap(), 100, 100);
                arrayList = new ArrayList();
                instance = FilterEngine.getInstance();
                instance.acquire();
                cGEImageHandler = new CGEImageHandler();
                cGEImageHandler.initWithBitmap(extractThumbnail);
                effectCommandArr = AssetCatalog.colorOverlays;
                // 21 previews, so colorOverlays needs at least 21 entries.
                for (int i = 0; i < 21; i++) {
                    cGEImageHandler.setFilterWithConfig(effectCommandArr[i].config);
                    cGEImageHandler.processFilters();
                    arrayList.add(cGEImageHandler.getResultBitmap());
                }
                cGEImageHandler.release();
                instance.release();
                return arrayList;
            case 7:
                voidArr = (Void[]) objArr;
                polishEditorActivity = this.editor;
                extractThumbnail = ThumbnailUtils.extractThumbnail(polishEditorActivity.polishView.getCurrentBitmap(), 100, 100);
                arrayList = new ArrayList();
                instance = FilterEngine.getInstance();
                instance.acquire();
                cGEImageHandler = new CGEImageHandler();
                cGEImageHandler.initWithBitmap(extractThumbnail);
                effectCommandArr = AssetCatalog.lightHues;
                // 21 previews, so lightHues needs at least 21 entries.
                for (int i = 0; i < 21; i++) {
                    cGEImageHandler.setFilterWithConfig(effectCommandArr[i].config);
                    cGEImageHandler.processFilters();
                    arrayList.add(cGEImageHandler.getResultBitmap());
                }
                cGEImageHandler.release();
                instance.release();
                return arrayList;
            case 8:
                voidArr = (Void[]) objArr;
                polishEditorActivity = this.editor;
                extractThumbnail = ThumbnailUtils.extractThumbnail(polishEditorActivity.polishView.getCurrentBitmap(), 100, 100);
                arrayList = new ArrayList();
                instance = FilterEngine.getInstance();
                instance.acquire();
                cGEImageHandler = new CGEImageHandler();
                cGEImageHandler.initWithBitmap(extractThumbnail);
                effectCommandArr = AssetCatalog.burnOverlays;
                // 26 previews from burnOverlays, in the same index order the adapter uses.
                for (int i = 0; i < 26; i++) {
                    cGEImageHandler.setFilterWithConfig(effectCommandArr[i].config);
                    cGEImageHandler.processFilters();
                    arrayList.add(cGEImageHandler.getResultBitmap());
                }
                cGEImageHandler.release();
                instance.release();
                return arrayList;
            case 9:
                voidArr = (Void[]) objArr;
                polishEditorActivity = this.editor;
                extractThumbnail = ThumbnailUtils.extractThumbnail(polishEditorActivity.polishView.getCurrentBitmap(), 100, 100);
                arrayList = new ArrayList();
                instance = FilterEngine.getInstance();
                instance.acquire();
                cGEImageHandler = new CGEImageHandler();
                cGEImageHandler.initWithBitmap(extractThumbnail);
                effectCommandArr = AssetCatalog.hmBurnOverlays;
                // 25 previews, one fewer than the other burn sets; hmBurnOverlays needs at least
                // 25 entries.
                for (int i = 0; i < 25; i++) {
                    cGEImageHandler.setFilterWithConfig(effectCommandArr[i].config);
                    cGEImageHandler.processFilters();
                    arrayList.add(cGEImageHandler.getResultBitmap());
                }
                cGEImageHandler.release();
                instance.release();
                return arrayList;
            case 10:
                voidArr = (Void[]) objArr;
                polishEditorActivity = this.editor;
                extractThumbnail = ThumbnailUtils.extractThumbnail(polishEditorActivity.polishView.getCurrentBitmap(), 100, 100);
                arrayList = new ArrayList();
                instance = FilterEngine.getInstance();
                instance.acquire();
                cGEImageHandler = new CGEImageHandler();
                cGEImageHandler.initWithBitmap(extractThumbnail);
                effectCommandArr = AssetCatalog.blendOverlays;
                // 26 previews from blendOverlays.
                for (int i = 0; i < 26; i++) {
                    cGEImageHandler.setFilterWithConfig(effectCommandArr[i].config);
                    cGEImageHandler.processFilters();
                    arrayList.add(cGEImageHandler.getResultBitmap());
                }
                cGEImageHandler.release();
                instance.release();
                return arrayList;
            case 11:
                // Mode 11 gets its bitmap as the execute argument; only the first element is used.
                Bitmap[] bitmapArr3 = (Bitmap[]) objArr;
                try {
                    Bitmap bitmap = bitmapArr3[0];
                    float width = (float) bitmap.getWidth();
                    float height = (float) bitmap.getHeight();
                    // The factor is the larger of width/3840 and height/3840, which keeps the
                    // aspect ratio with the longer side at most 3840. A 7680×4320 image gives
                    // max(2.0, 1.125) = 2.0 and becomes 3840×2160; a 3000×2000 image gives 0.78
                    // and is returned unchanged.
                    float max = Math.max(width / 3840.0f, height / 3840.0f);
                    if (max > 1.0f) {
                        // Passing false scales without bilinear filtering, and the int casts
                        // truncate, so a side can land one pixel under the exact ratio.
                        return Bitmap.createScaledBitmap(bitmap, (int) (width / max), (int) (height / max), false);
                    }
                    return bitmap;
                } catch (Exception e4) {
                    e4.printStackTrace();
                    // Any failure, including an empty argument array, yields null, which
                    // onPostExecute passes on to setImageSource.
                    return null;
                }
            case 12:
                String[] strArr = (String[]) objArr;
                polishEditorActivity = this.editor;
                try {
                    // Mode 12 gets a file path, turned into a file Uri so both the decode and the
                    // second stream read go through the content resolver.
                    File file = new File(strArr[0]);
                    Uri fromFile = Uri.fromFile(file);
                    Bitmap source = MediaStore.Images.Media.getBitmap(polishEditorActivity.getContentResolver(), fromFile);
                    float width2 = (float) source.getWidth();
                    float height2 = (float) source.getHeight();
                    // Same 3840 cap as mode 11, applied before applyOrientation so it works on the
                    // smaller bitmap.
                    float max2 = Math.max(width2 / 3840.0f, height2 / 3840.0f);
                    if (max2 > 1.0f) {
                        source = Bitmap.createScaledBitmap(source, (int) (width2 / max2), (int) (height2 / max2), false);
                    }
                    Bitmap rotated;
                    try (InputStream exifStream = polishEditorActivity.getContentResolver().openInputStream(fromFile)) {
                        rotated = DensityUtils.rotateBitmap(source, new ExifInterface(exifStream).getAttributeInt(ExifInterface.TAG_ORIENTATION, 1));
                    }
                    // If applyOrientation returned the same object there is nothing to free.
                    // Otherwise the scaled source is recycled, because only the returned bitmap is
                    // kept.
                    if (rotated == source) {
                        return rotated;
                    }
                    source.recycle();
                    return rotated;
                } catch (Exception e42) {
                    e42.printStackTrace();
                    return null;
                }
            case 13:
                voidArr = (Void[]) objArr;
                return null;
            case 14:
                voidArr = (Void[]) objArr;
                return null;
            case 15:
                voidArr = (Void[]) objArr;
                // The blurred copy becomes the ratio fragment's preview. The unblurred current
                // bitmap is read again on the UI thread in onPostExecute.
                return StickerUtils.applyBlurLerp(this.editor.polishView.getCurrentBitmap(), 5.0f);
            case 16:
                voidArr = (Void[]) objArr;
                ArrayList arrayList2 = new ArrayList();
                // Order matters: index 0 is an unblurred copy and index 1 the blur at 8.0f, and
                // onPostExecute reads them by those indices.
                arrayList2.add(StickerUtils.passThrough(this.editor.polishView.getCurrentBitmap()));
                arrayList2.add(StickerUtils.applyBlurLerp(this.editor.polishView.getCurrentBitmap(), 8.0f));
                return arrayList2;
            case 17:
                voidArr = (Void[]) objArr;
                polishEditorActivity = this.editor;
                ArrayList thumbnails = new ArrayList();
                // Unlike the overlay modes, FilterList.getThumbnails renders the whole filter
                // set from one 100×100 thumbnail. onPostExecute still clears the activity's list
                // first so previews do not pile up.
                thumbnails.addAll(FilterList.getThumbnails(ThumbnailUtils.extractThumbnail(polishEditorActivity.polishView.getCurrentBitmap(), 100, 100)));
                Log.d("XXXXXXXX", "allFilters " + thumbnails.size());
                return thumbnails;
            case 18:
                voidArr = (Void[]) objArr;
                // Modes 18 and 19 compute the same 5.0f blur as mode 15; they differ only in which
                // fragment onPostExecute opens.
                return StickerUtils.applyBlurLerp(this.editor.polishView.getCurrentBitmap(), 5.0f);
            case 19:
                voidArr = (Void[]) objArr;
                return StickerUtils.applyBlurLerp(this.editor.polishView.getCurrentBitmap(), 5.0f);
            case 20:
                voidArr = (Void[]) objArr;
                // Same copy-then-blur pair as mode 16, read by index in onPostExecute.
                ArrayList arrayList22 = new ArrayList();
                arrayList22.add(StickerUtils.passThrough(this.editor.polishView.getCurrentBitmap()));
                arrayList22.add(StickerUtils.applyBlurLerp(this.editor.polishView.getCurrentBitmap(), 8.0f));
                return arrayList22;
            case 21:
                // Mode 21 does nothing here; its work is launching the PixLab layout on the UI
                // thread.
                voidArr = (Void[]) objArr;
                return null;
        }
        // Reached for modes without a case, e.g. 22 or -1. The null result leads onPostExecute to
        // its default branch.
        Void[] voidArr2 = (Void[]) objArr;
        return null;
    }

    /**
     * Runs on the UI thread with doInBackground's return value. That value is a path String for
     * mode 0, a Bitmap for 1, 2, 11, 12, 15, 18 and 19, a two-element List for 16 and 20, a
     * thumbnail List for 5 to 10 and 17, and null otherwise.
     */
    @Override
    public final void onPostExecute(Object obj) {
        Bitmap bitmap;
        Intent intent;
        Bitmap bitmap2;
        switch(this.mode) {
            case 0:
                String str = (String) obj;
                this.editor.showLoading(false);
                // Loading is hidden before this check, so the failure toast appears over an idle
                // screen.
                if (str == null) {
                    Toast.makeText(this.editor.getApplicationContext(), "Oop! Something went wrong", Toast.LENGTH_LONG).show();
                    return;
                }
                intent = new Intent(this.editor, PhotoShareActivity.class);
                // The share screen receives the saved file's absolute path under the "path" extra.
                intent.putExtra("path", str);
                this.editor.startActivity(intent);
                return;
            case 1:
                bitmap = (Bitmap) obj;
                // The captured GL bitmap becomes the view's source before the filter effect is
                // set, and loading is hidden only after both.
                this.editor.polishView.setImageSource(bitmap);
                this.editor.polishView.setFilterEffect("");
                this.editor.showLoading(false);
                return;
            case 2:
                bitmap = (Bitmap) obj;
                // Stickers are cleared once the capture is the source, and the alpha set to 0 in
                // onPreExecute is restored to 1. onImageChanged runs last so it sees the new
                // image.
                this.editor.polishView.setImageSource(bitmap);
                this.editor.polishView.getStickers().clear();
                this.editor.polishView.getGLSurfaceView().setAlpha(1.0f);
                this.editor.showLoading(false);
                this.editor.scheduleLayoutRefresh();
                return;
            // Layout modes 3, 4, 13, 14, 21 and the default follow one sequence. They clear the
            // shared mask and cutout, then publish the current bitmap both in the target class's
            // static sourceBitmap and through LayoutBitmaps.setSource. Finally they start the
            // screen for a result.
            case 3:
                PolishEditorActivity polishEditorActivity = this.editor;
                LayoutBitmaps.setMask(polishEditorActivity, null);
                LayoutBitmaps.setCutout(polishEditorActivity, null);
                ArtLayout.sourceBitmap = this.editor.polishView.getCurrentBitmap();
                LayoutBitmaps.setSource(this.editor, this.editor.polishView.getCurrentBitmap());
                // Every layout screen uses request code 900, so the result comes back with the
                // same code whichever layout was opened.
                this.editor.startActivityForResult(new Intent(this.editor, ArtLayout.class), 900);
                // overridePendingTransition is called right after the start call so it applies to
                // that launch.
                this.editor.overridePendingTransition(R.anim.enter, R.anim.exit);
                this.editor.showLoading(false);
                return;
            case 4:
                polishEditorActivity = this.editor;
                LayoutBitmaps.setMask(polishEditorActivity, null);
                LayoutBitmaps.setCutout(polishEditorActivity, null);
                DripLayout.sourceBitmap = this.editor.polishView.getCurrentBitmap();
                LayoutBitmaps.setSource(this.editor, this.editor.polishView.getCurrentBitmap());
                this.editor.startActivityForResult(new Intent(this.editor, DripLayout.class), 900);
                this.editor.overridePendingTransition(R.anim.enter, R.anim.exit);
                this.editor.showLoading(false);
                return;
            case 5:
                this.editor.clBurnThumbnails.clear();
                this.editor.clBurnThumbnails.addAll((List) obj);
                // LayoutAdapter pairs clBurnThumbnails with clBurnOverlays by index, so the list
                // built in doInBackground must keep the config order.
                this.editor.sixthTabPanel.setAdapter(new LayoutAdapter(this.editor.clBurnThumbnails, this.editor, Arrays.asList(AssetCatalog.clBurnOverlays)));
                // Overlay strength is reset to 100 whenever this list is rebuilt.
                this.editor.overlaySeekBar.setProgress(100);
                return;
            case 6:
                this.editor.colorThumbnails.clear();
                this.editor.colorThumbnails.addAll((List) obj);
                // Same binding as mode 5, for the color set.
                this.editor.secondTabPanel.setAdapter(new LayoutAdapter(this.editor.colorThumbnails, this.editor, Arrays.asList(AssetCatalog.colorOverlays)));
                this.editor.overlaySeekBar.setProgress(100);
                return;
            case 7:
                this.editor.lightHueThumbnails.clear();
                this.editor.lightHueThumbnails.addAll((List) obj);
                // Same binding, pairing lightHueThumbnails with lightHues.
                this.editor.fifthTabPanel.setAdapter(new LayoutAdapter(this.editor.lightHueThumbnails, this.editor, Arrays.asList(AssetCatalog.lightHues)));
                this.editor.overlaySeekBar.setProgress(100);
                return;
            case 8:
                this.editor.burnThumbnails.clear();
                this.editor.burnThumbnails.addAll((List) obj);
                this.editor.fourthTabPanel.setAdapter(new LayoutAdapter(this.editor.burnThumbnails, this.editor, Arrays.asList(AssetCatalog.burnOverlays)));
                this.editor.overlaySeekBar.setProgress(100);
                return;
            case 9:
                this.editor.hmBurnThumbnails.clear();
                this.editor.hmBurnThumbnails.addAll((List) obj);
                // hmBurnThumbnails holds 25 previews against the hmBurnOverlays array.
                this.editor.thirdTabPanel.setAdapter(new LayoutAdapter(this.editor.hmBurnThumbnails, this.editor, Arrays.asList(AssetCatalog.hmBurnOverlays)));
                this.editor.overlaySeekBar.setProgress(100);
                return;
            case 10:
                this.editor.layerItems.clear();
                this.editor.layerItems.addAll((List) obj);
                this.editor.layerList.setAdapter(new LayoutAdapter(this.editor.layerItems, this.editor, Arrays.asList(AssetCatalog.blendOverlays)));
                // Among modes 5 to 10 only this one hides loading and switches panels. It shows
                // overlayControls (VISIBLE) and removes secondaryControls (GONE) before the slide
                // animations.
                this.editor.panelH.setVisibility(View.VISIBLE);
                this.editor.panelG.setVisibility(View.GONE);
                this.editor.overlaySeekBar.setProgress(100);
                this.editor.showLoading(false);
                // The tools layout and bottom toolbar slide out, the overlay panel and header
                // slide in, and refreshPanels runs after all four are started.
                this.editor.viewSlideDown(this.editor.mainToolList);
                this.editor.viewSlideDown(this.editor.mainPanel);
                this.editor.viewSlideUp(this.editor.panelF);
                this.editor.viewSlideUp(this.editor.shadowIconB);
                this.editor.prepareOverlay();
                return;
            case 11:
                bitmap2 = (Bitmap) obj;
                // Modes 11 and 12 both install the capped bitmap and notify the activity through
                // onImageChanged.
                this.editor.polishView.setImageSource(bitmap2);
                this.editor.scheduleLayoutRefresh();
                return;
            case 12:
                bitmap2 = (Bitmap) obj;
                this.editor.polishView.setImageSource(bitmap2);
                this.editor.scheduleLayoutRefresh();
                return;
            case 13:
                polishEditorActivity = this.editor;
                LayoutBitmaps.setMask(polishEditorActivity, null);
                LayoutBitmaps.setCutout(polishEditorActivity, null);
                MotionLayout.sourceBitmap = this.editor.polishView.getCurrentBitmap();
                LayoutBitmaps.setSource(this.editor, this.editor.polishView.getCurrentBitmap());
                this.editor.startActivityForResult(new Intent(this.editor, MotionLayout.class), 900);
                this.editor.overridePendingTransition(R.anim.enter, R.anim.exit);
                this.editor.showLoading(false);
                return;
            case 14:
                polishEditorActivity = this.editor;
                LayoutBitmaps.setMask(polishEditorActivity, null);
                LayoutBitmaps.setCutout(polishEditorActivity, null);
                NeonLayout.sourceBitmap = this.editor.polishView.getCurrentBitmap();
                LayoutBitmaps.setSource(this.editor, this.editor.polishView.getCurrentBitmap());
                this.editor.startActivityForResult(new Intent(this.editor, NeonLayout.class), 900);
                this.editor.overridePendingTransition(R.anim.enter, R.anim.exit);
                this.editor.showLoading(false);
                return;
            case 15:
                bitmap2 = (Bitmap) obj;
                this.editor.showLoading(false);
                polishEditorActivity = this.editor;
                // The fragment gets the unblurred current bitmap, read now on the UI thread, plus
                // the blurred preview from doInBackground. The activity itself is passed as
                // host.
                Bitmap currentBitmap = polishEditorActivity.polishView.getCurrentBitmap();
                RatioFragment ratioFragment = new RatioFragment();
                ratioFragment.bitmap = currentBitmap;
                ratioFragment.blurBitmap = bitmap2;
                ratioFragment.host = polishEditorActivity;
                ratioFragment.show(polishEditorActivity.getSupportFragmentManager(), "RatioFragment");
                return;
            case 16:
                List list = (List) obj;
                this.editor.showLoading(false);
                // Index 0 is the plain copy and index 1 the 8.0f blur, matching the order built in
                // doInBackground.
                bitmap2 = (Bitmap) list.get(0);
                Bitmap bitmap3 = (Bitmap) list.get(1);
                PolishColorDialog polishColorDialog = new PolishColorDialog();
                polishColorDialog.originalBitmap = bitmap2;
                polishColorDialog.bitmap = bitmap3;
                polishColorDialog.owner = this.editor;
                polishColorDialog.show(this.editor.getSupportFragmentManager(), "ColoredFragment");
                return;
            case 17:
                // EffectAdapter pairs filterThumbnails with FilterList.FILTERS by index.
                this.editor.stickerItems.clear();
                this.editor.stickerItems.addAll((List) obj);
                this.editor.pickerList.setAdapter(new EffectAdapter(this.editor.stickerItems, this.editor, this.editor.getApplicationContext(), Arrays.asList(FilterList.FILTERS)));
                this.editor.panelG.setVisibility(View.GONE);
                // The intensity dial starts at 50 each time the filter panel opens.
                this.editor.scaleBar.setCurrentDegrees(50);
                this.editor.showLoading(false);
                this.editor.viewSlideDown(this.editor.mainToolList);
                this.editor.viewSlideUp(this.editor.panelQ);
                this.editor.viewSlideUp(this.editor.shadowIconA);
                this.editor.prepareOverlay();
                return;
            case 18:
                bitmap2 = (Bitmap) obj;
                this.editor.showLoading(false);
                polishEditorActivity = this.editor;
                BackgroundEffectFragment backgroundEffectFragment = new BackgroundEffectFragment();
                // The source is read from the view here, not taken from the task result, so it is
                // the image shown when the fragment opens.
                backgroundEffectFragment.sourceBitmap = polishEditorActivity.polishView.getCurrentBitmap();
                backgroundEffectFragment.resultBitmap = bitmap2;
                backgroundEffectFragment.effectListener = polishEditorActivity;
                backgroundEffectFragment.show(polishEditorActivity.getSupportFragmentManager(), "FrameFragment");
                return;
            case 19:
                bitmap2 = (Bitmap) obj;
                this.editor.showLoading(false);
                polishEditorActivity = this.editor;
                MirrorEditorFragment mirrorEditorFragment = new MirrorEditorFragment();
                // Same pairing as the background fragment: current bitmap as source, 5.0f blur as
                // cached.
                mirrorEditorFragment.sourceBitmap = polishEditorActivity.polishView.getCurrentBitmap();
                mirrorEditorFragment.cachedBitmap = bitmap2;
                mirrorEditorFragment.mirrorOptions = polishEditorActivity;
                mirrorEditorFragment.show(polishEditorActivity.getSupportFragmentManager(), "MirrorFragment");
                return;
            case 20:
                List list2 = (List) obj;
                this.editor.showLoading(false);
                PolishEditorFragment polishEditorFragment = new PolishEditorFragment();
                // The pair from doInBackground is unpacked by position: original at 0, blurred
                // result at 1.
                polishEditorFragment.originalBitmap = (Bitmap) list2.get(0);
                polishEditorFragment.resultBitmap = (Bitmap) list2.get(1);
                polishEditorFragment.pickerCallback = this.editor;
                polishEditorFragment.show(this.editor.getSupportFragmentManager(), "MosaicFragment");
                return;
            case 21:
                polishEditorActivity = this.editor;
                LayoutBitmaps.setMask(polishEditorActivity, null);
                LayoutBitmaps.setCutout(polishEditorActivity, null);
                PixLabLayout.sourceBitmap = this.editor.polishView.getCurrentBitmap();
                LayoutBitmaps.setSource(this.editor, this.editor.polishView.getCurrentBitmap());
                this.editor.startActivityForResult(new Intent(this.editor, PixLabLayout.class), 900);
                this.editor.overridePendingTransition(R.anim.enter, R.anim.exit);
                this.editor.showLoading(false);
                return;
            default:
                // Any mode outside 0 to 21 lands here and opens WingLayout with the same sequence
                // as the other layout modes.
                polishEditorActivity = this.editor;
                LayoutBitmaps.setMask(polishEditorActivity, null);
                LayoutBitmaps.setCutout(polishEditorActivity, null);
                WingLayout.sourceBitmap = this.editor.polishView.getCurrentBitmap();
                LayoutBitmaps.setSource(this.editor, this.editor.polishView.getCurrentBitmap());
                this.editor.startActivityForResult(new Intent(this.editor, WingLayout.class), 900);
                this.editor.overridePendingTransition(R.anim.enter, R.anim.exit);
                this.editor.showLoading(false);
                return;
        }
    }

    /**
     * Runs on the UI thread before doInBackground. Every mode shows the loading state, so each
     * onPostExecute branch decides whether to hide it.
     */
    @Override
    public final void onPreExecute() {
        switch(this.mode) {
            case 0:
                this.editor.showLoading(true);
                return;
            case 1:
                this.editor.showLoading(true);
                return;
            case 2:
                // Mode 2 hides the GL surface by alpha before capturing; onPostExecute restores
                // alpha 1 after the new source is set.
                this.editor.polishView.getGLSurfaceView().setAlpha(0.0f);
                this.editor.showLoading(true);
                return;
            case 3:
                this.editor.showLoading(true);
                return;
            case 4:
                this.editor.showLoading(true);
                return;
            case 5:
                this.editor.showLoading(true);
                return;
            case 6:
                this.editor.showLoading(true);
                return;
            case 7:
                this.editor.showLoading(true);
                return;
            case 8:
                this.editor.showLoading(true);
                return;
            case 9:
                this.editor.showLoading(true);
                return;
            case 10:
                this.editor.showLoading(true);
                return;
            case 11:
                this.editor.showLoading(true);
                return;
            case 12:
                this.editor.showLoading(true);
                return;
            case 13:
                this.editor.showLoading(true);
                return;
            case 14:
                this.editor.showLoading(true);
                return;
            case 15:
                this.editor.showLoading(true);
                return;
            case 16:
                this.editor.showLoading(true);
                return;
            case 17:
                this.editor.showLoading(true);
                return;
            case 18:
                this.editor.showLoading(true);
                return;
            case 19:
                this.editor.showLoading(true);
                return;
            case 20:
                this.editor.showLoading(true);
                return;
            case 21:
                this.editor.showLoading(true);
                return;
            default:
                // Modes without a case also show loading; their default onPostExecute branch hides
                // it again.
                this.editor.showLoading(true);
                return;
        }
    }
}
