/*
 * Decodes images for the CGE native library from the collage activity's assets, looking each one
 * up by the path string it receives.
 */
package app.collage;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

import jp.gartenia.android.photo_editor_pro.activities.PolishCollageActivity;

import org.wysaid.nativePort.CGENativeLibrary;

public final class CollageAssetImageLoader implements CGENativeLibrary.LoadImageCallback {
    public final PolishCollageActivity activity;

    public CollageAssetImageLoader(PolishCollageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Bitmap loadImage(String str, Object obj) {
        try (InputStream in = this.activity.getAssets().open(str)) {
            return BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            // An asset that cannot be opened yields null instead of an exception.
            return null;
        }
    }

    @Override
    public final void loadImageOK(Bitmap bitmap, Object obj) {
        // The bitmap is recycled once the library reports success, so it must not be used after
        // this callback.
        bitmap.recycle();
    }
}
