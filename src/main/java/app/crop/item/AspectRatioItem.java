/*
 * One entry of a ratio list: the ratio, the icon shown when it is selected and when it is not,
 * and its label.
 */
package app.crop.item;

import app.crop.AspectRatio;

public class AspectRatioItem extends AspectRatio {
    public final int selectedIcon;
    public final int unselectedIcon;
    public final String label;

    public AspectRatioItem(int width, int height, int selectedIcon, int unselectedIcon, String label) {
        super(width, height);
        this.selectedIcon = selectedIcon;
        this.unselectedIcon = unselectedIcon;
        this.label = label;
    }
}
