/*
 * A handle drawn at one corner of the selected sticker (gravity 0 left-top, 1 right-top,
 * 2 left-bottom, 3 right-bottom), with the event it runs when touched. The sticker view places it
 * (x, y: its centre) each time it draws it.
 */
package icon;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

public class StickerItem {
    public final Drawable drawable;
    public final int gravity;
    public final String name;
    public StickerIconEvent iconEvent;
    public float x;
    public float y;
    /** Half the side of the handle, in pixels. */
    public float radius = 30.0F;

    public StickerItem(Drawable drawable, int gravity, String name) {
        this.drawable = drawable;
        this.gravity = gravity;
        this.name = name;
    }

    public void draw(Canvas canvas) {
        if (this.drawable != null) {
            this.drawable.setBounds((int) (this.x - this.radius), (int) (this.y - this.radius),
                    (int) (this.x + this.radius), (int) (this.y + this.radius));
            this.drawable.draw(canvas);
        }
    }

    /** Whether a point falls on the handle. */
    public boolean contains(float px, float py) {
        float dx = px - this.x;
        float dy = py - this.y;
        return dx * dx + dy * dy <= this.radius * this.radius;
    }
}
