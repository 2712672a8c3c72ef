/*
 * Stand-in for androidx.palette.graphics.Palette (androidx palette), which no reachable registry
 * serves. A small working replacement with the members the app calls: Builder(bitmap).generate()
 * counts the bitmap's opaque colours, quantized to 5 bits a channel, and the dominant swatch is the
 * most frequent of them (null when the bitmap has no opaque pixel).
 */
package androidx.palette.graphics;

import android.graphics.Bitmap;
import android.graphics.Color;

import java.util.HashMap;
import java.util.Map;

public final class Palette {

    /** A colour of the image and how many pixels have it. */
    public static final class Swatch {
        private final int rgb;
        private final int population;

        public Swatch(int rgb, int population) {
            this.rgb = rgb;
            this.population = population;
        }

        public int getRgb() {
            return rgb;
        }

        public int getPopulation() {
            return population;
        }
    }

    public static final class Builder {
        private final Bitmap bitmap;

        public Builder(Bitmap bitmap) {
            this.bitmap = bitmap;
        }

        public Palette generate() {
            Map<Integer, Integer> counts = new HashMap<>();
            if (bitmap != null) {
                int width = bitmap.getWidth();
                int height = bitmap.getHeight();
                // Large images are sampled on a grid of at most about 100 x 100 points.
                int step = Math.max(1, Math.max(width, height) / 100);
                for (int y = 0; y < height; y += step) {
                    for (int x = 0; x < width; x += step) {
                        int pixel = bitmap.getPixel(x, y);
                        if (Color.alpha(pixel) < 128) {
                            continue;
                        }
                        int key = ((Color.red(pixel) >> 3) << 10) | ((Color.green(pixel) >> 3) << 5) | (Color.blue(pixel) >> 3);
                        Integer count = counts.get(key);
                        counts.put(key, count == null ? 1 : count + 1);
                    }
                }
            }
            Swatch dominant = null;
            for (Map.Entry<Integer, Integer> entry : counts.entrySet()) {
                if (dominant == null || entry.getValue() > dominant.getPopulation()) {
                    int key = entry.getKey();
                    int rgb = Color.rgb(((key >> 10) & 31) << 3, ((key >> 5) & 31) << 3, (key & 31) << 3);
                    dominant = new Swatch(rgb, entry.getValue());
                }
            }
            return new Palette(dominant);
        }
    }

    private final Swatch dominantSwatch;

    private Palette(Swatch dominantSwatch) {
        this.dominantSwatch = dominantSwatch;
    }

    public Swatch getDominantSwatch() {
        return dominantSwatch;
    }
}
