// Skeleton: its behaviour comes with issue #15.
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
import android.view.View;

public class DegreeSeekBar extends View {

    /** Told when a scroll starts, of each value it passes and when it ends. */
    public interface ScrollListener {
        void onScrollStart();

        void onScroll(int currentDegrees);

        void onScrollEnd();
    }

    public ScrollListener scrollListener;
    public int minDegrees = -45;
    public int maxDegrees = 45;
    public int currentDegrees;
    public int centerTextColor;
    public int textColor;
    public int pointColor;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public DegreeSeekBar(Context context) {
        super(context);
    }

    public DegreeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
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
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setColor(centerTextColor);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(getHeight() / 3.0f);
        canvas.drawText(String.valueOf(currentDegrees), getWidth() / 2.0f, getHeight() / 2.0f, paint);
    }
}
