// Skeleton: its behaviour comes with issue #18.
/*
 * The region of the collage one photo fills.
 */
package grid;

import android.graphics.RectF;

public class QueShotArea {
    public final RectF rect = new RectF();

    public float centerX() {
        return this.rect.centerX();
    }

    public float centerY() {
        return this.rect.centerY();
    }

    public RectF getAreaRect() {
        return this.rect;
    }
}
