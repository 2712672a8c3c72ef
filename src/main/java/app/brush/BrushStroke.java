/* One stroke of the editor's brush view: the path drawn and the paint it was drawn with. */
package app.brush;

import android.graphics.Paint;
import android.graphics.Path;

public final class BrushStroke {
    public final Path path;
    public final Paint paint;

    public BrushStroke(Path path, Paint paint) {
        this.path = path;
        this.paint = paint;
    }
}
