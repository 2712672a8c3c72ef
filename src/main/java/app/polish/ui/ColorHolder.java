/*
 * Row holder for colour swatches in a ColorAdapter of kind 0. A click stores getAdapterPosition() as selectedIndex,
 * reads the SwatchColor at that index, sets it as the background colour of the editor's
 * previewFrame, then calls adapter.notifyDataSetChanged().
 */
package app.polish.ui;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.editor.dialog.BackgroundEffectFragment;

public final class ColorHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public final ColorAdapter adapter;
    public final ImageView check;
    public final View swatch;

    public ColorHolder(ColorAdapter adapter, View row) {
        super(row);
        this.adapter = adapter;
        this.swatch = row.findViewById(2131362806);
        this.check = (ImageView) row.findViewById(2131362972);
        ConstraintLayout container = (ConstraintLayout) row.findViewById(2131362054);
        row.setOnClickListener(this);
    }

    /** Colours the editor's preview frame with the picked swatch. */
    @Override
    public void onClick(View v) {
        if (getAdapterPosition() == RecyclerView.NO_POSITION) {
            return;
        }
        adapter.selectedIndex = getAdapterPosition();
        // editor is used without a null check, so it must be set before any click.
        BackgroundEffectFragment owner = adapter.editor;
        SwatchColor color = (SwatchColor) adapter.colors.get(getAdapterPosition());
        owner.canvasFrame.setBackgroundColor(color.color);
        owner.canvasFrame.invalidate();
        adapter.notifyDataSetChanged();
    }
}
