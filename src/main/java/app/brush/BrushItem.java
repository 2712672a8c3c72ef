/*
 * A magic-brush category: the icon drawable shown in the category list and the drawables that the
 * brush stamps along a stroke, loaded as bitmaps when the item is made.
 */
package app.brush;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.util.ArrayList;
import java.util.List;

public final class BrushItem {
    /** Drawable id of the category icon. */
    public final int iconRes;
    /** Drawable ids stamped by the brush, in order. */
    public final List drawables;
    /** The stamps decoded from drawables; an id that does not decode is left out. */
    public final List<Bitmap> bitmaps = new ArrayList<>();

    public BrushItem(int icon, List drawables, Context context) {
        this.iconRes = icon;
        this.drawables = drawables;
        for (Object id : drawables) {
            Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), (Integer) id);
            if (bitmap != null) {
                bitmaps.add(bitmap);
            }
        }
    }
}
