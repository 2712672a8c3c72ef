/*
 * Gives a RecyclerView a linear layout manager (0 horizontal, 1 vertical), not reversed. The
 * append helpers build CGE rule arguments from seek bars: the bar's progress divided by the given
 * scale (for example 100), then a separator. applyFilter runs one CGE filter config on a bitmap
 * inside the filter engine and returns the result.
 */
package crop;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import android.graphics.Bitmap;

import com.warkiz.widget.IndicatorSeekBar;

import filter.FilterEngine;

import org.wysaid.nativePort.CGEImageHandler;

public final class CropViewUtils {
    private CropViewUtils() {
    }

    public static void setLinearLayout(RecyclerView recyclerView, int orientation) {
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext(), orientation, false));
    }

    public static void appendProgress(IndicatorSeekBar seekBar, float scale, StringBuilder builder, String separator) {
        builder.append(seekBar.getProgressFloat() / scale);
        builder.append(separator);
    }

    /** Appends the last value and the closing text, and returns the whole rule. */
    public static String appendProgressAndClose(IndicatorSeekBar seekBar, float scale, StringBuilder builder, String close) {
        appendProgress(seekBar, scale, builder, close);
        return builder.toString();
    }

    public static Bitmap applyFilter(FilterEngine engine, Bitmap bitmap, String config) {
        engine.acquire();
        try {
            CGEImageHandler handler = new CGEImageHandler();
            try {
                handler.initWithBitmap(bitmap);
                handler.setFilterWithConfig(config);
                handler.processFilters();
                return handler.getResultBitmap();
            } finally {
                handler.release();
            }
        } finally {
            engine.release();
        }
    }
}
