/*
 * Horizontal ruler: a row of tick points with the current value in its centre, scrolled left and
 * right to choose a whole number in a range (setDegreeRange). It reports the start of a scroll,
 * each new value and the end to its ScrollListener.
 */
package jp.gartenia.android.photo_editor_pro.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class DegreeSeekBar extends View {

    /** Told when a scroll starts, of each value it passes and when it ends. */
    public interface ScrollListener {
        void onScrollStart();

        void onScroll(int currentDegrees);

        void onScrollEnd();
    }

    /** Values between two labelled points. */
    private static final int LABEL_EVERY = 10;

    public ScrollListener scrollListener;
    public int minDegrees = -45;
    public int maxDegrees = 45;
    public int currentDegrees;
    public int centerTextColor = 0xFFFFFFFF;
    public int textColor = 0xFFFFFFFF;
    public int pointColor = 0xFFFFFFFF;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /** Distance in pixels between two neighbouring values. */
    private final float pointSpacing;
    private final float pointRadius;
    private float lastTouchX;
    /** Part of a value dragged but not yet reached, so slow drags still move the ruler. */
    private float dragRemainder;

    public DegreeSeekBar(Context context) {
        this(context, null);
    }

    public DegreeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        pointSpacing = 7 * density;
        pointRadius = 1.5f * density;
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(11 * density);
    }

    public void setScrollingListener(ScrollListener listener) {
        this.scrollListener = listener;
    }

    public void setDegreeRange(int min, int max) {
        this.minDegrees = min;
        this.maxDegrees = max;
        setCurrentDegrees(currentDegrees);
    }

    public void setCurrentDegrees(int degrees) {
        this.currentDegrees = Math.max(minDegrees, Math.min(maxDegrees, degrees));
        invalidate();
    }

    public int getCurrentDegrees() {
        return currentDegrees;
    }

    public void setCenterTextColor(int color) {
        this.centerTextColor = color;
        invalidate();
    }

    public void setTextColor(int color) {
        this.textColor = color;
        invalidate();
    }

    public void setPointColor(int color) {
        this.pointColor = color;
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastTouchX = event.getX();
                dragRemainder = 0;
                getParent().requestDisallowInterceptTouchEvent(true);
                if (scrollListener != null) {
                    scrollListener.onScrollStart();
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                // Dragging the ruler to the left brings higher values under the centre.
                dragRemainder += (lastTouchX - event.getX()) / pointSpacing;
                lastTouchX = event.getX();
                int steps = (int) dragRemainder;
                if (steps != 0) {
                    dragRemainder -= steps;
                    int degrees = Math.max(minDegrees, Math.min(maxDegrees, currentDegrees + steps));
                    if (degrees != currentDegrees) {
                        setCurrentDegrees(degrees);
                        if (scrollListener != null) {
                            scrollListener.onScroll(currentDegrees);
                        }
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (scrollListener != null) {
                    scrollListener.onScrollEnd();
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float centerX = getWidth() / 2.0f;
        float pointY = getHeight() * 0.75f;
        float labelY = getHeight() * 0.45f;
        // The points of every value in range that fits in the width; every tenth one carries its value.
        for (int value = minDegrees; value <= maxDegrees; value++) {
            float x = centerX + (value - currentDegrees) * pointSpacing;
            if (x < 0 || x > getWidth()) {
                continue;
            }
            paint.setColor(pointColor);
            canvas.drawCircle(x, pointY, value % LABEL_EVERY == 0 ? pointRadius * 2 : pointRadius, paint);
            if (value % LABEL_EVERY == 0 && value != currentDegrees && Math.abs(x - centerX) > pointSpacing * 3) {
                paint.setColor(textColor);
                paint.setAlpha(140);
                canvas.drawText(String.valueOf(value), x, labelY, paint);
            }
        }
        // The current value stands over the centre mark.
        String text = String.valueOf(currentDegrees);
        paint.setColor(centerTextColor);
        canvas.drawText(text, centerX, labelY, paint);
        canvas.drawRect(centerX - pointRadius, pointY - pointRadius * 4, centerX + pointRadius, pointY + pointRadius * 4, paint);
    }
}
