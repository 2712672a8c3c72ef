/*
 * Holder for one FilterOption row of OptionPagerAdapter: it finds the icon and label views once
 * and wires the row's container to a MultiTargetClickListener.
 */
package app.polish.ui;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.feedback.MultiTargetClickListener;

public final class OptionViewHolder extends RecyclerView.ViewHolder {
    public final ImageView icon;
    public final TextView label;
    public final OptionPagerAdapter parent;

    public OptionViewHolder(OptionPagerAdapter parent, View view) {
        super(view);
        this.parent = parent;
        this.icon   = (ImageView) view.findViewById(2131362308);
        this.label  = (TextView) view.findViewById(2131362890);
        RelativeLayout rl = (RelativeLayout) view.findViewById(2131362428);
        // The listener gets 9 and this holder, while the style, texture and shadow holders pass 8,
        // 10 and 11.
        rl.setOnClickListener(new MultiTargetClickListener(9, this));
    }
}
