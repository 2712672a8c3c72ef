// Skeleton: its behaviour comes with issue #15.
/*
 * Mirror dialog view: one layer of a two-layer 2D mirror. It shows a part of the photo; its touch listener (touch package)
 * moves it and its partner layers, and pinching (this view is its own ScaleGestureDetector
 * listener) scales it. reset puts the picture back to its start position and size.
 */
package jp.gartenia.android.photo_editor_pro.mirror;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

public class Mirror2D_2Layer extends AppCompatImageView implements ScaleGestureDetector.OnScaleGestureListener {

    public Mirror2D_2Layer(Context context) {
        super(context);
    }

    public Mirror2D_2Layer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void reset() {
        setTranslationX(0f);
        setTranslationY(0f);
        setScaleX(1f);
        setScaleY(1f);
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        float scale = Math.max(1f, Math.min(4f, getScaleX() * detector.getScaleFactor()));
        setScaleX(scale);
        setScaleY(scale);
        return true;
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) {
        return true;
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector detector) {
    }
}
