/*
 * Lists the collage layouts offered for a number of photos (2 to 9): the straight ones first (the
 * first of them is the default), then the slanted ones.
 */
package helper;

import java.util.ArrayList;

import app.collage.QueShotLayout;
import app.primary.PrimaryLayout;
import app.secondary.SecondaryLayout;

public final class CollageLayoutFactory {
    private CollageLayoutFactory() {
    }

    public static ArrayList<QueShotLayout> getLayouts(int count) {
        ArrayList<QueShotLayout> layouts = new ArrayList<>();
        for (int type = 0; type < PrimaryLayout.getTemplateCount(count); type++) {
            layouts.add(new PrimaryLayout(count, type));
        }
        for (int type = 0; type < SecondaryLayout.getTemplateCount(count); type++) {
            layouts.add(new SecondaryLayout(count, type));
        }
        return layouts;
    }
}
