/*
 * Binds one row of an OptionAdapter color list. On click it makes the tapped color the selection
 * and paints that color into the owning ArtLayout's preview.
 */
package app.polish.ui;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import jp.gartenia.android.photo_editor_pro.layout.ArtLayout;

public final class ArtColorHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public final OptionAdapter owner;
    public final View checkmark;
    public final ImageView image;

    public ArtColorHolder(OptionAdapter adapter, View itemView) {
        super(itemView);
        this.owner = adapter;
        this.checkmark = itemView.findViewById(2131362806);
        this.image = (ImageView)itemView.findViewById(2131362972);
        ConstraintLayout layout = (ConstraintLayout) itemView.findViewById(2131362054);
        itemView.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (this.getAdapterPosition() == RecyclerView.NO_POSITION) {
            return;
        }
        // The selection is stored before the lookup below, which indexes items through it; the
        // owner's host must be an ArtLayout or the cast fails.
        this.owner.selectedIndex = this.getAdapterPosition();
        ArtLayout artLayout = (ArtLayout) this.owner.host;
        ColorItem item = (ColorItem) this.owner.items.get(this.owner.selectedIndex);
        // Show the plain color instead of the current image
        artLayout.previewImage.setBackgroundColor(item.color);
        // Clearing the bitmap lets the background color show through the view.
        artLayout.previewImage.setImageBitmap(null);
        this.owner.notifyDataSetChanged();
    }
}
