/*
 * A collage layout: how the grid's rectangle is cut into areas, one photo each, with the padding
 * between areas and the corner radius of each area.
 *
 * The rectangle is bounded by four outer lines. Each cut splits one area in two with a new line
 * whose ends lie on two opposite sides of that area, at a fraction of each side (the same fraction
 * at both ends gives a straight cut, different fractions a slanted one). Because every line is
 * placed relative to lines made before it, the whole layout follows when the rectangle changes
 * size or when a line is dragged.
 */
package app.collage;

import android.graphics.PointF;
import android.graphics.RectF;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import grid.QueShotArea;

public abstract class QueShotLayout {
    /** Smallest fraction of its area a dragged line may leave on either side. */
    private static final float MIN_FRACTION = 0.1F;

    public float padding;
    public float radian;
    /** Inner lines in the order they were cut; each depends only on lines before it. */
    public final List<Line> lines = new ArrayList<>();
    /** The four lines of the rectangle: left, top, right, bottom. */
    public final List<Line> outerLines = new ArrayList<>();
    /** The areas in reading order (top to bottom, then left to right). */
    public final List<QueShotArea> areas = new ArrayList<>();
    public final RectF bounds = new RectF(0.0F, 0.0F, 1.0F, 1.0F);
    private boolean built;

    /** Number of photo areas this layout has. */
    public int getAreaCount() {
        build();
        return this.areas.size();
    }

    /** Cuts the unit rectangle into this layout's areas, using the cut helpers below. */
    protected abstract void cutAreas();

    /** Forgets the areas computed for the last size, so the layout can be laid out again. */
    public void reset() {
        this.lines.clear();
        this.outerLines.clear();
        this.areas.clear();
        this.built = false;
    }

    public void setPadding(float padding) {
        this.padding = padding;
        layout();
    }

    public void setRadian(float radian) {
        this.radian = radian;
        layout();
    }

    public float getPadding() {
        return this.padding;
    }

    public float getRadian() {
        return this.radian;
    }

    public QueShotArea getArea(int index) {
        build();
        return this.areas.get(index);
    }

    /** Lays the layout out in the given rectangle (the grid view's size). */
    public void setOuterBounds(RectF rect) {
        this.bounds.set(rect);
        build();
        layout();
    }

    /** Recomputes every line and area from the bounds, the fractions, the padding and the radius. */
    public void layout() {
        build();
        layoutOuter();
        for (Line line : this.lines) {
            line.update();
        }
        for (QueShotArea area : this.areas) {
            area.update(this.padding, this.radian);
        }
    }

    /** The inner line within the given distance of the point, or null. */
    public Line findLine(float x, float y, float tolerance) {
        for (Line line : this.lines) {
            if (line.distance(x, y) <= tolerance) {
                return line;
            }
        }
        return null;
    }

    /**
     * Moves the line across itself by the offset (down for a horizontal line, right for a
     * vertical one), as far as it still leaves a tenth of its area on each side.
     */
    public void moveLine(Line line, float offset) {
        float startLength = line.horizontal ? line.startSideLength().y : line.startSideLength().x;
        float endLength = line.horizontal ? line.endSideLength().y : line.endSideLength().x;
        if (startLength <= 0.0F || endLength <= 0.0F) {
            return;
        }
        line.startFraction = clampFraction(line.startFraction + offset / startLength);
        line.endFraction = clampFraction(line.endFraction + offset / endLength);
        layout();
    }

    private static float clampFraction(float fraction) {
        return Math.max(MIN_FRACTION, Math.min(1.0F - MIN_FRACTION, fraction));
    }

    /** Describes this layout, so LayoutFactory can build a fresh copy of it. */
    public Info getInfo() {
        Info info = new Info();
        info.padding = this.padding;
        info.radian = this.radian;
        info.areaCount = getAreaCount();
        return info;
    }

    /** Cuts the area at index in two; the first part keeps the index, the second follows it. */
    protected void cut(int index, boolean horizontal, float startFraction, float endFraction) {
        QueShotArea area = this.areas.get(index);
        Line line;
        if (horizontal) {
            line = new Line(true, area.left, area.right, area.top, area.bottom, startFraction, endFraction);
        } else {
            line = new Line(false, area.top, area.bottom, area.left, area.right, startFraction, endFraction);
        }
        line.update();
        this.lines.add(line);
        QueShotArea first;
        QueShotArea second;
        if (horizontal) {
            first = new QueShotArea(area.left, area.top, area.right, line);
            second = new QueShotArea(area.left, line, area.right, area.bottom);
        } else {
            first = new QueShotArea(area.left, area.top, line, area.bottom);
            second = new QueShotArea(line, area.top, area.right, area.bottom);
        }
        this.areas.set(index, first);
        this.areas.add(index + 1, second);
    }

    /** A straight cut. */
    protected void cut(int index, boolean horizontal, float fraction) {
        cut(index, horizontal, fraction, fraction);
    }

    /** Cuts the area at index into count equal strips. */
    protected void cutEqual(int index, boolean horizontal, int count) {
        for (int i = 0; i < count - 1; i++) {
            cut(index + i, horizontal, 1.0F / (count - i));
        }
    }

    /** Cuts the area at index into rows by columns equal areas. */
    protected void cutGrid(int index, int rows, int columns) {
        cutEqual(index, true, rows);
        for (int row = rows - 1; row >= 0; row--) {
            cutEqual(index + row, false, columns);
        }
    }

    private void build() {
        if (this.built) {
            return;
        }
        this.built = true;
        Line left = new Line(false);
        Line top = new Line(true);
        Line right = new Line(false);
        Line bottom = new Line(true);
        this.outerLines.add(left);
        this.outerLines.add(top);
        this.outerLines.add(right);
        this.outerLines.add(bottom);
        RectF saved = new RectF(this.bounds);
        this.bounds.set(0.0F, 0.0F, 1.0F, 1.0F);
        this.areas.add(new QueShotArea(left, top, right, bottom));
        layoutOuter();
        cutAreas();
        // Reading order, decided once on the unit square so that dragging lines never reorders.
        for (Line line : this.lines) {
            line.update();
        }
        for (QueShotArea area : this.areas) {
            area.update(0.0F, 0.0F);
        }
        Collections.sort(this.areas, (a, c) -> {
            float ay = Math.round(a.getCorner(0).y * 1000.0F);
            float cy = Math.round(c.getCorner(0).y * 1000.0F);
            if (ay != cy) {
                return Float.compare(ay, cy);
            }
            return Float.compare(a.getCorner(0).x, c.getCorner(0).x);
        });
        this.bounds.set(saved);
    }

    private void layoutOuter() {
        RectF b = this.bounds;
        this.outerLines.get(0).start.set(b.left, b.top);
        this.outerLines.get(0).end.set(b.left, b.bottom);
        this.outerLines.get(1).start.set(b.left, b.top);
        this.outerLines.get(1).end.set(b.right, b.top);
        this.outerLines.get(2).start.set(b.right, b.top);
        this.outerLines.get(2).end.set(b.right, b.bottom);
        this.outerLines.get(3).start.set(b.left, b.bottom);
        this.outerLines.get(3).end.set(b.right, b.bottom);
    }

    /**
     * A border between areas. A horizontal line runs from its start side (the left side of the
     * area it cut) to its end side (the right side); its ends sit at startFraction and endFraction
     * of the way from the area's top side to its bottom side. A vertical line likewise, turned.
     */
    public static class Line {
        public final boolean horizontal;
        public final PointF start = new PointF();
        public final PointF end = new PointF();
        /** Null for the outer lines, which the bounds place. */
        public final Line startSide;
        public final Line endSide;
        public final Line lowSide;
        public final Line highSide;
        public float startFraction;
        public float endFraction;

        Line(boolean horizontal) {
            this(horizontal, null, null, null, null, 0.0F, 0.0F);
        }

        Line(boolean horizontal, Line startSide, Line endSide, Line lowSide, Line highSide,
                float startFraction, float endFraction) {
            this.horizontal = horizontal;
            this.startSide = startSide;
            this.endSide = endSide;
            this.lowSide = lowSide;
            this.highSide = highSide;
            this.startFraction = startFraction;
            this.endFraction = endFraction;
        }

        public boolean isOuter() {
            return this.startSide == null;
        }

        void update() {
            if (isOuter()) {
                return;
            }
            PointF startLow = intersect(this.startSide, this.lowSide);
            PointF startHigh = intersect(this.startSide, this.highSide);
            PointF endLow = intersect(this.endSide, this.lowSide);
            PointF endHigh = intersect(this.endSide, this.highSide);
            this.start.set(startLow.x + (startHigh.x - startLow.x) * this.startFraction,
                    startLow.y + (startHigh.y - startLow.y) * this.startFraction);
            this.end.set(endLow.x + (endHigh.x - endLow.x) * this.endFraction,
                    endLow.y + (endHigh.y - endLow.y) * this.endFraction);
        }

        PointF startSideLength() {
            PointF low = intersect(this.startSide, this.lowSide);
            PointF high = intersect(this.startSide, this.highSide);
            return new PointF(high.x - low.x, high.y - low.y);
        }

        PointF endSideLength() {
            PointF low = intersect(this.endSide, this.lowSide);
            PointF high = intersect(this.endSide, this.highSide);
            return new PointF(high.x - low.x, high.y - low.y);
        }

        /** Distance from the point to this segment. */
        public float distance(float x, float y) {
            float dx = this.end.x - this.start.x;
            float dy = this.end.y - this.start.y;
            float lengthSquared = dx * dx + dy * dy;
            float t = lengthSquared == 0.0F ? 0.0F : ((x - this.start.x) * dx + (y - this.start.y) * dy) / lengthSquared;
            t = Math.max(0.0F, Math.min(1.0F, t));
            float px = this.start.x + t * dx - x;
            float py = this.start.y + t * dy - y;
            return (float) Math.sqrt(px * px + py * py);
        }
    }

    /** Where the two (endless) lines cross; parallel lines give the first line's start. */
    public static PointF intersect(Line a, Line b) {
        return intersect(a.start, a.end, b.start, b.end);
    }

    public static PointF intersect(PointF a1, PointF a2, PointF b1, PointF b2) {
        float d = (a1.x - a2.x) * (b1.y - b2.y) - (a1.y - a2.y) * (b1.x - b2.x);
        if (Math.abs(d) < 1.0E-6F) {
            return new PointF(a1.x, a1.y);
        }
        float t = ((a1.x - b1.x) * (b1.y - b2.y) - (a1.y - b1.y) * (b1.x - b2.x)) / d;
        return new PointF(a1.x + t * (a2.x - a1.x), a1.y + t * (a2.y - a1.y));
    }

    /** What LayoutFactory needs to rebuild a layout. */
    public static class Info {
        /** Which of the layouts for this photo count it is. */
        public int type;
        /** True for a layout with slanted lines (SecondaryLayout). */
        public boolean slant;
        public int areaCount;
        public float padding;
        public float radian;
    }
}
