/*
 * Holds the preview glyph and label for one adjust-tool row. EffectAdapter sets their text, icon
 * and tint at bind time, and a tap is passed to MultiTargetClickListener together with this
 * holder.
 */
package app.polish.ui;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.feedback.MultiTargetClickListener;
import jp.gartenia.android.photo_editor_pro.R;

/** Holder for one adjust tool row in {@link EffectAdapter}. Painted active vs. inactive at {@code red} / {@code theme_blue}. */
public final class FilterHolder extends RecyclerView.ViewHolder {

    /** The preview glyph. */
    public final ImageView thumb;

    /** The label. */
    public final TextView label;

    /** The owning adapter. */
    public final EffectAdapter owner;

    /** @param owner the adapter @param view the row view */
    public FilterHolder(EffectAdapter owner, View view) {
        super(view);
        this.owner = owner;
        thumb = (ImageView) view.findViewById(R.id.img_survey);
        label = (TextView) view.findViewById(R.id.tv_selected_theme);
        // The listener is attached to the whole row, so a tap anywhere on the row counts.
        view.setOnClickListener(new MultiTargetClickListener(6, this));
    }

}
