/*
 * Holds the glyph and label for one layout tab in CollageMenuAdapter's mode 1. Taps go to
 * MultiTargetClickListener together with this holder.
 */
package app.polish.ui;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.feedback.MultiTargetClickListener;
import jp.gartenia.android.photo_editor_pro.R;

/** Holder for one layout tab row in {@link CollageMenuAdapter}. */
public final class LayoutHolder extends RecyclerView.ViewHolder {

    /** The preview glyph. */
    public final ImageView thumb;

    /** The label. */
    public final TextView label;

    /** The owning adapter. */
    public final CollageMenuAdapter owner;

    /** @param owner the adapter @param view the row view */
    public LayoutHolder(CollageMenuAdapter owner, View view) {
        super(view);
        this.owner = owner;
        thumb = (ImageView) view.findViewById(R.id.iv_1);
        label = (TextView) view.findViewById(R.id.tv_2);

        RelativeLayout view2 = (RelativeLayout) view.findViewById(R.id.btn_main_effect);

        // Only the btn_main_effect child gets the click listener, so a tap elsewhere on the row
        // does not reach it.
        view2.setOnClickListener(new MultiTargetClickListener(7, this));
    }

}
