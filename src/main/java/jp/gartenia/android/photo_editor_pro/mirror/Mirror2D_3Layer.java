/*
 * Mirror dialog view: one layer of a two-layer 2D mirror (three-piece layouts). It shows a part of the photo; dragging it moves the picture inside
 * it, and its partner, bound with bindPartner, follows mirrored. reset puts the picture back to its
 * start position.
 */
package jp.gartenia.android.photo_editor_pro.mirror;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class Mirror2D_3Layer extends MirrorLayer {
    public Mirror2D_3Layer partner;

    public Mirror2D_3Layer(Context context) {
        this(context, null);
    }

    public Mirror2D_3Layer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void bindPartner(Context context, Mirror2D_3Layer partner) {
        this.partner = partner;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return dragTouch(event, partner);
    }
}
