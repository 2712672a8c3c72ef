/*
 * Matrix helpers of the collage: the scale of a piece's matrix, the smallest scale at which a
 * rotated piece still covers its area, and the bounding rectangle of a set of corner points.
 */
package app.geometry;

import android.graphics.Matrix;
import android.graphics.RectF;

import grid.QueShotGrid;

public final class MatrixUtils {
    /** Scratch matrix for rotations (main thread only). */
    public static final Matrix TEMP_MATRIX = new Matrix();
    private static final float[] VALUES = new float[9];

    private MatrixUtils() {
    }

    /** The scale of the matrix, rotation taken out. */
    public static float getScale(Matrix matrix) {
        matrix.getValues(VALUES);
        float scaleX = VALUES[Matrix.MSCALE_X];
        float skewY = VALUES[Matrix.MSKEW_Y];
        return (float) Math.sqrt(scaleX * scaleX + skewY * skewY);
    }

    /**
     * The smallest scale at which the piece's drawable, turned by the piece's angle, still covers
     * the piece's area.
     */
    public static float getMinScale(QueShotGrid grid) {
        if (grid == null || grid.drawable == null) {
            return 1.0F;
        }
        TEMP_MATRIX.reset();
        TEMP_MATRIX.setRotate(-grid.getAngle());
        RectF area = grid.area.getAreaRect();
        float[] corners = {area.left, area.top, area.right, area.top, area.right, area.bottom, area.left, area.bottom};
        TEMP_MATRIX.mapPoints(corners);
        RectF unrotated = trapToRect(corners);
        return Math.max(unrotated.width() / grid.drawable.getIntrinsicWidth(),
                unrotated.height() / grid.drawable.getIntrinsicHeight());
    }

    /** The smallest rectangle holding all the points (x, y pairs), rounded to a tenth. */
    public static RectF trapToRect(float[] points) {
        RectF rect = new RectF(Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY,
                Float.NEGATIVE_INFINITY, Float.NEGATIVE_INFINITY);
        for (int i = 1; i < points.length; i += 2) {
            float x = Math.round(points[i - 1] * 10.0F) / 10.0F;
            float y = Math.round(points[i] * 10.0F) / 10.0F;
            rect.left = Math.min(x, rect.left);
            rect.top = Math.min(y, rect.top);
            rect.right = Math.max(x, rect.right);
            rect.bottom = Math.max(y, rect.bottom);
        }
        rect.sort();
        return rect;
    }
}
