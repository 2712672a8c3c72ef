/*
 * Row holder for pattern items in a ColorAdapter of kind 1. A click stores getAdapterPosition() as selectedIndex,
 * reads the DrawableItem at that index from colors, sets its resId as the background of the
 * editor's previewFrame, then calls adapter.notifyDataSetChanged().
 */
package app.polish.ui;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.editor.dialog.BackgroundEffectFragment;

public final class BackgroundHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public final ColorAdapter adapter;
    public final View check;
    public final View swatch;

    public BackgroundHolder(ColorAdapter adapter, View row) {
        super(row);
        this.adapter = adapter;
        this.swatch = row.findViewById(2131362806);
        this.check = row.findViewById(2131362972);
        ConstraintLayout container = (ConstraintLayout) row.findViewById(2131362054);
        row.setOnClickListener(this);
    }

    /** Sets the picked pattern as the background of the editor's preview frame. */
    @Override
    public void onClick(View v) {
        if (getAdapterPosition() == RecyclerView.NO_POSITION) {
            return;
        }
        adapter.selectedIndex = getAdapterPosition();
        BackgroundEffectFragment owner = adapter.editor;
        // Despite its name, the colors list must hold DrawableItem entries here.
        DrawableItem pattern = (DrawableItem) adapter.colors.get(getAdapterPosition());
        owner.canvasFrame.setBackgroundResource(pattern.resId);
        owner.canvasFrame.invalidate();
        adapter.notifyDataSetChanged();
    }
}
