/*
 * Untyped AsyncTask with two jobs, chosen by the constructor used. The GridPickerActivity
 * constructor (mode 0) lists a folder and adds each image file that is not a directory to
 * photoList as an AlbumItem. It then sorts the list with comparator 8 and notifies photoAdapter.
 * The PolishCollageActivity constructor (mode 1) takes a LayerItem whose drawable must be a
 * BitmapDrawable, blurs its bitmap with 5.0f in the background and sets the result as the collage
 * view's background. Each branch casts target and data back to its own types, so the mode must
 * match the constructor.
 */
package app.collage;

import app.sticker.StickerUtils;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

import androidx.appcompat.app.AppCompatActivity;
import jp.gartenia.android.photo_editor_pro.activities.GridPickerActivity;
import jp.gartenia.android.photo_editor_pro.activities.PolishCollageActivity;
import app.polish.ui.LayerItem;
import sort.FileSortComparator;
import app.album.AlbumItem;

@SuppressWarnings({"deprecation", "unchecked", "rawtypes"})
public final class BackgroundLoadTask extends AsyncTask {

    public final int mode;
    // Holds the folder path String in mode 0 and the LayerItem in mode 1.
    public final Object data;
    public final AppCompatActivity target;
    // Image items found in the background, handed to photoList on the main thread.
    private final ArrayList<AlbumItem> pendingItems = new ArrayList<>();

    public BackgroundLoadTask(GridPickerActivity a, String folderPath) {
        super();
        this.mode = 0;
        this.target = a;
        this.data = folderPath;
    }

    public BackgroundLoadTask(PolishCollageActivity a, LayerItem item) {
        super();
        this.mode = 1;
        this.target = a;
        this.data = item;
    }

    private void clearState() {
    }

    @Override
    public final Object doInBackground(Object[] params) {
        switch (this.mode) {
            case 0:
                Void[] voidParams = (Void[]) params;
                File file = new File((String) data);
                // A path that is not a directory adds nothing, yet the task still returns
                // normally, so onPostExecute refreshes the adapter.
                if (file.isDirectory()) {
                    File[] children = file.listFiles();
                    for (File child : children != null ? children : new File[0]) {
                        if (child.exists()) {
                            GridPickerActivity activity = (GridPickerActivity) target;
                            activity.getClass();
                            boolean isImage = GridPickerActivity.isImageFile(child);
                            if (!child.isDirectory() && isImage) {
                                pendingItems.add(new AlbumItem(child.getName(), child.getAbsolutePath(), child.getAbsolutePath()));
                                // One progress event is published per image added, but
                                // onProgressUpdate ignores it in mode 0.
                                publishProgress(new Void[0]);
                            }
                        }
                    }
                }
                return "";
            default:
                Void[] voidParams2 = (Void[]) params;
                Bitmap bitmap = ((BitmapDrawable) ((LayerItem) data).bitmap).getBitmap();
                return StickerUtils.applyBlurLerp(bitmap, 5.0f);
        }
    }

    @Override
    public final void onPostExecute(Object obj) {
        switch (this.mode) {
            case 0:
                String result = (String) obj;
                GridPickerActivity activity = (GridPickerActivity) target;
                activity.photoList.addAll(pendingItems);
                try {
                    // The sort runs on the main thread after every file is added; if the
                    // comparator throws, the list keeps its listing order.
                    Collections.sort(activity.photoList, new FileSortComparator(8));
                } catch (Exception ignored) {
                }
                activity.photoAdapter.notifyDataSetChanged();
                return;
            default:
                Bitmap bitmap = (Bitmap) obj;
                PolishCollageActivity polishCollageActivity = (PolishCollageActivity) target;
                polishCollageActivity.gridView.setBackground(new BitmapDrawable(polishCollageActivity.getResources(), bitmap));
                return;
        }
    }

    @Override
    public void onPreExecute() {
        switch (this.mode) {
            case 0:
                break;
            default:
                super.onPreExecute();
                break;
        }
    }

    @Override
    public void onProgressUpdate(Object[] values) {
        switch (this.mode) {
            case 0:
                Void[] voidValues = (Void[]) values;
                return;
            default:
                super.onProgressUpdate(values);
                return;
        }
    }
}
