/*
 * Handles a tap on a magic brush swatch: it records the holder's getBindingAdapterPosition() value as the adapter's
 * selection, hands the matching BrushItem to the editor's drawing view, then calls notifyDataSetChanged() on the
 * adapter.
 */
package app.polish.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.brush.BrushController;
import app.brush.BrushItem;
import jp.gartenia.android.photo_editor_pro.activities.PolishEditorActivity;

public final class MagicBrushClickListener implements View.OnClickListener {
    public final MagicBrushHolder holder;

    public MagicBrushClickListener(MagicBrushHolder holder) {
        this.holder = holder;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        if (this.holder.getBindingAdapterPosition() == RecyclerView.NO_POSITION) {
            return;
        }
        // This must run first, since the lookup below reads the category through
        // adapter.selectedIndex.
        this.holder.owner.selectedIndex = this.holder.getBindingAdapterPosition();

        BrushCategoryAdapter adapter = this.holder.owner;
        PolishEditorActivity activity = adapter.activity;
        BrushItem item = (BrushItem) BrushCategoryAdapter.categories.get(adapter.selectedIndex);
        ((BrushController) activity.editorViews.brushView).setCurrentMagicBrush(item);
        adapter.notifyDataSetChanged();
    }
}
