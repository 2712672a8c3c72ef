// Skeleton: its behaviour comes with issue #18.
/*
 * One photo of the collage: its drawable, the area it fills and the matrix that places the
 * drawable in that area (pan, zoom, rotate, flip).
 */
package grid;

import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

public class QueShotGrid {
    public Drawable drawable;
    public QueShotArea area = new QueShotArea();
    public final Matrix matrix = new Matrix();
    public final PointF centerPoint = new PointF();
    public final RectF bounds = new RectF();
    public final float[] srcPoints = new float[8];
    public final float[] mappedPoints = new float[8];

    public QueShotGrid(Drawable drawable, QueShotArea area) {
        this.drawable = drawable;
        this.area = area;
    }

    public void setDrawable(Drawable drawable) {
        this.drawable = drawable;
    }

    /** Rotation of the matrix in degrees. */
    public float getAngle() {
        float[] values = new float[9];
        this.matrix.getValues(values);
        return (float) -Math.toDegrees(Math.atan2(values[Matrix.MSKEW_X], values[Matrix.MSCALE_X]));
    }

    public void translate(float dx, float dy) {
        this.matrix.postTranslate(dx, dy);
    }

    /** Recomputes bounds and centerPoint from the matrix. */
    public void updateBounds() {
    }

    /** Redraws with the current matrix. */
    public void refresh() {
    }
}
