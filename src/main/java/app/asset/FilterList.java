/*
 * The photo filters offered by the editor and the collage: FILTERS pairs each name with a CGE
 * filter config ("Original" is the empty config), and getThumbnails renders a small bitmap once
 * per filter, in the same order, for the filter strips.
 */
package app.asset;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.List;

import app.sticker.StickerUtils;

public final class FilterList {
    public static final FilterInfo[] FILTERS = {
            new FilterInfo("Original", ""),
            new FilterInfo("Mono", "@adjust saturation 0"),
            new FilterInfo("Vivid", "@adjust saturation 1.5"),
            new FilterInfo("Bright", "@adjust brightness 0.2"),
            new FilterInfo("Contrast", "@adjust contrast 1.4"),
            new FilterInfo("Fade", "@adjust contrast 0.8 @adjust saturation 0.8"),
            new FilterInfo("Warm", "@adjust whitebalance 0.3 1"),
            new FilterInfo("Cool", "@adjust whitebalance -0.3 1"),
            new FilterInfo("Exposure", "@adjust exposure 0.6"),
            new FilterInfo("Hue", "@adjust hue 30"),
            new FilterInfo("Sharpen", "@adjust sharpen 2"),
            new FilterInfo("Vignette", "@vignette 0.1 0.9"),
            new FilterInfo("Sketch", "@style sketch 0.9"),
            new FilterInfo("Edge", "@style edge 1 2"),
            new FilterInfo("Emboss", "@style emboss 1 2 2"),
            new FilterInfo("Halftone", "@style halftone 1.2"),
            new FilterInfo("Soft", "@blur lerp 0.3"),
    };

    private FilterList() {
    }

    /** One filtered copy of the bitmap per entry of FILTERS, in order. */
    public static List<Bitmap> getThumbnails(Bitmap bitmap) {
        ArrayList<Bitmap> thumbnails = new ArrayList<>();
        for (FilterInfo filter : FILTERS) {
            thumbnails.add(StickerUtils.applyFilter(bitmap, filter.config));
        }
        return thumbnails;
    }
}
