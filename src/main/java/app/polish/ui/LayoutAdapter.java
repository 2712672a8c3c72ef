/*
 * Drives one of five thumbnail pickers, chosen by viewType: 0, 1, 3 and the default case show
 * named icons from app assets, while type 2 shows ready-made Bitmaps. getItemCount() returns the size of the
 * list that matches the type, onCreateViewHolder() builds the holder class for that type, and onBindViewHolder() fills holder i
 * and shows its selection mark only when i equals selectedIndex. The int constructor leaves items,
 * layout and bitmaps null, so the caller must assign them before getItemCount() or onBindViewHolder() runs. layout must be
 * the ArtLayout, NeonLayout, PixLabLayout or WingLayout that matches viewType, or the cast in onBindViewHolder()
 * fails.
 */
package app.polish.ui;

import android.view.LayoutInflater;
import androidx.recyclerview.widget.RecyclerView;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import java.util.ArrayList;
import java.util.List;

import listeners.EditorHost;
import jp.gartenia.android.photo_editor_pro.layout.ArtLayout;
import jp.gartenia.android.photo_editor_pro.layout.NeonLayout;
import jp.gartenia.android.photo_editor_pro.layout.PixLabLayout;
import jp.gartenia.android.photo_editor_pro.layout.WingLayout;

public final class LayoutAdapter extends RecyclerView.Adapter {
    /**
     * Fixed at construction, and every switch below branches on it; any value above 3 falls into
     * the wing case.
     */
    public final int viewType;
    /**
     * Index of the marked entry; it starts at 0, so the first entry is marked until a caller
     * changes it.
     */
    public int selectedIndex;
    public List items;
    public Object layout;
    public Object bitmaps;
    /** The editor that the overlay thumbnails apply their effect to (3-argument constructor). */
    public EditorHost host;

    public LayoutAdapter(int paramInt) {
        super();
        this.viewType = paramInt;
    }

    /**
     * Always produces a type 2 picker, and for that type getItemCount() and onBindViewHolder() read only bitmaps.
     */
    public LayoutAdapter(List bitmaps, EditorHost host, List items) {
        super();
        this.viewType = 2;
        this.selectedIndex = 0;
        this.host = host;
        this.bitmaps = bitmaps;
        this.items = items;
    }

    @Override
    public final int getItemCount() {
        switch (this.viewType) {
            case 0: {
                // art
                return ((ArrayList)items).size();
            }
            case 1: {
                // neon
                return ((ArrayList)items).size();
            }
            case 2: {
                // bitmaps
                return ((List)bitmaps).size();
            }
            case 3: {
                // lab
                return ((ArrayList)items).size();
            }
            default: {
                // wing
                return ((ArrayList)items).size();
            }
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder v, int i) {
        switch (this.viewType) {
            case 0: {  // art
                ArtHolder viewHolder = (ArtHolder) v;
                viewHolder.container.setVisibility((i == this.selectedIndex) ? View.VISIBLE : View.GONE);

                String item = (String) ((ArrayList) this.items).get(i);
                String uri = "file:///android_asset/art/icon/" + item + ".webp";
                RequestBuilder glide = (RequestBuilder) Glide.with(((ArtLayout) this.layout)).load(uri).centerCrop();
                glide.into(viewHolder.icon);
                return;
            }
            case 1: { // neon
                NeonHolder viewHolder = (NeonHolder) v;
                viewHolder.selectionMark.setVisibility((i == this.selectedIndex) ? View.VISIBLE : View.GONE);

                String item = (String) ((ArrayList) this.items).get(i);
                String uri = "file:///android_asset/neon/icon/" + item + ".webp";
                RequestBuilder glide = (RequestBuilder) Glide.with(((NeonLayout) this.layout)).load(uri).centerCrop();
                glide.into(viewHolder.thumbnail);
                return;
            }
            case 2: { // bitmaps
                ThumbHolder viewHolder = (ThumbHolder) v;
                // Type 2 sets the bitmap directly rather than building an asset path; both the
                // count from getItemCount() and this lookup use the same list.
                Bitmap bitmap = (Bitmap) ((List) this.bitmaps).get(i);
                viewHolder.thumbnail.setImageBitmap(bitmap);

                View selectionBorder = viewHolder.selectionBorder;
                if (this.selectedIndex == i) {
                    selectionBorder.setVisibility(View.VISIBLE);
                }
                else {
                    selectionBorder.setVisibility(View.GONE);
                }
                return;
            }
            case 3: {  // lab
                LabItemHolder viewHolder = (LabItemHolder) v;
                viewHolder.selectionView.setVisibility((i == this.selectedIndex) ? View.VISIBLE : View.GONE);

                String item = (String) ((ArrayList) this.items).get(i);
                // Lab and wing assets sit directly under their folders, without the icon subfolder
                // that the art and neon paths use.
                String uri = "file:///android_asset/lab/" + item + ".webp";
                RequestBuilder glide = (RequestBuilder) Glide.with(((PixLabLayout) this.layout)).load(uri).centerCrop();
                glide.into(viewHolder.imageView);
                return;
            }
            default: {  // wing
                WingHolder viewHolder = (WingHolder) v;
                viewHolder.container.setVisibility((i == this.selectedIndex) ? View.VISIBLE : View.GONE);

                String item = (String) ((ArrayList) this.items).get(i);
                String uri = "file:///android_asset/wings/" + item + ".webp";
                RequestBuilder glide = (RequestBuilder) Glide.with(((WingLayout) this.layout)).load(uri).centerCrop();
                glide.into(viewHolder.icon);
                return;
            }
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Each case passes a layout id and the parent to LayoutInflater.inflate and wraps the result in the holder
        // type that onBindViewHolder() later casts to, so the cases here and in onBindViewHolder() must stay paired.
        switch (this.viewType) {
            case 0: { // art
                return new ArtHolder(this, LayoutInflater.from(viewGroup.getContext()).inflate(2131558485, viewGroup, false));
            }
            case 1: { // neon
                return new NeonHolder(this, LayoutInflater.from(viewGroup.getContext()).inflate(2131558509, viewGroup, false));
            }
            case 2: { // bitmaps
                return new ThumbHolder(this, LayoutInflater.from(viewGroup.getContext()).inflate(2131558510, viewGroup, false));
            }
            case 3: { // lab
                return new LabItemHolder(this, LayoutInflater.from(viewGroup.getContext()).inflate(2131558499, viewGroup, false));
            }
            default: { // wing
                return new WingHolder(this, LayoutInflater.from(viewGroup.getContext()).inflate(2131558509, viewGroup, false));
            }
        }
    }
}
