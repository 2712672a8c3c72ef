/*
 * The circle a brush-size preview draws: one path, the paint that fills it and the paint of its
 * outline. The int is the Paint flags both paints are made with (7 = anti-alias, bitmap filter and
 * dither).
 */
package shapes;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;

public final class BrushShape {
    public final Path path = new Path();
    public final Paint paint;
    public final Paint outlinePaint;

    public BrushShape(int paintFlags) {
        paint = new Paint(paintFlags);
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.FILL);
        outlinePaint = new Paint(paintFlags);
        outlinePaint.setColor(Color.BLACK);
        outlinePaint.setStyle(Paint.Style.STROKE);
        outlinePaint.setStrokeWidth(3.0f);
    }
}
