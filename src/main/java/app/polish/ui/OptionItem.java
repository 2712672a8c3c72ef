/*
 * Immutable option record: a thumbnail resource, a background resource, and a name that click
 * handling compares against.
 */
package app.polish.ui;

public final class OptionItem {
    public final int iconRes;
    public final String name;
    public final int backgroundRes;

    public OptionItem(int iconRes, int backgroundRes, String name) {
        this.iconRes = iconRes;
        this.name = name;
        this.backgroundRes = backgroundRes;
    }
}
