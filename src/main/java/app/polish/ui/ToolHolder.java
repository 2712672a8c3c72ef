/*
 * Holds the icon and label views for one tool tile in the collage strip. Every tap goes to
 * CollageToolClickListener, which looks up the tile's item when the tap happens.
 */
package app.polish.ui;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import jp.gartenia.android.photo_editor_pro.R;

/** Holder for one tool item in {@link CollageMenuAdapter}. Click dispatches by the tool's code, calling the right collage operation. */
public final class ToolHolder extends RecyclerView.ViewHolder {

    /** The icon. */
    public final ImageView thumb;

    /** The label. */
    public final TextView label;

    /** The owning collage adapter. */
    public final CollageMenuAdapter owner;

    /** @param owner the adapter @param view the row view */
    public ToolHolder(CollageMenuAdapter owner, View view) {
        super(view);
        this.owner = owner;
        this.thumb = (ImageView) view.findViewById(R.id.iv_1);
        this.label = (TextView) view.findViewById(R.id.tv_2);
        // The listener is given this holder, not a fixed index, so a recycled holder still
        // resolves whichever item it currently shows.
        view.setOnClickListener(new CollageToolClickListener(this));
    }

}
