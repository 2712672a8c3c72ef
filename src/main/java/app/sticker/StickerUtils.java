package app.sticker;

import android.graphics.Bitmap;

import crop.CropViewUtils;
import filter.FilterEngine;

import java.text.MessageFormat;

import org.wysaid.nativePort.CGEImageHandler;

/**
 * Holds static CGE filter helpers: each runs one filter config on a bitmap inside the filter
 * engine and returns the result. (The library helpers and the build-B tables that were merged into
 * this class are in left-out/.)
 */
public class StickerUtils {

    public static Bitmap adjustSaturation(Bitmap bitmap) {
        return applyFilter(bitmap, "@adjust saturation 0");
    }

    public static Bitmap applyBlur(Bitmap bitmap) {
        return applyFilter(bitmap, "@blur lerp 0.6");
    }

    public static Bitmap applyBlurLerp(Bitmap bitmap, float f) {
        // f / 10f + "" turns the number into a String before MessageFormat sees it. MessageFormat
        // would otherwise format a Number with the default locale, which can add grouping or a
        // comma decimal separator and round the digits. Example: f = 6 gives "@blur lerp 0.6".
        String formattedConfig = MessageFormat.format("@blur lerp {0}", f / 10f + "");
        return CropViewUtils.applyFilter(FilterEngine.getInstance(), bitmap, formattedConfig);
    }

    /**
     * The filter config string is applied to a fresh handler inside the shared session, at full
     * intensity 1.0. applyBlurLerp and applySketch do not set an intensity and keep the handler's
     * default.
     */
    public static Bitmap applyFilter(Bitmap bitmap, String filterConfig) {
        FilterEngine singleton = FilterEngine.getInstance();
        singleton.acquire();
        CGEImageHandler handler = new CGEImageHandler();
        handler.initWithBitmap(bitmap);
        handler.setFilterWithConfig(filterConfig);
        handler.setFilterIntensity(1.0f);
        handler.processFilters();
        Bitmap resultBitmap = handler.getResultBitmap();
        handler.release();
        singleton.release();
        return resultBitmap;
    }

    public static Bitmap applySketch(Bitmap bitmap, float f) {
        // The division by 1.0f only turns f into a float string. Example: f = 2 gives "@style
        // sketch 2.0". The string conversion has the same locale reason as in applyBlurLerp.
        String formattedConfig = MessageFormat.format("@style sketch {0}", f / 1.0f + "");
        return CropViewUtils.applyFilter(FilterEngine.getInstance(), bitmap, formattedConfig);
    }

    public static Bitmap passThrough(Bitmap bitmap) {
        return applyFilter(bitmap, "");
    }
}
