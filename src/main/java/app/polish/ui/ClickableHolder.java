/*
 * Holder that records a tapped row as the adapter's selection, reports it to the adapter's host
 * and redraws the list.
 */
package app.polish.ui;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.collage.PermissionRequestActivity;

public final class ClickableHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public final View marker;
    public final ImageView image;
    public final OptionAdapter parent;

    public ClickableHolder(OptionAdapter parent, View view) {
        super(view);
        this.parent = parent;
        this.marker = view.findViewById(2131362806);
        this.image = (ImageView) view.findViewById(2131362972);
        ConstraintLayout layout = (ConstraintLayout) view.findViewById(2131362054);
        // The listener sits on the root view, so a tap anywhere in the row counts.
        view.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        int index = this.getAdapterPosition();
        if (index == RecyclerView.NO_POSITION) {
            return;
        }
        OptionAdapter optionAdapter = this.parent;
        // selectedIndex is stored before the callback and refresh comes last, so the host sees the
        // new index and the list redraws after the host reacts.
        optionAdapter.selectedIndex = index;
        PermissionRequestActivity host = (PermissionRequestActivity) optionAdapter.host;
        // host must be a PermissionRequestActivity that also implements SelectionCallback, and
        // items must hold SelectionState values, or the casts throw.
        SelectionState selectionState = (SelectionState) optionAdapter.items.get(index);
        ((SelectionCallback) host).onItemSelected(selectionState);
        optionAdapter.notifyDataSetChanged();
    }
}
