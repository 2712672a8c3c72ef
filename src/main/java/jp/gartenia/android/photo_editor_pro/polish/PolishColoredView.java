/*
 * The Colored dialog's brush view: it lies over the black-and-white (or filtered) photo and
 * shows the colour photo where the finger paints, with a brush of brushSize. setColoredItems
 * takes the colour entry chosen in the dialog's list.
 */
package jp.gartenia.android.photo_editor_pro.polish;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageView;

import app.polish.ui.IntPair;

public class PolishColoredView extends AppCompatImageView {
    public IntPair coloredItem;
    public int brushSize = 20;
    /** The colour photo; it sizes the view like the photo beneath, but only painted parts show. */
    private Bitmap colorBitmap;
    /** What has been painted back so far, at the photo's size: colour pixels where painted, clear elsewhere. */
    private Bitmap paintedBitmap;
    private Canvas paintedCanvas;
    /** Strokes that copy the colour photo (through its shader) into paintedBitmap. */
    private final Paint brushPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final RectF imageRect = new RectF();
    private float lastX;
    private float lastY;

    public PolishColoredView(Context context) {
        super(context);
        initBrush();
    }

    public PolishColoredView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initBrush();
    }

    private void initBrush() {
        brushPaint.setStyle(Paint.Style.STROKE);
        brushPaint.setStrokeCap(Paint.Cap.ROUND);
        brushPaint.setStrokeJoin(Paint.Join.ROUND);
    }

    @Override
    public void setImageBitmap(Bitmap bitmap) {
        super.setImageBitmap(bitmap);
        this.colorBitmap = bitmap;
        if (bitmap == null) {
            paintedBitmap = null;
            paintedCanvas = null;
            return;
        }
        paintedBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        paintedCanvas = new Canvas(paintedBitmap);
        brushPaint.setShader(new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
    }

    public void setColoredItems(IntPair item) {
        this.coloredItem = item;
        invalidate();
    }

    public void setBrushSize(int size) {
        this.brushSize = size;
    }

    /** Where the photo lies in this view, as the image view places its drawable. */
    private boolean updateImageRect() {
        Drawable drawable = getDrawable();
        if (drawable == null || paintedBitmap == null) {
            return false;
        }
        imageRect.set(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        getImageMatrix().mapRect(imageRect);
        imageRect.offset(getPaddingLeft(), getPaddingTop());
        return imageRect.width() > 0 && imageRect.height() > 0;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The colour photo itself is not drawn: only what the brush has painted back.
        if (updateImageRect()) {
            canvas.drawBitmap(paintedBitmap, null, imageRect, bitmapPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (paintedCanvas == null || !updateImageRect()) {
            return false;
        }
        float scale = paintedBitmap.getWidth() / imageRect.width();
        float x = (event.getX() - imageRect.left) * scale;
        float y = (event.getY() - imageRect.top) * scale;
        brushPaint.setStrokeWidth(brushSize * scale);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                getParent().requestDisallowInterceptTouchEvent(true);
                paintedCanvas.drawPoint(x, y, brushPaint);
                break;
            case MotionEvent.ACTION_MOVE:
                paintedCanvas.drawLine(lastX, lastY, x, y, brushPaint);
                break;
            default:
                break;
        }
        lastX = x;
        lastY = y;
        invalidate();
        return true;
    }
}
