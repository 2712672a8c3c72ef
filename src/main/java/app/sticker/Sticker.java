/*
 * Something placed over the image (a picture or a text) that can be moved, scaled, rotated and
 * flipped by its matrix. The matrix maps the sticker's own box (0, 0, getWidth(), getHeight()) onto
 * the sticker view; a flip is a mirror in the matrix, and the flip flags only record it.
 */
package app.sticker;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PointF;

public abstract class Sticker {
    public final Matrix matrix = new Matrix();
    public boolean flippedHorizontally;
    public boolean flippedVertically;
    /** A hidden sticker (a text being edited) is neither drawn, touched nor merged. */
    public boolean visible = true;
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

    /** Draws the sticker through its matrix onto a canvas in the sticker view's coordinates. */
    public abstract void draw(Canvas canvas);

    /** The four corners on the view: left-top, right-top, left-bottom, right-bottom (x, y each). */
    public float[] getMappedCorners() {
        float w = getWidth();
        float h = getHeight();
        float[] points = {0.0F, 0.0F, w, 0.0F, 0.0F, h, w, h};
        this.matrix.mapPoints(points);
        return points;
    }

    /** The centre of the sticker on the view. */
    public PointF getMappedCenterPoint() {
        float[] point = {getWidth() / 2.0F, getHeight() / 2.0F};
        this.matrix.mapPoints(point);
        return new PointF(point[0], point[1]);
    }

    /** Rotation of the matrix in degrees. */
    public float getCurrentAngle() {
        float[] values = new float[9];
        this.matrix.getValues(values);
        return (float) Math.toDegrees(Math.atan2(values[Matrix.MSKEW_Y], values[Matrix.MSCALE_X]));
    }

    /** Whether a point of the view falls on the sticker. */
    public boolean contains(float x, float y) {
        Matrix inverse = new Matrix();
        if (!this.matrix.invert(inverse)) {
            return false;
        }
        float[] point = {x, y};
        inverse.mapPoints(point);
        return point[0] >= 0.0F && point[1] >= 0.0F && point[0] <= getWidth() && point[1] <= getHeight();
    }
}
