/*
 * Supplies bitmaps to the native CGE library by decoding asset files by name, then frees each
 * bitmap once the library reports it loaded.
 */
package app.collage;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

import jp.gartenia.android.photo_editor_pro.activities.PolishEditorActivity;

import org.wysaid.nativePort.CGENativeLibrary;

/**
 * Loads CGE images from the app's assets and recycles them once they have been loaded.
 */
public final class AssetImageLoader implements CGENativeLibrary.LoadImageCallback {

    public final PolishEditorActivity activity;

    public AssetImageLoader(PolishEditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Bitmap loadImage(String name, Object arg) {
        Bitmap img = null;
        // An IOException from a missing asset is swallowed and null is returned.
        try (InputStream in = activity.getAssets().open(name)) { img = BitmapFactory.decodeStream(in); } catch (IOException ignored) {}
        return img;
    }

    @Override
    public final void loadImageOK(Bitmap bmp, Object arg) {
        // Recycling frees the pixel memory, so the bitmap must not be used afterwards.
        bmp.recycle();
    }
}
