/*
 * Shows one art tile. A tap moves the adapter's selection to this tile and loads the front and
 * back art images for that name into the ArtLayout stored in the adapter's bitmaps field. Choosing
 * "none" clears only the stored back bitmap.
 */
package app.polish.ui;

import androidx.recyclerview.widget.RecyclerView;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import java.util.ArrayList;

import app.asset.AssetCatalog;
import jp.gartenia.android.photo_editor_pro.R;
import jp.gartenia.android.photo_editor_pro.layout.ArtLayout;

/** Holder for one art tile in {@link LayoutAdapter}'s art mode. Marks the chosen tile and applies the art variant via the art layout. */
public final class ArtHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    /** The preview glyph. */
    public final ImageView icon;

    /** The tile container. */
    public final View container;

    /** The owning adapter. */
    public final LayoutAdapter owner;

    /** @param owner the adapter @param view the tile view */
    public ArtHolder(LayoutAdapter owner, View view) {
        super(view);
        this.owner = owner;
        this.icon = (ImageView) view.findViewById(2131362269);
        this.container = view.findViewById(R.id.container);
        view.setTag(view);
        view.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        LayoutAdapter owner = this.owner;
        // The old index is saved before selectedIndex changes, so notifyItemChanged gets both the old and the new
        // tile.
        int previous = owner.selectedIndex;
        owner.selectedIndex = getAdapterPosition();
        owner.notifyItemChanged(previous);
        owner.notifyItemChanged(owner.selectedIndex);

        ArtLayout layout = (ArtLayout) owner.layout;

        int position = getAdapterPosition();

        // For name n the paths are art/front/n_front.webp and art/back/n_back.webp; both loads run
        // before the "none" check.
        Bitmap bitmap1 = AssetCatalog.loadAssetBitmap(layout, "art/front/" +
                (String) ((ArrayList) layout.artAdapter.items).get(position) + "_front.webp");
        Bitmap bitmap2 = AssetCatalog.loadAssetBitmap(layout, "art/back/" +
                (String) ((ArrayList) layout.artAdapter.items).get(position) + "_back.webp");

        // When "none" is chosen, backBitmap becomes null but frontView and backView are not
        // changed, so they still show the previous images.
        if(!"none".equals(((ArrayList) layout.artAdapter.items).get(position))){
            layout.backBitmap = bitmap2;
            layout.frontView.setImageBitmap(bitmap1);
            layout.backView.setImageBitmap(layout.backBitmap);
        }else{
            layout.backBitmap = null;
        }
    }

}
