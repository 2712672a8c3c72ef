/*
 * Runnable whose action code picks one of three jobs on the collage activity: action 0 starts
 * loading each selected image into a collage area, action 1 slides the toolbar down, and any other
 * value makes the toolbar fully opaque. For action 0 it turns each path into a content or file
 * Uri and has Picasso load it, resized into a square, into a BitmapCollector. Every collector is
 * kept in activity.pendingStickers (Picasso holds its targets weakly), and action 0 has to run on
 * the main thread.
 */
package app.collage;

import android.content.ContentUris;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;

import jp.gartenia.android.photo_editor_pro.activities.PolishCollageActivity;

public final class CollageLoadTask implements Runnable {
    public final int action;
    public final PolishCollageActivity activity;

    public CollageLoadTask(PolishCollageActivity activity, int i) {
        this.action = i;
        this.activity = activity;
    }

    @Override
    public final void run() {
        // Declared outside the switch because action 0 assigns it again for every image.
        Uri uri;
        switch (this.action) {
            case 0:
                final PolishCollageActivity activity = this.activity;
                PolishCollageActivity instance = PolishCollageActivity.instance;
                ArrayList list = new ArrayList<>();
                // Only as many images load as the layout has areas: with 5 paths and 4 areas,
                // count is 4; with 2 paths and 4 areas, count is 2.
                int count = activity.dataResult.size() > activity.queShotLayout.getAreaCount()
                        ? activity.queShotLayout.getAreaCount() : activity.dataResult.size();
                for (int i2 = 0; i2 < count; i2++) {
                    // A new collector is made for each image, and every one receives the same list
                    // and the same count.
                    final BitmapCollector bitmapCollector = new BitmapCollector(activity, list, count);
                    final String path = (String) activity.dataResult.get(i2);
                    if (path.startsWith("content://")) {
                        uri = Uri.parse(path);
                    } else {
                        // Look the file path up in the media store, falling back to a file URI
                        uri = null;
                        try {
                            // Asks the media store for the row whose _data column equals the path;
                            // only the first row's _id is used, appended to the external images
                            // Uri.
                            Cursor cursor = activity.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{"_id"}, "_data=?", new String[]{path}, null);
                            if (cursor != null) {
                                Uri contentUri = null;
                                try {
                                    if (cursor.moveToFirst()) {
                                        contentUri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, cursor.getLong(0));
                                    }
                                } finally {
                                    // Closed in finally so the cursor is released even when
                                    // reading the id throws.
                                    cursor.close();
                                }
                                uri = contentUri;
                            }
                        } catch (Exception e) {
                            e.getStackTrace();
                        }
                        // Covers a null cursor, an empty result and a failed query alike by using
                        // a plain file Uri.
                        if (uri == null) {
                            uri = Uri.fromFile(new File(path));
                        }
                    }
                    int size = activity.screenWidth;
                    // Width and height both take the screen width, so the target box is square,
                    // and RGB_565 uses two bytes per pixel, half the memory of ARGB_8888. The
                    // collector receives the bitmap from the cache at once or later from the
                    // loader's threads; this has to run on the main thread.
                    Picasso.get().load(uri).resize(size, size).centerInside().config(Bitmap.Config.RGB_565).into(bitmapCollector);
                    // Kept whether the load hit the cache, was queued or was cancelled.
                    activity.pendingStickers.add(bitmapCollector);
                }
                break;
            case 1:
                PolishCollageActivity current = this.activity;
                // Action 1 slides the toolbar out of view; the default branch below restores its
                // full opacity.
                current.slideDown(current.subMenuRecycler);
                break;
            default:
                this.activity.subMenuRecycler.setAlpha(1.0f);
                break;
        }
    }
}
