/*
 * Gathers loaded bitmaps for a collage and, once the expected number has arrived, hands them to
 * the activity's grid view as pieces.
 */
package app.collage;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.util.ArrayList;
import java.util.Iterator;

import jp.gartenia.android.photo_editor_pro.activities.PolishCollageActivity;
import jp.gartenia.android.photo_editor_pro.polish.PolishGridView;

public final class BitmapCollector implements Target {
    /**
     * Pieces are placed only on the call where bitmaps reaches exactly this size. Every earlier
     * call just stores its bitmap.
     */
    public final int expectedCount;
    public final PolishCollageActivity activity;
    public final ArrayList bitmaps;

    public BitmapCollector(PolishCollageActivity activity, ArrayList arrayList, int i) {
        this.activity = activity;
        this.bitmaps = arrayList;
        this.expectedCount = i;
    }

    @Override
    public final void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
        float width = (float) bitmap.getWidth();
        float height = (float) bitmap.getHeight();
        // The target is the screen-width square that CollageLoadTask has Picasso fit the photo in.
        float target = (float) this.activity.screenWidth;
        float max = Math.max(width / target, height / target);
        // When max exceeds 1, both sides are divided by it, which keeps the aspect ratio.
        // Otherwise the bitmap is stored as given.
        if (max > 1.0f) {
            bitmap = Bitmap.createScaledBitmap(bitmap, (int) (width / max), (int) (height / max), false);
        }
        this.bitmaps.add(bitmap);
        if (this.bitmaps.size() == this.expectedCount) {
            if (this.activity.dataResult.size() < this.activity.queShotLayout.getAreaCount()) {
                // fewer photos than areas: repeat the photos to fill every area
                int size = this.bitmaps.size();
                for (int i = 0; i < this.activity.queShotLayout.getAreaCount(); i++) {
                    this.activity.gridView.addPiece((Bitmap) this.bitmaps.get(i % size));
                }
            } else {
                PolishGridView queShotGridView = this.activity.gridView;
                Iterator it = this.bitmaps.iterator();
                while (it.hasNext()) {
                    queShotGridView.addPiece((Bitmap) it.next());
                }
                queShotGridView.postInvalidate();
            }
        }
        // Runs on every call, not only the final one, so the activity's list drops this collector
        // after its first bitmap.
        this.activity.pendingStickers.remove(this);
    }

    @Override
    public final void onBitmapFailed(Exception e, Drawable errorDrawable) {
    }

    @Override
    public final void onPrepareLoad(Drawable placeHolderDrawable) {
    }
}
