/*
 * Holder for one ShadowOption row of OptionPagerAdapter; unlike the other three option holders it
 * looks up its own icon, label and container ids, then wires a MultiTargetClickListener.
 */
package app.polish.ui;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.feedback.MultiTargetClickListener;

public final class FrameViewHolder extends RecyclerView.ViewHolder {
    public final ImageView icon;
    public final TextView label;
    public final OptionPagerAdapter parent;

    public FrameViewHolder(OptionPagerAdapter parent, View view) {
        super(view);
        this.parent = parent;
        this.icon   = (ImageView) view.findViewById(2131362347);
        this.label  = (TextView) view.findViewById(2131362915);
        RelativeLayout rl = (RelativeLayout) view.findViewById(2131362656);
        // The listener gets 11 and this holder, while the other option holders pass 8, 9 and 10.
        rl.setOnClickListener(new MultiTargetClickListener(11, this));
    }
}
