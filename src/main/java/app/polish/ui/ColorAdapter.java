/*
 * One adapter class for two background pickers: kind 0 binds SwatchColor entries to ColorHolder
 * rows, and kind 1 binds DrawableItem entries to BackgroundHolder rows, both stored in colors.
 * editor, selectedIndex and colors are public fields set outside the constructor. The holders
 * write selectedIndex and apply the pick to editor.previewFrame on click.
 */
package app.polish.ui;

import android.view.LayoutInflater;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

import app.editor.dialog.BackgroundEffectFragment;

public final class ColorAdapter extends RecyclerView.Adapter {

    public BackgroundEffectFragment editor;
    public int selectedIndex;
    public ArrayList colors;
    /** 0 for colour swatches, 1 for pattern drawables. */
    public final int kind;

    public ColorAdapter(int mode) {
        this.kind = mode;
    }

    @Override
    public final int getItemCount() {
        switch (kind) {
            case 0:
                return colors.size();
            default:
                return colors.size();
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (kind) {
            case 0:
                ColorHolder colorHolder = (ColorHolder) holder;
                SwatchColor paletteColor = (SwatchColor) colors.get(position);
                colorHolder.swatch.setBackgroundColor(paletteColor.color);
                // The check view is made VISIBLE on the row whose position equals
                // selectedIndex and GONE on every other row, so at most one row shows it.
                if (selectedIndex == position) {
                    colorHolder.check.setVisibility(View.VISIBLE);
                } else {
                    colorHolder.check.setVisibility(View.GONE);
                }
                return;
            default:
                // These casts assume colors holds DrawableItem entries when kind is not 0; any
                // other entry type throws ClassCastException here.
                BackgroundHolder patternHolder = (BackgroundHolder) holder;
                DrawableItem pattern = (DrawableItem) colors.get(position);
                patternHolder.swatch.setBackgroundResource(pattern.resId);
                if (selectedIndex == position) {
                    patternHolder.check.setVisibility(View.VISIBLE);
                } else {
                    patternHolder.check.setVisibility(View.GONE);
                }
                return;
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (kind) {
            case 0:
                View layout = LayoutInflater.from(parent.getContext()).inflate(2131558511, parent, false);
                return new ColorHolder(ColorAdapter.this, layout);
            default:
                View layout2 = LayoutInflater.from(parent.getContext()).inflate(2131558505, parent, false);
                return new BackgroundHolder(ColorAdapter.this, layout2);
        }
    }

}
