/*
 * Immutable label, icon resource and position for one shadow entry; the constructor takes the icon
 * first.
 */
package app.polish.ui;

public final class ShadowOption {
    public final String label;
    public final int iconRes;
    public final int position;

    public ShadowOption(int iconRes, int position, String label) {
        this.label    = label;
        this.iconRes  = iconRes;
        this.position = position;
    }
}
