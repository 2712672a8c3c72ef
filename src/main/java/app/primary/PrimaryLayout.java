/*
 * Collage layout whose areas are cut by straight (horizontal and vertical) lines. Each photo count
 * from 1 to 9 has its own list of templates; type picks one of them.
 */
package app.primary;

import app.collage.QueShotLayout;

public class PrimaryLayout extends QueShotLayout {
    /** Templates for each photo count (index = count). */
    private static final int[] TEMPLATE_COUNTS = {0, 1, 6, 6, 6, 5, 4, 4, 4, 3};

    /** Which of the straight layouts for this photo count it is. */
    public final int type;
    /**
     * The number of photos, which picks the outer switch in cutAreas; any value other than 2 to 9
     * gets no cuts.
     */
    public final int areaCount;

    /**
     * Neither value is checked here: a type beyond the last template of a count falls into that
     * count's default case, so PrimaryLayout(2, 7) gets the same cuts as type 5.
     */
    public PrimaryLayout(int areaCount, int type) {
        this.areaCount = areaCount;
        this.type = type;
    }

    /** How many straight layouts there are for the photo count. */
    public static int getTemplateCount(int count) {
        // Guards both ends of the array: a count of 0, a negative count or one of 10 or more gives
        // 0. For example, 4 gives TEMPLATE_COUNTS[4] = 6.
        return count > 0 && count < TEMPLATE_COUNTS.length ? TEMPLATE_COUNTS[count] : 0;
    }

    /**
     * The templates per count match the table: for 2 photos, cases 0 to 4 and the default give six
     * templates, as TEMPLATE_COUNTS[2] = 6 says. A count of 1 has one template but no case here,
     * so its single area is left uncut.
     */
    @Override
    protected void cutAreas() {
        switch (this.areaCount) {
            case 2:
                switch (this.type) {
                    case 0: cut(0, false, 0.5F); break;
                    case 1: cut(0, true, 0.5F); break;
                    // 1.0F / 3 is float division, about 0.333; written as 1 / 3 it would be
                    // integer division and give 0.
                    case 2: cut(0, false, 1.0F / 3); break;
                    case 3: cut(0, false, 2.0F / 3); break;
                    case 4: cut(0, true, 1.0F / 3); break;
                    default: cut(0, true, 2.0F / 3); break;
                }
                break;
            case 3:
                switch (this.type) {
                    case 0: cut(0, false, 0.5F); cut(1, true, 0.5F); break;
                    case 1: cut(0, false, 0.5F); cut(0, true, 0.5F); break;
                    case 2: cut(0, true, 0.5F); cut(1, false, 0.5F); break;
                    case 3: cut(0, true, 0.5F); cut(0, false, 0.5F); break;
                    case 4: cutEqual(0, false, 3); break;
                    default: cutEqual(0, true, 3); break;
                }
                break;
            case 4:
                switch (this.type) {
                    case 0: cutGrid(0, 2, 2); break;
                    case 1: cut(0, true, 0.6F); cutEqual(1, false, 3); break;
                    case 2: cut(0, false, 0.6F); cutEqual(1, true, 3); break;
                    case 3: cut(0, true, 0.4F); cutEqual(0, false, 3); break;
                    case 4: cutEqual(0, false, 4); break;
                    default: cutEqual(0, true, 4); break;
                }
                break;
            case 5:
                switch (this.type) {
                    // The calls run in sequence and each one names an area by index, so the area
                    // that a later index refers to depends on the calls before it. Reordering them
                    // can change the result.
                    case 0: cut(0, true, 0.5F); cutEqual(1, false, 3); cutEqual(0, false, 2); break;
                    case 1: cut(0, true, 0.5F); cutEqual(1, false, 2); cutEqual(0, false, 3); break;
                    case 2: cut(0, false, 0.5F); cutEqual(1, true, 3); cutEqual(0, true, 2); break;
                    case 3: cut(0, true, 0.6F); cutEqual(1, false, 4); break;
                    default: cut(0, false, 0.6F); cutEqual(1, true, 4); break;
                }
                break;
            case 6:
                switch (this.type) {
                    case 0: cutGrid(0, 3, 2); break;
                    case 1: cutGrid(0, 2, 3); break;
                    case 2: cut(0, true, 2.0F / 3); cutEqual(1, false, 3); cut(0, false, 2.0F / 3); cutEqual(1, true, 2); break;
                    default: cut(0, true, 1.0F / 3); cutEqual(1, false, 2); cutEqual(0, false, 4); break;
                }
                break;
            case 7:
                switch (this.type) {
                    case 0: cutEqual(0, true, 3); cutEqual(2, false, 2); cutEqual(1, false, 3); cutEqual(0, false, 2); break;
                    case 1: cutEqual(0, false, 3); cutEqual(2, true, 2); cutEqual(1, true, 3); cutEqual(0, true, 2); break;
                    case 2: cut(0, true, 0.5F); cutGrid(1, 2, 3); break;
                    default: cut(0, false, 0.5F); cutGrid(1, 3, 2); break;
                }
                break;
            case 8:
                switch (this.type) {
                    case 0: cutGrid(0, 4, 2); break;
                    case 1: cutGrid(0, 2, 4); break;
                    case 2: cutEqual(0, true, 3); cutEqual(2, false, 3); cutEqual(1, false, 2); cutEqual(0, false, 3); break;
                    default: cutEqual(0, false, 3); cutEqual(2, true, 3); cutEqual(1, true, 2); cutEqual(0, true, 3); break;
                }
                break;
            case 9:
                switch (this.type) {
                    case 0: cutGrid(0, 3, 3); break;
                    case 1: cutEqual(0, true, 3); cutEqual(2, false, 4); cutEqual(0, false, 4); break;
                    default: cutEqual(0, false, 3); cutEqual(2, true, 4); cutEqual(0, true, 4); break;
                }
                break;
            // Counts with no case, including 1 and anything above 9, get no cuts.
            default:
                break;
        }
    }

    @Override
    public Info getInfo() {
        Info info = super.getInfo();
        // Puts this layout's type and areaCount onto the Info that the superclass built, so the
        // returned Info says which template it describes.
        info.type = this.type;
        info.areaCount = this.areaCount;
        return info;
    }
}
