/*
 * Row holder for a font entry in a StyleAdapter. A click stores getAdapterPosition() as selectedIndex. When an
 * editor is attached, it then applies the font file name at that index from
 * AssetCatalog.fontFiles() to the preview text and records the name and index in the editor's text
 * state. Finally it calls owner.notifyDataSetChanged().
 */
package app.polish.ui;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.asset.AssetCatalog;
import app.editor.dialog.BottomSheetFactory;

public final class FontHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    public final TextView label;
    public final ConstraintLayout container;
    public final StyleAdapter owner;

    public FontHolder(StyleAdapter owner, View row) {
        super(row);
        this.owner = owner;
        this.label = (TextView) row.findViewById(2131362901);
        this.container = (ConstraintLayout) row.findViewById(2131362053);
        row.setOnClickListener(this);
    }

    /** Switches the selected font and applies it to the preview text. */
    @Override
    public void onClick(View v) {
        if (getAdapterPosition() == RecyclerView.NO_POSITION) {
            return;
        }
        owner.selectedIndex = getAdapterPosition();
        BottomSheetFactory editor = owner.editor;
        // A null editor skips only the font update; the selection has already been stored above.
        if (editor != null) {
            AssetCatalog.setAssetFont(editor.requireContext(), editor.previewText, (String) AssetCatalog.fontFiles().get(getAdapterPosition()));
            editor.textState.fontName = (String) AssetCatalog.fontFiles().get(getAdapterPosition());
            editor.textState.fontIndex = getAdapterPosition();
        }
        owner.notifyDataSetChanged();
    }
}
