/*
 * Receives each loaded image for a collage and collects it into a list that every callback of one
 * load pass shares. When that list reaches the expected count, it hands the images to the collage
 * view. After handling a bitmap, each callback removes itself from the activity's pendingTargets.
 */
package app.editor.handlers;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import java.util.ArrayList;

import app.imageloader.BitmapTarget;
import app.imageloader.ImageLoader;
import jp.gartenia.android.photo_editor_pro.activities.PolishCollageActivity;

public class CollageBitmapCallback implements BitmapTarget {
    public final PolishCollageActivity collageActivity;
    /**
     * Shared by all callbacks created in the same pass, so each add is visible to the others and
     * the size check below counts every image delivered so far.
     */
    public final ArrayList bitmaps;
    public final int count;

    public CollageBitmapCallback(PolishCollageActivity collageActivity, ArrayList bitmaps, int count) {
        this.collageActivity = collageActivity;
        this.bitmaps = bitmaps;
        this.count = count;
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap, ImageLoader.LoadedFrom loadedFrom) {

        int mm = bitmap.getWidth();
        int h = bitmap.getHeight();
        float ratio = Math.max(mm / (float)mm, h / (float)mm);
        Bitmap bitmap1;
        // Example: a 1000x2000 bitmap gives ratio max(1000/1000, 2000/1000) = 2, so it is scaled
        // to 500x1000; a ratio of 1 keeps the original bitmap.
        if (ratio > 1) {
            bitmap1 = Bitmap.createScaledBitmap(bitmap, (int)(mm / ratio), (int)(h / ratio), false);
        } else {
            bitmap1 = bitmap;
        }

        this.bitmaps.add(bitmap1);
        // Placement runs once, in whichever callback makes the size equal count, whatever order
        // the images arrive in.
        if (this.bitmaps.size() == this.count) {
            int i;
            if (this.collageActivity.imagePaths.size() < this.collageActivity.collageLayout.getAreaCount()) {
                // Fewer images than areas: reuse the loaded images in turn.
                for(i = 0; i < this.collageActivity.collageLayout.getAreaCount(); ++i) {
                    // Example: with count 2 and 4 areas, areas get images 0, 1, 0, 1 through i %
                    // count.
                    this.collageActivity.collageView.addPiece((Bitmap) bitmaps.get(i % this.count));
                }
            } else {
                // When there are at least as many paths as areas, count was already capped at the
                // area count, so the list fills every area exactly.
                this.collageActivity.collageView.addPieces(bitmaps);
            }
        }

        this.collageActivity.pendingTargets.remove(this);
    }

    @Override
    public void onBitmapFailed(Exception e, Drawable drawable) {
    }
}
