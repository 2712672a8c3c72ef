/*
 * Shows colour squares and tracks which one is selected. The constructor parses colour code
 * strings from StickerUtils into entries. Binding paints each square and shows the selected mark
 * only at selectedPosition. A click stores the holder's e() value as the new selection, passes
 * that entry to the ColorSelectListener, and then calls b() on the adapter's a field.
 */
package app.editor.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.sticker.StickerUtils;
import jp.gartenia.android.photo_editor_pro.R;

public class ColorDripAdapter extends RecyclerView.Adapter {
    public ColorSelectListener listener;
    /**
     * Starts at 0, so the first square shows as selected before any click.
     */
    public int selectedPosition;
    public List<ColorItem> colors = new ArrayList<>();
    public class ColorItem {
        public int color;
        /**
         * When true, color is an ARGB value. When false, it is used as a drawable resource id.
         * Every entry the constructor adds is a colour.
         */
        public boolean isColor;

        public ColorItem(int color, boolean isColor) {
            this.color = color;
            this.isColor = isColor;
        }
    }

    @Override
    public ColorDripAdapter.ColorViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        view = android.support.v4.media.a_2.l(parent, R.layout.item_color_drip, parent, false);
        return new ColorViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ColorViewHolder  colorViewHolder;
        ColorItem item;

        colorViewHolder = (ColorViewHolder) holder;
        item = colors.get(position);
        if (item.isColor) {
            colorViewHolder.squareView.setBackgroundColor(item.color);
        } else {
            colorViewHolder.squareView.setBackgroundResource(item.color);
        }
        // Only the square at selectedPosition is marked. If selectedPosition lies outside the
        // list, no square is marked.
        colorViewHolder.selectedIcon.setVisibility(selectedPosition == position ? View.VISIBLE : View.GONE);

    }

    @Override
    public int getItemCount() {
        return colors.size();
    }

    public interface ColorSelectListener {
        void onColorSelected(ColorItem colorItem);
    }

    public class ColorViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public ImageView selectedIcon;
        public View squareView;

        public ColorViewHolder(View itemView) {
            super(itemView);
            this.squareView = itemView.findViewById(R.id.square_view);

            this.selectedIcon = (ImageView) itemView.findViewById(R.id.view_selected);
            ConstraintLayout  wrapper = (ConstraintLayout) itemView.findViewById(R.id.constraint_layout_wrapper_square_view);
            // The whole row is clickable. The wrapper looked up above gets no listener of its own.
            itemView.setOnClickListener(this);
        }


        @Override
        public void onClick(View v) {
            // The selection is updated before the listener runs, so the listener already sees the
            // new selectedPosition.
            selectedPosition = e();
            listener.onColorSelected( colors.get(selectedPosition));
            ColorDripAdapter.this.a.b();

        }
    }
    public ColorDripAdapter(Context context, ColorSelectListener listener) {
        this.listener = listener;

        // The last two entries of the list are left out
        List colorCodes = StickerUtils.getColorCodes();
        // If the list has two codes or fewer, the loop never runs and the adapter is empty.
        for(int i = 0; i < colorCodes.size() - 2; i++) {
            // Color.parseColor throws IllegalArgumentException on a string it cannot parse, which
            // aborts construction. For example, "#FF0000" yields opaque red.
            int color = Color.parseColor((String) colorCodes.get(i));
            this.colors.add(new ColorItem(color, true));
        }
    }
}
