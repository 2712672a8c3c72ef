// Skeleton: its behaviour comes with issue #18.
/*
 * Collage layout whose areas are cut by slanted lines.
 */
package app.secondary;

import app.collage.QueShotLayout;

public class SecondaryLayout extends QueShotLayout {
    /** Which of the slanted layouts for this photo count it is. */
    public final int type;
    public final int areaCount;

    public SecondaryLayout(int areaCount, int type) {
        this.areaCount = areaCount;
        this.type = type;
    }

    @Override
    public int getAreaCount() {
        return this.areaCount;
    }
}
