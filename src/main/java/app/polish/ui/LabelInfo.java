/*
 * Immutable triple; note that the constructor takes code and size before label.
 */
package app.polish.ui;

public final class LabelInfo {
    public final String label;
    public final int code;
    public final int size;

    public LabelInfo(int c, int s, String l) {
        this.label = l;
        this.code = c;
        this.size = s;
    }
}
