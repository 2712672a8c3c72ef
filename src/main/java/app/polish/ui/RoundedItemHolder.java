/*
 * View holder for EffectAdapter rows; it finds its image, title and border views by id once, in
 * the constructor.
 */
package app.polish.ui;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.github.siyamed.shapeimageview.RoundedImageView;

/** Holds one effect tile (image + label) and forwards its click to ItemSelectListener. */
public final class RoundedItemHolder extends RecyclerView.ViewHolder {

    public final RoundedImageView image;
    public final TextView title;
    public final View border;
    public final EffectAdapter adapter;

    public RoundedItemHolder(EffectAdapter adapter, View row) {
        super(row);
        this.adapter = adapter;
        this.image = (RoundedImageView) row.findViewById(2131362679);
        this.title = (TextView) row.findViewById(2131362899);
        this.border = row.findViewById(2131362972);
        // Each holder gets its own ItemSelectListener, built with this holder so the click can
        // read the holder's index and adapter.
        row.setOnClickListener(new ItemSelectListener(this));
    }
}
