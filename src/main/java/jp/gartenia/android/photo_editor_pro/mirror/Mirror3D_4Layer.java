/*
 * Mirror dialog view: one layer of a four-layer 3D mirror. It shows a part of the photo; dragging
 * it moves the picture inside it, and the three other layers, bound with bindPartners, follow
 * mirrored. reset puts the picture back to its start position.
 */
package jp.gartenia.android.photo_editor_pro.mirror;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class Mirror3D_4Layer extends MirrorLayer {
    public Mirror3D_4Layer partnerA;
    public Mirror3D_4Layer partnerB;
    public Mirror3D_4Layer partnerC;

    public Mirror3D_4Layer(Context context) {
        this(context, null);
    }

    public Mirror3D_4Layer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void bindPartners(Context context, Mirror3D_4Layer a, Mirror3D_4Layer b, Mirror3D_4Layer c) {
        this.partnerA = a;
        this.partnerB = b;
        this.partnerC = c;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return dragTouch(event, partnerA, partnerB, partnerC);
    }
}
