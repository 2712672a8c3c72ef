/*
 * One photo of the collage: its drawable, the area it fills and the matrix that places the
 * drawable in that area (pan, zoom, rotate, flip). The drawable is drawn clipped to the area's
 * rounded outline.
 */
package grid;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.View;

import app.geometry.MatrixUtils;

public class QueShotGrid {
    public Drawable drawable;
    public QueShotArea area;
    public final Matrix matrix = new Matrix();
    /** The matrix when the current gesture began (refresh records it). */
    public final Matrix previousMatrix = new Matrix();
    public final PointF centerPoint = new PointF();
    public final RectF bounds = new RectF();
    /** The drawable's corners, and the same corners placed by the matrix. */
    public final float[] srcPoints = new float[8];
    public final float[] mappedPoints = new float[8];
    private ValueAnimator animator;

    public QueShotGrid(Drawable drawable, QueShotArea area) {
        this.drawable = drawable;
        this.area = area;
        setSourcePoints();
    }

    public void setDrawable(Drawable drawable) {
        this.drawable = drawable;
        setSourcePoints();
    }

    private void setSourcePoints() {
        float w = this.drawable.getIntrinsicWidth();
        float h = this.drawable.getIntrinsicHeight();
        float[] points = {0.0F, 0.0F, w, 0.0F, w, h, 0.0F, h};
        System.arraycopy(points, 0, this.srcPoints, 0, 8);
        this.drawable.setBounds(0, 0, (int) w, (int) h);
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
        this.bounds.set(0.0F, 0.0F, this.drawable.getIntrinsicWidth(), this.drawable.getIntrinsicHeight());
        this.matrix.mapRect(this.bounds);
        this.centerPoint.set(this.bounds.centerX(), this.bounds.centerY());
    }

    /** Records the current matrix as the start of the next gesture and updates the bounds. */
    public void refresh() {
        this.previousMatrix.set(this.matrix);
        updateBounds();
    }

    /** Places the drawable centred in its area, scaled so that it just covers the area. */
    public void fitArea() {
        RectF rect = this.area.getAreaRect();
        float w = this.drawable.getIntrinsicWidth();
        float h = this.drawable.getIntrinsicHeight();
        this.matrix.reset();
        if (w <= 0.0F || h <= 0.0F) {
            return;
        }
        float scale = Math.max(rect.width() / w, rect.height() / h);
        this.matrix.postTranslate(rect.centerX() - w / 2.0F, rect.centerY() - h / 2.0F);
        this.matrix.postScale(scale, scale, rect.centerX(), rect.centerY());
        refresh();
    }

    /** True when the point lies in this piece's area. */
    public boolean contains(float x, float y) {
        return this.area.contains(x, y);
    }

    /** True when the placed drawable covers the whole rectangle of the area. */
    public boolean coversArea() {
        Matrix rotation = new Matrix();
        rotation.setRotate(-getAngle());
        float[] piece = new float[8];
        this.matrix.mapPoints(this.mappedPoints, this.srcPoints);
        rotation.mapPoints(piece, this.mappedPoints);
        RectF r = this.area.getAreaRect();
        float[] areaCorners = {r.left, r.top, r.right, r.top, r.right, r.bottom, r.left, r.bottom};
        rotation.mapPoints(areaCorners);
        return MatrixUtils.trapToRect(piece).contains(MatrixUtils.trapToRect(areaCorners));
    }

    /**
     * Scales the drawable up if it became smaller than its area and moves it back over the area,
     * sliding there within the view's animation time when it is above zero.
     */
    public void fillArea(final View view, int duration) {
        if (this.drawable == null) {
            return;
        }
        Matrix target = new Matrix(this.matrix);
        Matrix saved = new Matrix(this.matrix);
        float minScale = MatrixUtils.getMinScale(this);
        float scale = MatrixUtils.getScale(this.matrix);
        if (scale < minScale) {
            updateBounds();
            this.matrix.postScale(minScale / scale, minScale / scale, this.area.centerX(), this.area.centerY());
        }
        if (!coversArea()) {
            Matrix rotation = new Matrix();
            rotation.setRotate(-getAngle());
            float[] piece = new float[8];
            this.matrix.mapPoints(this.mappedPoints, this.srcPoints);
            rotation.mapPoints(piece, this.mappedPoints);
            RectF r = this.area.getAreaRect();
            float[] areaCorners = {r.left, r.top, r.right, r.top, r.right, r.bottom, r.left, r.bottom};
            rotation.mapPoints(areaCorners);
            RectF pieceRect = MatrixUtils.trapToRect(piece);
            RectF areaRect = MatrixUtils.trapToRect(areaCorners);
            float dl = pieceRect.left - areaRect.left;
            float dt = pieceRect.top - areaRect.top;
            float dr = pieceRect.right - areaRect.right;
            float db = pieceRect.bottom - areaRect.bottom;
            float[] offsets = {dl <= 0.0F ? 0.0F : dl, dt <= 0.0F ? 0.0F : dt, dr >= 0.0F ? 0.0F : dr, db >= 0.0F ? 0.0F : db};
            rotation.reset();
            rotation.setRotate(getAngle());
            rotation.mapPoints(offsets);
            translate(-(offsets[0] + offsets[2]), -(offsets[1] + offsets[3]));
        }
        target.set(this.matrix);
        refresh();
        if (duration <= 0 || view == null || target.equals(saved)) {
            return;
        }
        final float[] from = new float[9];
        final float[] to = new float[9];
        saved.getValues(from);
        target.getValues(to);
        this.matrix.set(saved);
        if (this.animator != null) {
            this.animator.cancel();
        }
        this.animator = ValueAnimator.ofFloat(0.0F, 1.0F);
        this.animator.setDuration(duration);
        this.animator.addUpdateListener(animation -> {
            float f = animation.getAnimatedFraction();
            float[] values = new float[9];
            for (int i = 0; i < 9; i++) {
                values[i] = from[i] + (to[i] - from[i]) * f;
            }
            this.matrix.setValues(values);
            view.invalidate();
        });
        this.animator.start();
    }

    /** Draws the drawable through the matrix, clipped to the area's outline. */
    public void draw(Canvas canvas, int alpha) {
        canvas.save();
        canvas.clipPath(this.area.path);
        canvas.concat(this.matrix);
        this.drawable.setAlpha(alpha);
        this.drawable.draw(canvas);
        canvas.restore();
    }
}
