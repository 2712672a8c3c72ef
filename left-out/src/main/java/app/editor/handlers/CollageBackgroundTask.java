/*
 * Blurs a gradient item's bitmap on a background thread and then installs the blurred result as
 * the collage view's background. doInBackground does the pixel work off the UI thread.
 * onPostExecute runs on the UI thread, so the view is only touched there.
 */
package app.editor.handlers;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;

import app.editor.adapter.GradientAdapter;
import app.sticker.StickerUtils;
import jp.gartenia.android.photo_editor_pro.activities.PolishCollageActivity;

public class CollageBackgroundTask extends AsyncTask<Void, Void, Bitmap> {

    public final PolishCollageActivity collageActivity;
    public final GradientAdapter.GradientItem drawableSource;

    public CollageBackgroundTask(PolishCollageActivity collageActivity, GradientAdapter.GradientItem drawableSource) {
        super();
        this.collageActivity = collageActivity;
        this.drawableSource = drawableSource;
    }

    @Override
    public Bitmap doInBackground(Void[] params) {
        Void[] voids = params;
        // The item's drawable must be a BitmapDrawable, or the cast throws ClassCastException
        // inside the worker; 5.0F is passed unchanged as the blur argument.
        return StickerUtils.applyBlurLerp(((BitmapDrawable)this.drawableSource.drawable).getBitmap(), 5.0F);
    }

    @Override
    public void onPostExecute(Bitmap bitmap) {
        Resources resources = this.collageActivity.getResources();

        // Passing the activity's Resources lets BitmapDrawable take the display density instead of
        // the default one.
        this.collageActivity.collageView.setBackground(new BitmapDrawable(resources, bitmap));
    }
}
