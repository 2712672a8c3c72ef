// Skeleton: its behaviour comes with issue #18.
/*
 * Lists the collage layouts offered for a number of photos (2 to 9); the first is the default.
 */
package helper;

import java.util.ArrayList;

import app.collage.QueShotLayout;
import app.primary.PrimaryLayout;

public final class CollageLayoutFactory {
    private CollageLayoutFactory() {
    }

    public static ArrayList<QueShotLayout> getLayouts(int count) {
        ArrayList<QueShotLayout> layouts = new ArrayList<>();
        layouts.add(new PrimaryLayout(count, 0));
        return layouts;
    }
}
