/*
 * Row holder for a shadow entry in a StyleAdapter. A click copies the ShadowPresets entry at index
 * getAdapterPosition() onto the editor's preview text and text state, then records that index as the adapter's
 * selectedIndex and calls owner.notifyDataSetChanged().
 */
package app.polish.ui;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.editor.dialog.BottomSheetFactory;
import app.style.ShadowPresets;
import app.style.ShadowStyle;

public final class ShadowHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    public final TextView label;
    public final ConstraintLayout container;
    public final StyleAdapter owner;

    public ShadowHolder(StyleAdapter owner, View row) {
        super(row);
        this.owner = owner;
        this.label = (TextView) row.findViewById(2131362901);
        this.container = (ConstraintLayout) row.findViewById(2131362053);
        row.setOnClickListener(this);
    }

    /** Applies the clicked shadow layer to the preview text label. */
    @Override
    public void onClick(View v) {
        if (getAdapterPosition() == RecyclerView.NO_POSITION) {
            return;
        }
        BottomSheetFactory editor = owner.editor;
        // When the editor is null, the preset is not applied, but the selection below is still
        // recorded.
        if (editor != null) {
            ShadowStyle r = (ShadowStyle) ShadowPresets.getAll().get(getAdapterPosition());
            editor.previewText.setShadowLayer(r.radius, r.dx, r.dy, r.color);
            editor.previewText.invalidate();
            editor.textState.shadow = r;
        }
        owner.selectedIndex = getAdapterPosition();
        owner.notifyDataSetChanged();
    }
}
