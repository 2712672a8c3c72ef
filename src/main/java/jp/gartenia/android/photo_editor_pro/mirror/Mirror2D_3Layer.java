// Skeleton: its behaviour comes with issue #15.
/*
 * Mirror dialog view: one layer of a two-layer 2D mirror (three-piece layouts). It shows a part of the photo; dragging it moves the picture inside
 * it, and its partner, bound with bindPartner, follows mirrored. reset puts the picture back to its
 * start position.
 */
package jp.gartenia.android.photo_editor_pro.mirror;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class Mirror2D_3Layer extends AppCompatImageView {
    public Mirror2D_3Layer partner;

    public Mirror2D_3Layer(Context context) {
        super(context);
    }

    public Mirror2D_3Layer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void bindPartner(Context context, Mirror2D_3Layer partner) {
        this.partner = partner;
    }

    public void reset() {
        setTranslationX(0f);
        setTranslationY(0f);
        setScaleX(1f);
        setScaleY(1f);
    }
}
