package jp.gartenia.android.photo_editor_pro.activities;

import android.graphics.Bitmap;
import android.graphics.Color;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.ReflectionHelpers;
import org.wysaid.nativePort.CGEImageHandler;

/** A CGE engine whose every filter is seen: under a config its result is all green (needs org.wysaid.nativePort instrumented). */
@Implements(CGEImageHandler.class)
public class ShadowCGEImageHandler {
    @RealObject
    private CGEImageHandler real;

    @Implementation
    protected Bitmap getResultBitmap() {
        Bitmap image = ReflectionHelpers.getField(real, "bitmap");
        String config = ReflectionHelpers.getField(real, "config");
        Bitmap result = image.copy(Bitmap.Config.ARGB_8888, true);
        if (config != null && !config.isEmpty()) {
            result.eraseColor(Color.GREEN);
        }
        return result;
    }
}
