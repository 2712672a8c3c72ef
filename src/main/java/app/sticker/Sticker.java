// Skeleton: its behaviour comes with issue #14.
/*
 * Something placed over the image (a picture or a text) that can be moved, scaled, rotated and
 * flipped by its matrix.
 */
package app.sticker;

import android.graphics.Canvas;
import android.graphics.Matrix;

public abstract class Sticker {
    public final Matrix matrix = new Matrix();
    public boolean flippedHorizontally;
    public boolean flippedVertically;
    public boolean visible = true;
    public boolean highlighted;
    /** 0 (transparent) to 255 (opaque). */
    public int alpha = 255;

    public Sticker setMatrix(Matrix matrix) {
        this.matrix.set(matrix);
        return this;
    }

    public Sticker setAlpha(int alpha) {
        this.alpha = alpha;
        return this;
    }

    public int getAlpha() {
        return this.alpha;
    }

    public abstract int getWidth();

    public abstract int getHeight();

    public abstract void draw(Canvas canvas);
}
