/*
 * Shows the editor's brush palette, one color string per row, and marks the row at selectedIndex
 * with the selection icon.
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
import jp.gartenia.android.photo_editor_pro.activities.PolishEditorActivity;

public final class EditorColorAdapter extends RecyclerView.Adapter {

    /**
     * The palette is taken once per adapter. Every entry must be a string Color.parseColor
     * accepts, or binding that row throws IllegalArgumentException.
     */
    public final ArrayList colors = AssetCatalog.getColors();
    /**
     * Starts at 0, so the first color is marked selected before any tap.
     */
    public int selectedIndex;
    public final PolishEditorActivity activity;

    public EditorColorAdapter(PolishEditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public final int getItemCount() {
        return this.colors.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        EditorColorHolder holder = (EditorColorHolder) viewHolder;
        holder.colorView.setBackgroundColor(Color.parseColor((String) this.colors.get(position)));
        if (this.selectedIndex == position) {
            holder.selectionIcon.setVisibility(View.VISIBLE);
            // The early return keeps the hide call below from undoing the visible state.
            return;
        }
        holder.selectionIcon.setVisibility(View.GONE);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new EditorColorHolder(this, LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.enhanced_crop_line_view, viewGroup, false));
    }
}
