/*
 * Applies a tapped filter thumbnail to the editor. The holder's position becomes the adapter's
 * selection, the matching effect goes to the editor views, and the intensity slider is reset to
 * 50.
 */
package app.polish.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.asset.EffectCommand;
import jp.gartenia.android.photo_editor_pro.activities.PolishEditorActivity;

public final class FilterClickListener implements View.OnClickListener {

    public final ThumbHolder holder;

    public FilterClickListener(ThumbHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        LayoutAdapter adapter = holder.adapter;
        int pos = holder.getBindingAdapterPosition();
        if (pos == RecyclerView.NO_POSITION) {
            return;
        }
        adapter.selectedIndex = pos;
        // The list is read at the index just stored, so both casts need items to hold
        // EffectCommand objects and host to be a PolishEditorActivity.
        EffectCommand cmd = (EffectCommand) ((List) adapter.items).get(adapter.selectedIndex);
        PolishEditorActivity activity = (PolishEditorActivity) adapter.host;
        activity.editorViews.setFilterEffect(cmd.config);
        activity.overlaySeekBar.setProgress(50);
        // In this mode the GL preview also gets a default intensity
        if (activity.currentMode == 24) {
            activity.polishView.getGLSurfaceView().setFilterIntensity(0.5F);
        }
        // adapter.notifyDataSetChanged() runs last, after the selection and the effect have both been updated.
        adapter.notifyDataSetChanged();
    }
}
