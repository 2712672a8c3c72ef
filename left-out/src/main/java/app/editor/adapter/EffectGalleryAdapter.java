/*
 * Presents a fixed menu of eight effect tools, each with a localized name, an icon and an integer
 * effectId. The constructor builds the list in display order. onBindViewHolder copies the name and
 * icon into each row. Taps on a row's wrapper view go to a ToolClickListener built with the holder
 * and the code 1.
 */
package app.editor.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.editor.handlers.ToolClickListener;

import java.util.ArrayList;
import java.util.List;

import jp.gartenia.android.photo_editor_pro.Polish;
import jp.gartenia.android.photo_editor_pro.R;

public class EffectGalleryAdapter extends RecyclerView.Adapter {

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int integer) {
        // The cast holds because onCreateViewHolder in this class only creates
        // EffectGalleryViewHolder.
        EffectGalleryViewHolder EffectGalleryViewHolder = (EffectGalleryViewHolder) viewHolder;
        EffectGalleryItem EffectGalleryItem = items.get(integer);
        EffectGalleryViewHolder.nameText.setText(EffectGalleryItem.name);
        EffectGalleryViewHolder.icon.setImageResource(EffectGalleryItem.iconRes);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Has no methods; the adapter only stores the callback it is given.
     */
    public interface EffectGalleryCallback {

    }

    public class EffectGalleryViewHolder extends RecyclerView.ViewHolder {
        public ImageView icon;
        public TextView nameText;

        /**
         * The view with id linear_layout_wrapper_adjust must be a RelativeLayout or the cast
         * throws ClassCastException; the click listener sits on that wrapper, not on the root item
         * view.
         */
        public EffectGalleryViewHolder(View view) {
            super(view);
            icon = view.findViewById(R.id.image_view_adjust_icon);
            nameText = view.findViewById(R.id.text_view_adjust_name);
            ((RelativeLayout) view.findViewById(R.id.linear_layout_wrapper_adjust)).setOnClickListener(
                    new ToolClickListener(this, 1));
        }
    }

    /**
     * A non-static inner class, so each item keeps a reference to its adapter and is created here
     * through the adapter instance.
     */
    public class EffectGalleryItem {
        public String name;
        public int iconRes;
        public int effectId;

        public EffectGalleryItem(String name, int iconRes, int effectId) {
            this.name = name;
            this.iconRes = iconRes;
            this.effectId = effectId;
        }
    }

    public List<EffectGalleryItem> items;
    public EffectGalleryCallback callback;

    public EffectGalleryAdapter(EffectGalleryCallback callback) {
        items = new ArrayList();
        this.callback = callback;
        // The order of these adds fixes each entry's position, from 0 for the first to 7 for the
        // last; reordering them changes which effectId a given row carries.
        items.add(new EffectGalleryItem(Polish.a().getString(R.string.str15), R.drawable.ic_overlay, 23));
        items.add(new EffectGalleryItem(Polish.a().getString(R.string.str67), R.drawable.ic_neon, 3));
        items.add(new EffectGalleryItem(Polish.a().getString(R.string.str76), R.drawable.ic_wing, 43));
        items.add(new EffectGalleryItem(Polish.a().getString(R.string.str77), R.drawable.ic_drip, 42));
        items.add(new EffectGalleryItem(Polish.a().getString(R.string.str78), R.drawable.ic_splash, 31));
        items.add(new EffectGalleryItem(Polish.a().getString(R.string.str79), R.drawable.ic_art, 40));
        items.add(new EffectGalleryItem(Polish.a().getString(R.string.str80), R.drawable.ic_motion, 41));
        items.add(new EffectGalleryItem(Polish.a().getString(R.string.str81), R.drawable.ic_pixlab, 39));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new EffectGalleryViewHolder(android.support.v4.media.a_2.l(parent, R.layout.item_effet_tool, parent, false));
    }
}
