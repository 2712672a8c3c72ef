// Skeleton: its behaviour comes with issue #16.
/*
 * The cut-out eraser's canvas: it shows the cut-out over the background pattern and, in mode 1
 * erases and in mode 2 restores where the user drags (a cursor drawn offset pixels above the
 * finger), in mode 3 erases by colour and in mode 4 by a traced outline; mode 0 leaves touches to
 * pan and zoom. Each stroke is kept so applyHistory can undo (true) or redo (false) it.
 */
package erasing;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.ImageView;

import java.util.ArrayList;

public class EraseView extends ImageView {
    public ProgressDialog loadingDialog;
    public Bitmap sourceBitmap;
    public Bitmap resultBitmap;
    public boolean drawEnabled;
    /** 0 pan/zoom, 1 erase, 2 restore, 3 erase by colour, 4 erase inside an outline. */
    public int mode;
    /** Distance of the cursor above the finger, in pixels. */
    public int offset;
    public int brushSize = 40;
    public int threshold = 30;
    public final ArrayList<Bitmap> history = new ArrayList<>();
    public int currentIndex = -1;

    public EraseView(Context context) {
        super(context);
    }

    public EraseView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setImage(Bitmap bitmap) {
        sourceBitmap = bitmap;
        resultBitmap = bitmap == null ? null : bitmap.copy(Bitmap.Config.ARGB_8888, true);
        setImageBitmap(resultBitmap);
    }

    public void setDrawEnabled(boolean enabled) {
        this.drawEnabled = enabled;
    }

    public void setMODE(int mode) {
        this.mode = mode;
    }

    public int getOffset() {
        return offset;
    }

    public void setOffset(int offset) {
        this.offset = offset;
        invalidate();
    }

    public void setBrushSize(int size) {
        this.brushSize = size;
        invalidate();
    }

    public void setThreshold(int threshold) {
        this.threshold = threshold;
    }

    /** Steps back (undo true) or forward (undo false) through the kept strokes. */
    public void applyHistory(boolean undo) {
        int index = undo ? currentIndex - 1 : currentIndex + 1;
        if (index < -1 || index >= history.size()) {
            return;
        }
        currentIndex = index;
        Bitmap shown = index < 0 ? sourceBitmap : history.get(index);
        if (shown != null) {
            resultBitmap = shown.copy(Bitmap.Config.ARGB_8888, true);
            setImageBitmap(resultBitmap);
        }
    }

    /** The cut-out as erased so far. */
    public Bitmap getFinalBitmap() {
        return resultBitmap;
    }
}
