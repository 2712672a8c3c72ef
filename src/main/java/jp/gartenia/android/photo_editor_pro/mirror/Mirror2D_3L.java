/*
 * Mirror dialog view: one layer of a three-layer 2D mirror. It shows a part of the photo; its touch listener (touch package)
 * moves it and its partner layers, and pinching (this view is its own ScaleGestureDetector
 * listener) scales it. reset puts the picture back to its start position and size.
 */
package jp.gartenia.android.photo_editor_pro.mirror;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ScaleGestureDetector;

public class Mirror2D_3L extends MirrorLayer implements ScaleGestureDetector.OnScaleGestureListener {

    public Mirror2D_3L(Context context) {
        this(context, null);
    }

    public Mirror2D_3L(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        scalePicture(detector.getScaleFactor());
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
