/*
 * Keeps a brush category row's checkmark view, swatch view and owning adapter. Only the swatch,
 * not the whole row, receives the click listener here.
 */
package app.polish.ui;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import com.github.siyamed.shapeimageview.RoundedImageView;

public final class MagicBrushHolder extends RecyclerView.ViewHolder {
    public final BrushCategoryAdapter owner;
    public final View checkmark;
    public final RoundedImageView swatch;

    public MagicBrushHolder(BrushCategoryAdapter adapter, View itemView) {
        super(itemView);
        this.owner = adapter;
        this.checkmark = itemView.findViewById(2131362972);
        this.swatch = (RoundedImageView)itemView.findViewById(2131362678);
        this.swatch.setOnClickListener(new MagicBrushClickListener(this));
    }
}
