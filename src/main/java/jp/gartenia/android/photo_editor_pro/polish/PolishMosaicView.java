/*
 * The mosaic dialog's paint-over view: it shows the photo, and each finger stroke with the chosen
 * mosaic brush (blur, pixelate or pattern, a MosaicItem) clears the photo along the stroke so the
 * effect image below shows through. Strokes are kept for redrawing (strokes) and for undo/redo
 * (undoStack, redoStack). The brush width is set by setBrushBitmapSize.
 *
 * Blur and pixelate strokes (types 1 and 2) cut the photo away; a pattern stroke (type 3) paints
 * the item's pattern drawable, tiled, along its path. The view takes the photo's aspect ratio in
 * the room it is given and shows the photo over all of it, so drawing the view stretched over the
 * effect image (the dialog's apply) puts every stroke on the same spot of the photo.
 */
package jp.gartenia.android.photo_editor_pro.polish;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageView;

import java.util.Stack;

import app.polish.ui.MosaicItem;
import mosaic.MosaicStroke;

public class PolishMosaicView extends AppCompatImageView {
    public final Stack<MosaicStroke> strokes = new Stack<>();
    public final Stack<MosaicStroke> undoStack = new Stack<>();
    public final Stack<MosaicStroke> redoStack = new Stack<>();
    public MosaicItem mosaicItem;
    public int brushBitmapSize = 30;
    /** The tiled pattern of a type 3 item; null for the other types. */
    private BitmapShader patternShader;
    /** The stroke being drawn, already in strokes; null between strokes. */
    private MosaicStroke currentStroke;
    private float lastX, lastY;

    public PolishMosaicView(Context context) {
        super(context);
        setScaleType(ScaleType.FIT_XY);
    }

    public PolishMosaicView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_XY);
    }

    public void setMosaicItem(MosaicItem item) {
        this.mosaicItem = item;
        this.patternShader = null;
        if (item.type == 3) {
            Bitmap pattern = BitmapFactory.decodeResource(getResources(), item.shaderRes);
            if (pattern != null) {
                this.patternShader = new BitmapShader(pattern, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
            }
        }
    }

    public void setBrushBitmapSize(int size) {
        this.brushBitmapSize = size;
    }

    /** Takes the largest size of the photo's aspect ratio that fits the room it is given. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Drawable drawable = getDrawable();
        int maxWidth = MeasureSpec.getSize(widthMeasureSpec);
        int maxHeight = MeasureSpec.getSize(heightMeasureSpec);
        if (drawable != null && drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0
                && maxWidth > 0 && maxHeight > 0) {
            float scale = Math.min((float) maxWidth / drawable.getIntrinsicWidth(),
                    (float) maxHeight / drawable.getIntrinsicHeight());
            setMeasuredDimension(Math.max(1, Math.round(drawable.getIntrinsicWidth() * scale)),
                    Math.max(1, Math.round(drawable.getIntrinsicHeight() * scale)));
            return;
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The photo and the strokes share a layer of their own, so a cutting stroke opens the
        // photo onto whatever lies under this view.
        int count = canvas.saveLayer(0, 0, getWidth(), getHeight(), null);
        super.onDraw(canvas);
        for (MosaicStroke stroke : strokes) {
            canvas.drawPath(stroke.path, stroke.paint);
        }
        canvas.restoreToCount(count);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                Path path = new Path();
                path.moveTo(x, y);
                currentStroke = new MosaicStroke(path, strokePaint());
                strokes.push(currentStroke);
                redoStack.clear();
                break;
            case MotionEvent.ACTION_MOVE:
                if (currentStroke != null) {
                    currentStroke.path.quadTo(lastX, lastY, (x + lastX) / 2.0f, (y + lastY) / 2.0f);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (currentStroke != null) {
                    currentStroke.path.lineTo(x, y);
                    undoStack.push(currentStroke);
                    currentStroke = null;
                }
                break;
            default:
                return true;
        }
        lastX = x;
        lastY = y;
        invalidate();
        return true;
    }

    /** The paint of a new stroke: the pattern for a type 3 item, a cut through the photo else. */
    private Paint strokePaint() {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(brushBitmapSize);
        if (patternShader != null) {
            paint.setShader(patternShader);
        } else {
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
        }
        return paint;
    }
}
