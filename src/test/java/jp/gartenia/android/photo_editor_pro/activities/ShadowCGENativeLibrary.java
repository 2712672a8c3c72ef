package jp.gartenia.android.photo_editor_pro.activities;

import android.graphics.Bitmap;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.wysaid.nativePort.CGENativeLibrary;

/** Keeps the config the app hands to the CGE engine's filterImage_MultipleEffects (needs org.wysaid.nativePort instrumented). */
@Implements(CGENativeLibrary.class)
public class ShadowCGENativeLibrary {
    static String config;

    @Implementation
    protected static Bitmap filterImage_MultipleEffects(Bitmap bitmap, String config, float intensity) {
        ShadowCGENativeLibrary.config = config;
        return bitmap.copy(Bitmap.Config.ARGB_8888, true);
    }
}
