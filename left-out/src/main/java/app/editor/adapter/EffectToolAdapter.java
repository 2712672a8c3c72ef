/*
 * Presents a fixed menu of four editing tools, each with a localized name, an icon and an
 * effectId. Rows get their name and icon in onBindViewHolder. Taps on a row's wrapper view go to
 * an EditorClickListener built with the holder and the code 4.
 */
package app.editor.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.editor.handlers.EditorClickListener;

import java.util.ArrayList;
import java.util.List;

import jp.gartenia.android.photo_editor_pro.Polish;
import jp.gartenia.android.photo_editor_pro.R;

public class EffectToolAdapter extends RecyclerView.Adapter {

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int integer) {
        // Every holder here comes from onCreateViewHolder, which only builds EffectToolViewHolder,
        // so the cast holds.
        EffectToolViewHolder effectToolViewHolder = (EffectToolViewHolder) viewHolder;
        EffectToolItem effectToolItem = items.get(integer);
        effectToolViewHolder.nameText.setText(effectToolItem.name);
        effectToolViewHolder.icon.setImageResource(effectToolItem.iconRes);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public interface EffectToolCallback {

    }

    public class EffectToolViewHolder extends RecyclerView.ViewHolder {
        public ImageView icon;
        public TextView nameText;

        /**
         * Like EffectGalleryAdapter's holder, it needs the wrapper id to resolve to a
         * RelativeLayout. It hands clicks to EditorClickListener with code 4 instead of
         * ToolClickListener with code 1.
         */
        public EffectToolViewHolder(View view) {
            super(view);
            this.icon = view.findViewById(R.id.image_view_adjust_icon);
            this.nameText = view.findViewById(R.id.text_view_adjust_name);
            ((RelativeLayout) view.findViewById(R.id.linear_layout_wrapper_adjust)).setOnClickListener(
                    new EditorClickListener(this, 4));
        }
    }

    public class EffectToolItem {
        public String name;
        public int iconRes;
        public int effectId;

        public EffectToolItem(String name, int iconRes, int effectId) {
            this.name = name;
            this.iconRes = iconRes;
            this.effectId = effectId;
        }
    }

    public List<EffectToolItem> items;
    public EffectToolCallback callback;

    public EffectToolAdapter(EffectToolCallback callback) {
        items = new ArrayList();
        this.callback = callback;
        // Entries are added in display order, so this one is position 0 and the last is position
        // 3.
        items.add(new EffectToolItem(Polish.a().getString(R.string.str49), R.drawable.ic_paint, 2));
        items.add(new EffectToolItem(Polish.a().getString(R.string.str66), R.drawable.ic_colored, 19));
        // This entry uses the same string, icon and effectId 3 as the neon entry in
        // EffectGalleryAdapter.
        items.add(new EffectToolItem(Polish.a().getString(R.string.str67), R.drawable.ic_neon, 3));
        items.add(new EffectToolItem(Polish.a().getString(R.string.str68), R.drawable.ic_mosaic, 7));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new EffectToolViewHolder(android.support.v4.media.a_2.l(parent, R.layout.item_effet_tool, parent, false));
    }
}
