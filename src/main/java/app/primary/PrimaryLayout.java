// Skeleton: its behaviour comes with issue #18.
/*
 * Collage layout whose areas are cut by straight (horizontal and vertical) lines.
 */
package app.primary;

import app.collage.QueShotLayout;

public class PrimaryLayout extends QueShotLayout {
    /** Which of the straight layouts for this photo count it is. */
    public final int type;
    public final int areaCount;

    public PrimaryLayout(int areaCount, int type) {
        this.areaCount = areaCount;
        this.type = type;
    }

    @Override
    public int getAreaCount() {
        return this.areaCount;
    }

    @Override
    public Info getInfo() {
        Info info = super.getInfo();
        info.type = this.type;
        return info;
    }
}
