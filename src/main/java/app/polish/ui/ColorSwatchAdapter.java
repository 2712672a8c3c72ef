/*
 * Turns the asset color palette into ColorValue swatches and binds each one to a
 * ColorSwatchHolder. Only the swatch whose index equals selected shows the check icon.
 * ColorSwatchHolder changes selected when a swatch is tapped and reports the pick to host.
 */
package app.polish.ui;

import android.view.LayoutInflater;
import androidx.recyclerview.widget.RecyclerView;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

import app.asset.AssetCatalog;
import jp.gartenia.android.photo_editor_pro.R;

/** Color-swatch adapter for the color picker. Picking a swatch notifies the {@link ColorChangedListener}. */
public final class ColorSwatchAdapter extends RecyclerView.Adapter {

    /** The swatch colors. */
    public final ArrayList<ColorValue> colors = new ArrayList<>();

    /** The selected index. */
    public int selected;

    /** The listener notified of picks. */
    public final Object host;

    /** @param host the listener notified of picks */
    public ColorSwatchAdapter(ColorChangedListener host) {
        this.host = host;

        ArrayList<String> list = AssetCatalog.getColors();
        // The last two palette entries are left out.
        for (int i = 0; i < list.size()-2; i++) {
            int p = Color.parseColor(list.get(i));

            ColorValue colorValue = new ColorValue();
            colorValue.value = p;
            colors.add(colorValue);
        }
    }

    @Override
    public final int getItemCount() {
        return colors.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ColorSwatchHolder holder1 = (ColorSwatchHolder) holder;
        ColorValue colorValue = colors.get(position);
        holder1.colorView.setBackgroundColor(colorValue.value);
        // Because selected starts at 0, the first swatch is checked before any tap.
        if (selected == position) {
            holder1.checkIcon.setVisibility(View.VISIBLE);
        } else {
            holder1.checkIcon.setVisibility(View.GONE);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ColorSwatchHolder(this, LayoutInflater.from(parent.getContext()).inflate(R.layout.seekbar_item_2, parent, false));
    }

}
