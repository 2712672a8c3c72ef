/*
 * Stand-in for com.isseiaoki.simplecropview.CropImageView of the SimpleCropView library
 * (com.isseiaoki:simplecropview), which no reachable registry serves. A small working crop view
 * with the members the app calls: it shows the image fitted into the view with a crop frame over
 * it (FREE, or fixed to a custom ratio), lets the user move the frame and drag its corners, rotates
 * the image, and returns the part of the image under the frame. Flipping is done by the app on the
 * image it shows (setImageBitmap with the flipped bitmap). No animation, no overlay attributes.
 */
package com.isseiaoki.simplecropview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

public class CropImageView extends ImageView {

    /** How the crop frame's shape is chosen. */
    public enum CropMode {
        /** Any shape the user drags. */
        FREE,
        /** Fixed to the ratio given to setCustomRatio. */
        CUSTOM
    }

    /** Rotation steps for rotateImage. */
    public enum RotateDegrees {
        ROTATE_90D(90),
        ROTATE_M90D(-90);

        private final int value;

        RotateDegrees(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    private static final int NONE = 0, MOVE = 1, LEFT_TOP = 2, RIGHT_TOP = 3, LEFT_BOTTOM = 4, RIGHT_BOTTOM = 5;

    private Bitmap bitmap;
    private CropMode cropMode = CropMode.FREE;
    private PointF customRatio = new PointF(1, 1);
    /** Where the image is drawn, in view coordinates. */
    private final RectF imageRect = new RectF();
    /** The crop frame, in view coordinates, always inside imageRect. */
    private final RectF frameRect = new RectF();
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint overlayPaint = new Paint();
    private final Paint bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final float handleSize;
    private final float minFrameSize;
    private int touchArea = NONE;
    private float lastX, lastY;

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CropImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        float density = context.getResources().getDisplayMetrics().density;
        handleSize = 24 * density;
        minFrameSize = 50 * density;
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(2 * density);
        framePaint.setColor(Color.WHITE);
        overlayPaint.setColor(0xAA000000);
    }

    @Override
    public void setImageBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        super.setImageBitmap(bitmap);
        layoutImage();
        invalidate();
    }

    public void setCropMode(CropMode mode) {
        this.cropMode = mode;
        resetFrame();
        invalidate();
    }

    /** Fixes the frame to ratioX:ratioY; a zero side leaves everything as it is. */
    public void setCustomRatio(int ratioX, int ratioY) {
        if (ratioX == 0 || ratioY == 0) {
            return;
        }
        this.cropMode = CropMode.CUSTOM;
        this.customRatio = new PointF(ratioX, ratioY);
        resetFrame();
        invalidate();
    }

    /** Turns the image by the given step; the frame starts again from the whole image. */
    public void rotateImage(RotateDegrees degrees) {
        if (bitmap == null) {
            return;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees.getValue());
        setImageBitmap(Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true));
    }

    /** The part of the image under the crop frame, at the image's own resolution. */
    public Bitmap getCroppedBitmap() {
        if (bitmap == null || imageRect.width() <= 0 || imageRect.height() <= 0) {
            return bitmap;
        }
        float scale = bitmap.getWidth() / imageRect.width();
        int left = clamp(Math.round((frameRect.left - imageRect.left) * scale), 0, bitmap.getWidth() - 1);
        int top = clamp(Math.round((frameRect.top - imageRect.top) * scale), 0, bitmap.getHeight() - 1);
        int width = clamp(Math.round(frameRect.width() * scale), 1, bitmap.getWidth() - left);
        int height = clamp(Math.round(frameRect.height() * scale), 1, bitmap.getHeight() - top);
        return Bitmap.createBitmap(bitmap, left, top, width, height);
    }

    private static int clamp(int value, int low, int high) {
        return Math.max(low, Math.min(high, value));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        layoutImage();
    }

    /** Fits the image into the view, centred, and puts the frame back on it. */
    private void layoutImage() {
        float viewW = getWidth() - getPaddingLeft() - getPaddingRight();
        float viewH = getHeight() - getPaddingTop() - getPaddingBottom();
        if (bitmap == null || viewW <= 0 || viewH <= 0) {
            imageRect.setEmpty();
            frameRect.setEmpty();
            return;
        }
        float scale = Math.min(viewW / bitmap.getWidth(), viewH / bitmap.getHeight());
        float w = bitmap.getWidth() * scale;
        float h = bitmap.getHeight() * scale;
        float left = getPaddingLeft() + (viewW - w) / 2f;
        float top = getPaddingTop() + (viewH - h) / 2f;
        imageRect.set(left, top, left + w, top + h);
        resetFrame();
    }

    /** The largest frame of the current shape, centred on the image. */
    private void resetFrame() {
        if (imageRect.isEmpty()) {
            return;
        }
        if (cropMode == CropMode.FREE) {
            frameRect.set(imageRect);
            return;
        }
        float ratio = customRatio.x / customRatio.y;
        float w = imageRect.width();
        float h = w / ratio;
        if (h > imageRect.height()) {
            h = imageRect.height();
            w = h * ratio;
        }
        float cx = imageRect.centerX();
        float cy = imageRect.centerY();
        frameRect.set(cx - w / 2f, cy - h / 2f, cx + w / 2f, cy + h / 2f);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bitmap == null || imageRect.isEmpty()) {
            return;
        }
        canvas.drawBitmap(bitmap, null, imageRect, bitmapPaint);
        // Dim the image outside the frame.
        canvas.drawRect(imageRect.left, imageRect.top, imageRect.right, frameRect.top, overlayPaint);
        canvas.drawRect(imageRect.left, frameRect.bottom, imageRect.right, imageRect.bottom, overlayPaint);
        canvas.drawRect(imageRect.left, frameRect.top, frameRect.left, frameRect.bottom, overlayPaint);
        canvas.drawRect(frameRect.right, frameRect.top, imageRect.right, frameRect.bottom, overlayPaint);
        canvas.drawRect(frameRect, framePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null || imageRect.isEmpty()) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                touchArea = hitTest(x, y);
                lastX = x;
                lastY = y;
                if (touchArea != NONE) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                return touchArea != NONE;
            case MotionEvent.ACTION_MOVE:
                float dx = x - lastX;
                float dy = y - lastY;
                lastX = x;
                lastY = y;
                if (touchArea == MOVE) {
                    moveFrame(dx, dy);
                } else if (touchArea != NONE) {
                    resizeFrame(x, y);
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                touchArea = NONE;
                invalidate();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private int hitTest(float x, float y) {
        if (near(x, y, frameRect.left, frameRect.top)) return LEFT_TOP;
        if (near(x, y, frameRect.right, frameRect.top)) return RIGHT_TOP;
        if (near(x, y, frameRect.left, frameRect.bottom)) return LEFT_BOTTOM;
        if (near(x, y, frameRect.right, frameRect.bottom)) return RIGHT_BOTTOM;
        if (frameRect.contains(x, y)) return MOVE;
        return NONE;
    }

    private boolean near(float x, float y, float px, float py) {
        return Math.abs(x - px) <= handleSize && Math.abs(y - py) <= handleSize;
    }

    private void moveFrame(float dx, float dy) {
        dx = Math.max(imageRect.left - frameRect.left, Math.min(imageRect.right - frameRect.right, dx));
        dy = Math.max(imageRect.top - frameRect.top, Math.min(imageRect.bottom - frameRect.bottom, dy));
        frameRect.offset(dx, dy);
    }

    /** Moves the dragged corner to (x, y); the opposite corner stays where it is. */
    private void resizeFrame(float x, float y) {
        boolean left = touchArea == LEFT_TOP || touchArea == LEFT_BOTTOM;
        boolean top = touchArea == LEFT_TOP || touchArea == RIGHT_TOP;
        float anchorX = left ? frameRect.right : frameRect.left;
        float anchorY = top ? frameRect.bottom : frameRect.top;
        float limitX = left ? imageRect.left : imageRect.right;
        float limitY = top ? imageRect.top : imageRect.bottom;
        float w = Math.max(minFrameSize, Math.min(Math.abs(limitX - anchorX), left ? anchorX - x : x - anchorX));
        float h = Math.max(minFrameSize, Math.min(Math.abs(limitY - anchorY), top ? anchorY - y : y - anchorY));
        if (cropMode == CropMode.CUSTOM) {
            float ratio = customRatio.x / customRatio.y;
            float maxW = Math.abs(limitX - anchorX);
            float maxH = Math.abs(limitY - anchorY);
            h = w / ratio;
            if (h > maxH) {
                h = maxH;
                w = h * ratio;
            }
            if (w > maxW) {
                w = maxW;
                h = w / ratio;
            }
        }
        float newLeft = left ? anchorX - w : anchorX;
        float newTop = top ? anchorY - h : anchorY;
        frameRect.set(newLeft, newTop, newLeft + w, newTop + h);
    }
}
