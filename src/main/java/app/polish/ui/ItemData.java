/*
 * Holds one immutable layout-tab entry: icon resource, label and an extra int.
 */
package app.polish.ui;

/** A layout tab entry: icon, label and an extra value. */
public final class ItemData {

    /** The preview icon. */
    public final int iconRes;

    /** The label. */
    public final String label;

    /** The extra value. */
    public final int extra;

    /** @param iconRes preview @param extra extra value @param label text */
    public ItemData(int iconRes, int extra, String label) {
        // The constructor takes its arguments as icon, extra, label, which is not the order in
        // which the fields are declared.
        this.label = label;
        this.iconRes = iconRes;
        this.extra = extra;
    }

}
