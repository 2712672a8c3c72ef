/*
 * Shows one wing tile. A tap moves the adapter's selection to this tile and sets the wing image in
 * the WingLayout stored in the adapter's bitmaps field. Index 0 clears the image, and other
 * indexes load the named asset from the wings folder.
 */
package app.polish.ui;

import androidx.recyclerview.widget.RecyclerView;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import java.util.ArrayList;

import app.asset.AssetCatalog;
import app.touch.DripTouchListener;
import jp.gartenia.android.photo_editor_pro.R;
import jp.gartenia.android.photo_editor_pro.layout.WingLayout;

/** Holder for one wing tile in {@link LayoutAdapter}'s wing mode. Marks the chosen tile and applies the wing via the wing layout. */
public final class WingHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    /** The preview glyph. */
    public final ImageView icon;

    /** The tile container. */
    public final View container;

    /** The owning adapter. */
    public final LayoutAdapter owner;

    /** @param owner the adapter @param view the tile view */
    public WingHolder(LayoutAdapter owner, View view) {
        super(view);
        this.owner = owner;
        this.icon = (ImageView) view.findViewById(R.id.filter_preview_image);
        this.container = view.findViewById(R.id.container);
        view.setTag(view);
        view.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        LayoutAdapter owner = this.owner;
        // The old index is read before it is overwritten, so notifyItemChanged is called for both the old and the
        // new tile.
        int previous = owner.selectedIndex;
        owner.selectedIndex = getAdapterPosition();
        owner.notifyItemChanged(previous);
        owner.notifyItemChanged(owner.selectedIndex);

        WingLayout layout = (WingLayout) owner.layout;

        int position = getAdapterPosition();
        // For example, a name starting with b, such as "bx", loads wings/bx_back.webp; any other
        // name loads just the name plus .webp.
        if (position != 0) {
            // Names starting with "b" use the "_back" asset.
            Bitmap bitmap1 = AssetCatalog.loadAssetBitmap(layout, "wings/" +
                    (String) ((ArrayList) layout.wingAdapter.items).get(position)
                    + (((String) ((ArrayList) layout.wingAdapter.items).get(position)).startsWith("b") ? "_back.webp" : ".webp"));
            layout.wingView.setImageBitmap(bitmap1);
        } else {
            layout.wingView.setImageResource(0);
        }
        // A new WingTouchListener is set on every tap, including the clearing tap at index 0.
        layout.wingView.setOnTouchListener(new DripTouchListener(layout));

    }

}
