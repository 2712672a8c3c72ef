/*
 * The region of the collage one photo fills: the quadrilateral between four lines of the layout
 * (left, top, right, bottom), shrunk by the padding (the full padding along the collage's edge,
 * half of it along a line shared with another area, so every gap is one padding wide) and with its
 * corners rounded by the radius.
 */
package grid;

import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;

import app.collage.QueShotLayout;

public class QueShotArea {
    public final RectF rect = new RectF();
    public final QueShotLayout.Line left;
    public final QueShotLayout.Line top;
    public final QueShotLayout.Line right;
    public final QueShotLayout.Line bottom;
    /** Corners after padding: top-left, top-right, bottom-right, bottom-left. */
    private final PointF[] corners = {new PointF(), new PointF(), new PointF(), new PointF()};
    public final Path path = new Path();

    public QueShotArea(QueShotLayout.Line left, QueShotLayout.Line top, QueShotLayout.Line right, QueShotLayout.Line bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    public float centerX() {
        return this.rect.centerX();
    }

    public float centerY() {
        return this.rect.centerY();
    }

    public RectF getAreaRect() {
        return this.rect;
    }

    public PointF getCorner(int index) {
        return this.corners[index];
    }

    /** The four sides in drawing order: top, right, bottom, left. */
    public QueShotLayout.Line[] getSides() {
        return new QueShotLayout.Line[]{this.top, this.right, this.bottom, this.left};
    }

    public boolean contains(float x, float y) {
        // The area is convex: inside when the point is on the same side of all four edges.
        boolean positive = false;
        boolean negative = false;
        for (int i = 0; i < 4; i++) {
            PointF a = this.corners[i];
            PointF b = this.corners[(i + 1) % 4];
            float cross = (b.x - a.x) * (y - a.y) - (b.y - a.y) * (x - a.x);
            if (cross > 0.0F) {
                positive = true;
            } else if (cross < 0.0F) {
                negative = true;
            }
        }
        return !(positive && negative);
    }

    /** Recomputes the corners, the rectangle around them and the rounded outline. */
    public void update(float padding, float radian) {
        QueShotLayout.Line[] sides = {this.left, this.top, this.right, this.bottom};
        // The middle of the unpadded area tells each side which way is inward.
        PointF tl = QueShotLayout.intersect(this.left, this.top);
        PointF br = QueShotLayout.intersect(this.right, this.bottom);
        float cx = (tl.x + br.x) / 2.0F;
        float cy = (tl.y + br.y) / 2.0F;
        PointF[][] moved = new PointF[4][];
        for (int i = 0; i < 4; i++) {
            QueShotLayout.Line side = sides[i];
            float inset = side.isOuter() ? padding : padding / 2.0F;
            float dx = side.end.x - side.start.x;
            float dy = side.end.y - side.start.y;
            float length = (float) Math.sqrt(dx * dx + dy * dy);
            float nx = length == 0.0F ? 0.0F : -dy / length;
            float ny = length == 0.0F ? 0.0F : dx / length;
            if ((cx - side.start.x) * nx + (cy - side.start.y) * ny < 0.0F) {
                nx = -nx;
                ny = -ny;
            }
            moved[i] = new PointF[]{new PointF(side.start.x + nx * inset, side.start.y + ny * inset),
                    new PointF(side.end.x + nx * inset, side.end.y + ny * inset)};
        }
        // left/top, top/right, right/bottom, bottom/left
        int[][] pairs = {{0, 1}, {1, 2}, {2, 3}, {3, 0}};
        for (int i = 0; i < 4; i++) {
            PointF[] a = moved[pairs[i][0]];
            PointF[] b = moved[pairs[i][1]];
            this.corners[i].set(QueShotLayout.intersect(a[0], a[1], b[0], b[1]));
        }
        this.rect.set(Float.MAX_VALUE, Float.MAX_VALUE, -Float.MAX_VALUE, -Float.MAX_VALUE);
        for (PointF corner : this.corners) {
            this.rect.union(corner.x, corner.y);
        }
        buildPath(radian);
    }

    private void buildPath(float radian) {
        this.path.reset();
        for (int i = 0; i < 4; i++) {
            PointF previous = this.corners[(i + 3) % 4];
            PointF corner = this.corners[i];
            PointF next = this.corners[(i + 1) % 4];
            float r = Math.min(radian, Math.min(half(previous, corner), half(corner, next)));
            PointF in = toward(corner, previous, r);
            PointF out = toward(corner, next, r);
            if (i == 0) {
                this.path.moveTo(in.x, in.y);
            } else {
                this.path.lineTo(in.x, in.y);
            }
            this.path.quadTo(corner.x, corner.y, out.x, out.y);
        }
        this.path.close();
    }

    private static float half(PointF a, PointF b) {
        return (float) Math.hypot(b.x - a.x, b.y - a.y) / 2.0F;
    }

    private static PointF toward(PointF from, PointF to, float distance) {
        float length = (float) Math.hypot(to.x - from.x, to.y - from.y);
        if (length == 0.0F) {
            return new PointF(from.x, from.y);
        }
        return new PointF(from.x + (to.x - from.x) * distance / length, from.y + (to.y - from.y) * distance / length);
    }
}
