/*
 * Runs one of five collage jobs off the main thread, chosen by taskType: filtering every grid
 * image, building filter thumbnails for the selected piece, loading a photo from a file path,
 * merging two bitmaps into a saved image, or preparing the filter panel. doInBackground does the
 * bitmap work and returns a result whose type depends on taskType. onPostExecute casts that result
 * back and applies it to the activity's views. onPreExecute always turns the loading state on, and
 * every onPostExecute branch turns it off again.
 */
package app.collage;

import app.ratio.FilterFragment;
import app.asset.FilterList;
import app.sticker.StickerUtils;
import utils.BitmapHelper;
import util.DensityUtils;
import androidx.exifinterface.media.ExifInterface;
import grid.QueShotGrid;
import app.polish.ui.EffectAdapter;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.AsyncTask;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Toast;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import jp.gartenia.android.photo_editor_pro.activities.PhotoShareActivity;
import jp.gartenia.android.photo_editor_pro.activities.PolishCollageActivity;

public final class CollageTask extends AsyncTask {
    /**
     * Selects the branch in all three callbacks. Values 0 to 3 are specific jobs, and any other
     * value runs the filter-panel job.
     */
    public final int taskType;
    public final PolishCollageActivity activity;

    public CollageTask(PolishCollageActivity activity, int i) {
        this.taskType = i;
        this.activity = activity;
    }

    @Override
    public final Object doInBackground(Object[] objArr) {
        PolishCollageActivity polishCollageActivity;
        ArrayList arrayList;
        switch (this.taskType) {
            case 0:
                String[] strArr = (String[]) objArr;
                // Results keep the order of gridDrawables, which onPostExecute relies on when it
                // assigns them to grids by index. Every drawable must be a BitmapDrawable.
                ArrayList results = new ArrayList();
                Iterator it = this.activity.stickerDrawables.iterator();
                while (it.hasNext()) {
                    Drawable drawable = (Drawable) it.next();
                    results.add(StickerUtils.applyFilter(((BitmapDrawable) drawable).getBitmap(), strArr[0]));
                }
                return results;
            case 1:
                // Reads the selected grid without a null check, so a grid must be selected before
                // this type runs. The source is reduced to 100 by 100 first.
                Bitmap extractThumbnail = ThumbnailUtils.extractThumbnail(((BitmapDrawable) this.activity.gridView.getQueShotGrid().drawable).getBitmap(), 100, 100);
                return FilterList.getThumbnails(extractThumbnail);
            case 2:
                String[] strArr2 = (String[]) objArr;
                try {
                    PolishCollageActivity polishCollageActivity2 = this.activity;
                    Uri fromFile = Uri.fromFile(new File(strArr2[0]));
                    // Decodes the file through the content resolver, then rotates it by the
                    // orientation read from the same file's EXIF data.
                    Bitmap decodedBitmap = MediaStore.Images.Media.getBitmap(polishCollageActivity2.getContentResolver(), fromFile);
                    int orientation;
                    try (InputStream exifStream = polishCollageActivity2.getContentResolver().openInputStream(fromFile)) {
                        orientation = new ExifInterface(exifStream).getAttributeInt(ExifInterface.TAG_ORIENTATION, 1);
                    }
                    Bitmap rotatedBitmap = DensityUtils.rotateBitmap(decodedBitmap, orientation);
                    float width = (float) rotatedBitmap.getWidth();
                    float height = (float) rotatedBitmap.getHeight();
                    // Caps the longer side at 3840 and keeps the aspect ratio. A 7680 by 4320
                    // photo gives max 2 and becomes 3840 by 2160; a 3000 by 2000 photo gives about
                    // 0.78 and is kept as is.
                    float max = Math.max(width / 3840.0f, height / 3840.0f);
                    return max > 1.0f ? Bitmap.createScaledBitmap(rotatedBitmap, (int) (width / max), (int) (height / max), false) : rotatedBitmap;
                } catch (Exception e) {
                    e.printStackTrace();
                    return null;
                }
            case 3:
                Bitmap[] bitmapArr = (Bitmap[]) objArr;
                Bitmap bitmap = bitmapArr[0];
                Bitmap bitmap2 = bitmapArr[1];
                // The output takes the first bitmap's size. Both inputs are stretched to fill it,
                // with the second drawn over the first.
                Bitmap createBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(createBitmap);
                canvas.drawBitmap(bitmap, null, new RectF(0.0f, 0.0f, (float) bitmap.getWidth(), (float) bitmap.getHeight()), null);
                canvas.drawBitmap(bitmap2, null, new RectF(0.0f, 0.0f, (float) bitmap.getWidth(), (float) bitmap.getHeight()), null);
                // Both inputs are recycled here, so the caller must not use them after executing
                // this type.
                bitmap.recycle();
                bitmap2.recycle();
                String str = null;
                try {
                    // On an IOException the path stays null, and onPostExecute shows an error toast
                    // instead of starting PhotoShareActivity.
                    File savedFile = BitmapHelper.saveBitmap(this.activity, createBitmap, new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.ENGLISH).format(new Date()));
                    createBitmap.recycle();
                    str = savedFile.getAbsolutePath();
                } catch (IOException e2) {
                    e2.printStackTrace();
                    createBitmap.recycle();
                }
                return str;
            default:
                // Builds the filter thumbnails on the background thread and returns them;
                // onPostExecute moves them into the activity's pendingDrawables list. Thumbnails
                // come from the first grid, not the selected one.
                polishCollageActivity = this.activity;
                arrayList = new ArrayList();
                arrayList.addAll(FilterList.getThumbnails(ThumbnailUtils.extractThumbnail(((BitmapDrawable) ((QueShotGrid) polishCollageActivity.gridView.getQueShotGrids().get(0)).drawable).getBitmap(), 100, 100)));
                return arrayList;
        }
    }

    @Override
    public final void onPostExecute(Object obj) {
        PolishCollageActivity polishCollageActivity;
        switch (this.taskType) {
            case 0:
                List list = (List) obj;
                // Drawables go back to grids by matching index, so the grid count and order must
                // not change while the task runs.
                int i = 0;
                while (true) {
                    PolishCollageActivity polishCollageActivity2 = this.activity;
                    if (i < list.size()) {
                        BitmapDrawable bitmapDrawable = new BitmapDrawable(polishCollageActivity2.getResources(), (Bitmap) list.get(i));
                        // Anti-aliasing and bitmap filtering smooth the image when the grid scales
                        // it.
                        bitmapDrawable.setAntiAlias(true);
                        bitmapDrawable.setFilterBitmap(true);
                        ((QueShotGrid) polishCollageActivity2.gridView.getQueShotGrids().get(i)).setDrawable(bitmapDrawable);
                        i++;
                    } else {
                        // A single invalidate after all grids are updated redraws them together.
                        polishCollageActivity2.gridView.invalidate();
                        this.activity.setFullscreen(false);
                        return;
                    }
                }
            case 1:
                List list2 = (List) obj;
                PolishCollageActivity polishCollageActivity3 = this.activity;
                polishCollageActivity3.setFullscreen(false);
                // Loading is cleared even when no grid is selected; in that case no dialog opens.
                if (polishCollageActivity3.gridView.getQueShotGrid() != null) {
                    Bitmap bitmap = ((BitmapDrawable) polishCollageActivity3.gridView.getQueShotGrid().drawable).getBitmap();
                    FilterFragment filterDialog = new FilterFragment();
                    // The dialog's bitmap, listener and thumbnails are all set before show is called
                    // with the FilterFragment tag.
                    filterDialog.sourceBitmap = bitmap;
                    filterDialog.host = polishCollageActivity3;
                    filterDialog.previewBitmaps = list2;
                    filterDialog.show(polishCollageActivity3.getSupportFragmentManager(), "FilterFragment");
                    return;
                }
                return;
            case 2:
                Bitmap bitmap2 = (Bitmap) obj;
                PolishCollageActivity polishCollageActivity4 = this.activity;
                polishCollageActivity4.setFullscreen(false);
                polishCollageActivity4.gridView.replacePiece(bitmap2);
                return;
            case 3:
                String str = (String) obj;
                polishCollageActivity = this.activity;
                polishCollageActivity.setFullscreen(false);
                if (str == null) {
                    Toast.makeText(polishCollageActivity.getApplicationContext(), "Oop! Something went wrong", Toast.LENGTH_LONG).show();
                    return;
                }
                Intent intent = new Intent(polishCollageActivity, PhotoShareActivity.class);
                intent.putExtra("path", str);
                polishCollageActivity.startActivity(intent);
                return;
            default:
                polishCollageActivity = this.activity;
                polishCollageActivity.pendingDrawables.clear();
                polishCollageActivity.pendingDrawables.addAll((List) obj);
                polishCollageActivity.filterRecycler.setAdapter(new EffectAdapter(polishCollageActivity.pendingDrawables, polishCollageActivity, polishCollageActivity.getApplicationContext(), Arrays.asList(FilterList.FILTERS)));
                // The tools and bottom bars are hidden,
                // the grid stops handling touch, and the filter panel is shown.
                polishCollageActivity.mainMenuRecycler.setVisibility(View.GONE);
                polishCollageActivity.gridView.setHandlingEnabled(false);
                polishCollageActivity.gridView.setTouchEnable(false);
                polishCollageActivity.constrainStickerBelowTop();
                polishCollageActivity.stickerPanel.setVisibility(View.VISIBLE);
                polishCollageActivity.subMenuRecycler.setVisibility(View.GONE);
                polishCollageActivity.setFullscreen(false);
                return;
        }
    }

    @Override
    public final void onPreExecute() {
        PolishCollageActivity activity2;
        // Every type sets loading on in the same way.
        switch (this.taskType) {
            case 0:
                activity2 = this.activity;
                activity2.setFullscreen(true);
                return;
            case 1:
                activity2 = this.activity;
                activity2.setFullscreen(true);
                return;
            case 2:
                activity2 = this.activity;
                activity2.setFullscreen(true);
                return;
            case 3:
                activity2 = this.activity;
                activity2.setFullscreen(true);
                return;
            default:
                activity2 = this.activity;
                activity2.setFullscreen(true);
                return;
        }
    }
}
