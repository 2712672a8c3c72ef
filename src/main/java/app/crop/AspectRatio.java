/*
 * A width:height pair picked from a ratio list (crop, collage ratio, editor ratio canvas).
 */
package app.crop;

public class AspectRatio {
    public final int width;
    public final int height;

    public AspectRatio(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /** Width divided by height. */
    public final float getRatio() {
        return (float) this.width / (float) this.height;
    }
}
