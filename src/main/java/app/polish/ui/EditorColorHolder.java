/*
 * Palette row holder with a color swatch and a selection icon. Only the swatch view listens for
 * taps, passing them to a BrushColorClickListener built with this holder.
 */
package app.polish.ui;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import jp.gartenia.android.photo_editor_pro.R;

public final class EditorColorHolder extends RecyclerView.ViewHolder {

    public final View colorView;
    public final ImageView selectionIcon;
    public final EditorColorAdapter adapter;


    public EditorColorHolder(EditorColorAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        this.colorView = view.findViewById(R.id.color_preview_view);
        this.selectionIcon = (ImageView) view.findViewById(R.id.selection_border_view);

        this.colorView.setOnClickListener(new BrushColorClickListener(this));
    }
}
