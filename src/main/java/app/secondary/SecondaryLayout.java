/*
 * Collage layout whose areas are cut by slanted lines: each cut meets the two sides of its area
 * at different heights (or widths). Photo counts 2 to 4 have slanted templates; type picks one.
 */
package app.secondary;

import app.collage.QueShotLayout;

public class SecondaryLayout extends QueShotLayout {
    /** Templates for each photo count (index = count). */
    private static final int[] TEMPLATE_COUNTS = {0, 0, 2, 2, 2};

    /** Which of the slanted layouts for this photo count it is. */
    public final int type;
    public final int areaCount;

    public SecondaryLayout(int areaCount, int type) {
        this.areaCount = areaCount;
        this.type = type;
    }

    /** How many slanted layouts there are for the photo count. */
    public static int getTemplateCount(int count) {
        return count > 0 && count < TEMPLATE_COUNTS.length ? TEMPLATE_COUNTS[count] : 0;
    }

    @Override
    protected void cutAreas() {
        switch (this.areaCount) {
            case 2:
                if (this.type == 0) {
                    cut(0, false, 0.6F, 0.4F);
                } else {
                    cut(0, true, 0.6F, 0.4F);
                }
                break;
            case 3:
                if (this.type == 0) {
                    cut(0, false, 0.6F, 0.4F);
                    cut(1, true, 0.55F, 0.45F);
                } else {
                    cut(0, true, 0.4F, 0.6F);
                    cut(1, false, 0.55F, 0.45F);
                }
                break;
            case 4:
                if (this.type == 0) {
                    cut(0, false, 0.55F, 0.45F);
                    cut(1, true, 0.55F, 0.45F);
                    cut(0, true, 0.45F, 0.55F);
                } else {
                    cut(0, true, 0.55F, 0.45F);
                    cut(1, false, 0.55F, 0.45F);
                    cut(0, false, 0.45F, 0.55F);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public Info getInfo() {
        Info info = super.getInfo();
        info.type = this.type;
        info.slant = true;
        info.areaCount = this.areaCount;
        return info;
    }
}
