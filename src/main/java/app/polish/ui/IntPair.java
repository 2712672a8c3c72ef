/*
 * Immutable pair of ints, stored as width and height.
 */
package app.polish.ui;

public final class IntPair {
    public final int width;
    public final int height;

    public IntPair(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
