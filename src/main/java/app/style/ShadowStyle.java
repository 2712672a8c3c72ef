/*
 * One text-shadow preset of the text editor: the arguments of TextView.setShadowLayer (blur
 * radius, x and y offset, colour).
 */
package app.style;

public final class ShadowStyle {
    public final float radius;
    public final float dx;
    public final float dy;
    public final int color;

    public ShadowStyle(float radius, float dx, float dy, int color) {
        this.radius = radius;
        this.dx = dx;
        this.dy = dy;
        this.color = color;
    }
}
