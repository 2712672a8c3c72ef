/*
 * Mirror dialog view: one layer of a two-layer 3D mirror (the 3D backdrop lies behind its square). It shows a part of the photo; dragging it moves the picture inside
 * it, and its partner, bound with bindPartner, follows mirrored. reset puts the picture back to its
 * start position.
 */
package jp.gartenia.android.photo_editor_pro.mirror;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class Mirror3D_2Layer extends MirrorLayer {
    public Mirror3D_2Layer partner;

    public Mirror3D_2Layer(Context context) {
        this(context, null);
    }

    public Mirror3D_2Layer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void bindPartner(Context context, Mirror3D_2Layer partner) {
        this.partner = partner;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return dragTouch(event, partner);
    }
}
