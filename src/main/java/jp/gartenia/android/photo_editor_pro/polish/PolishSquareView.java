/*
 * A collage canvas kept square: the small layout previews of the collage's layout list
 * (CollageAdapter) draw a QueShotLayout with sample photos in it.
 */
package jp.gartenia.android.photo_editor_pro.polish;

import android.content.Context;
import android.util.AttributeSet;

public class PolishSquareView extends PolishGridView {

    public PolishSquareView(Context context) {
        super(context);
    }

    public PolishSquareView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PolishSquareView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int side = Math.min(getMeasuredWidth(), getMeasuredHeight());
        setMeasuredDimension(side, side);
    }
}
