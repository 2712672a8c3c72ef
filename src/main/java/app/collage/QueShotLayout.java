// Skeleton: its behaviour comes with issue #18.
/*
 * A collage layout: how the grid's rectangle is cut into areas, one photo each, with the padding
 * between areas and the corner radius of each area.
 */
package app.collage;

import java.util.ArrayList;

public abstract class QueShotLayout {
    public float padding;
    public float radian;

    /** Number of photo areas this layout has. */
    public abstract int getAreaCount();

    /** Forgets the areas computed for the last size, so the layout can be laid out again. */
    public void reset() {
    }

    public void setPadding(float padding) {
        this.padding = padding;
    }

    public void setRadian(float radian) {
        this.radian = radian;
    }

    /** Describes this layout, so LayoutFactory can build a fresh copy of it. */
    public Info getInfo() {
        Info info = new Info();
        info.padding = this.padding;
        info.radian = this.radian;
        info.areaCount = getAreaCount();
        return info;
    }

    /** What LayoutFactory needs to rebuild a layout. */
    public static class Info {
        public int type;
        public int areaCount;
        public float padding;
        public float radian;
        public final ArrayList steps = new ArrayList();
    }
}
