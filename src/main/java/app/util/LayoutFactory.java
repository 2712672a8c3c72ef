/*
 * Builds a collage layout again from the description a layout gives of itself.
 */
package app.util;

import app.collage.QueShotLayout;
import app.primary.PrimaryLayout;
import app.secondary.SecondaryLayout;

public final class LayoutFactory {
    private LayoutFactory() {
    }

    public static QueShotLayout create(QueShotLayout.Info info) {
        QueShotLayout layout = info.slant ? new SecondaryLayout(info.areaCount, info.type) : new PrimaryLayout(info.areaCount, info.type);
        layout.setPadding(info.padding);
        layout.setRadian(info.radian);
        return layout;
    }
}
