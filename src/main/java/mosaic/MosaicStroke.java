/*
 * One finished stroke of the mosaic brush: its path and the paint it was drawn with. The mosaic
 * view keeps them to redraw, undo and redo.
 */
package mosaic;

import android.graphics.Paint;
import android.graphics.Path;

public final class MosaicStroke {
    public final Path path;
    public final Paint paint;

    public MosaicStroke(Path path, Paint paint) {
        this.path = path;
        this.paint = paint;
    }
}
