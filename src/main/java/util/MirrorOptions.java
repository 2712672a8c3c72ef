/*
 * Shared state of the subject cut-out (SegmentTask, CropSegmentTask): the cached bitmaps live as
 * PNG files in the app's cache folder (the effect screen saves the original as
 * temp_original_bitmap.png, the tasks add the mask and the cut-out), and the offsets of the
 * original inside the padded mask are kept here. skipCache makes the tasks segment again instead
 * of reusing the cached files.
 */
package util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

public final class MirrorOptions {
    public static boolean skipCache;
    public static int offsetX;
    public static int offsetY;

    private MirrorOptions() {
    }

    /** Decodes the named cached bitmap, or returns null when it is missing or unreadable. */
    public static Bitmap loadBitmap(Context context, String name) {
        File file = new File(context.getCacheDir(), name);
        if (!file.exists()) return null;
        // Read through a stream: decodeFile's own descriptor handling fails under the JVM host.
        try (FileInputStream in = new FileInputStream(file)) {
            return BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Saves the photo an effect screen cuts out (the tasks read it as temp_original_bitmap.png)
     * and drops the cached mask and cut-out of an earlier photo.
     */
    public static void saveOriginalBitmap(Context context, Bitmap bitmap) {
        save(context, bitmap, "temp_original_bitmap.png");
        save(context, null, "temp_croped_mask_bitmap.png");
        save(context, null, "temp_croped_bitmap.png");
    }

    public static void saveMaskBitmap(Context context, Bitmap bitmap) {
        save(context, bitmap, "temp_croped_mask_bitmap.png");
    }

    public static void saveCroppedBitmap(Context context, Bitmap bitmap) {
        save(context, bitmap, "temp_croped_bitmap.png");
    }

    // A null bitmap removes the cached file, so a later run does not reuse a stale result.
    private static void save(Context context, Bitmap bitmap, String name) {
        File file = new File(context.getCacheDir(), name);
        if (bitmap == null) {
            file.delete();
            return;
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (Exception e) {
            file.delete();
        }
    }
}
