/*
 * On a palette tap, stores the tapped position as the editor color adapter's selection. It then
 * parses that entry's color string and hands the color to the brush controller.
 */
package app.polish.ui;

import android.graphics.Color;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.brush.BrushController;
import photoeditor.EditorViews;
import jp.gartenia.android.photo_editor_pro.activities.PolishEditorActivity;

public final class BrushColorClickListener implements View.OnClickListener {

    public final EditorColorHolder holder;

    public BrushColorClickListener(EditorColorHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        EditorColorAdapter adapter = holder.adapter;
        int index = holder.getBindingAdapterPosition();
        if (index == RecyclerView.NO_POSITION) {
            return;
        }

        adapter.selectedIndex = index;
        PolishEditorActivity activity = adapter.activity;
        String colorStr = (String) adapter.colors.get(adapter.selectedIndex);

        EditorViews editorViews = activity.editorViews;
        // Color.parseColor throws IllegalArgumentException on a string it cannot read, and that
        // happens after the selection has already changed.
        int color = Color.parseColor(colorStr);
        BrushController brushController = (BrushController) editorViews.brushView;
        // With no brush controller, the selection still changes and adapter.notifyDataSetChanged() still runs; only
        // the brush update is skipped.
        if (brushController != null) {
            brushController.setBrushColor(color);
        }

        adapter.notifyDataSetChanged();
    }
}
