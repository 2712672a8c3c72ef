/*
 * Row holder for LayoutAdapter that moves the selection on click. It loads a back and front
 * overlay pair for the chosen name from assets into the NeonLayout held as the adapter's bitmaps
 * field.
 */
package app.polish.ui;

import androidx.recyclerview.widget.RecyclerView;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import java.util.ArrayList;

import jp.gartenia.android.photo_editor_pro.layout.NeonLayout;
import app.touch.DripTouchListener;
import app.asset.AssetCatalog;

public final class NeonHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public final LayoutAdapter owner;
    public final ImageView thumbnail;
    public final View selectionMark;

    public NeonHolder(LayoutAdapter dialog, View itemView) {
        super(itemView);
        this.owner = dialog;
        ImageView thumbnail = (ImageView) itemView.findViewById(2131362270);
        this.thumbnail = thumbnail;
        this.selectionMark = itemView.findViewById(2131362765);
        itemView.setTag(itemView);
        itemView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The old selectedIndex is read before it is overwritten so that notifyItemChanged(...) can be called for
        // both the previous and the new position.
        int selectedIndex = this.owner.selectedIndex;
        LayoutAdapter dialog = this.owner;
        dialog.selectedIndex = this.getAdapterPosition();
        dialog.notifyItemChanged(selectedIndex);
        dialog.notifyItemChanged(dialog.selectedIndex);
        NeonLayout neonLayout = (NeonLayout) dialog.layout;
        int adapterPosition = this.getAdapterPosition();

        // Position 0 clears both images with resource 0. Any other position builds asset paths
        // from the name at that position: a name n gives neon/back/n_back.webp and
        // neon/front/n_front.webp.
        if (adapterPosition != 0) {
            final Bitmap backBitmap = AssetCatalog.loadAssetBitmap(neonLayout, "neon/back/" + (String) ((ArrayList) neonLayout.itemAdapter.items).get(adapterPosition) + "_back.webp");
            final Bitmap frontBitmap = AssetCatalog.loadAssetBitmap(neonLayout, "neon/front/" + (String) ((ArrayList) neonLayout.itemAdapter.items).get(adapterPosition) + "_front.webp");
            neonLayout.undoImage.setImageBitmap(backBitmap);
            NeonLayout.previewImage.setImageBitmap(frontBitmap);
        } else {
            neonLayout.undoImage.setImageResource(0);
            NeonLayout.previewImage.setImageResource(0);
        }

        // A new NeonTouchListener is attached on every click and replaces the earlier one on
        // undoImage.
        neonLayout.undoImage.setOnTouchListener(new DripTouchListener(neonLayout));
    }
}
