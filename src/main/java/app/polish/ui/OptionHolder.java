/*
 * Row holder for an AlbumAdapter that keeps the adapter as owner, finds a selection mark view, and
 * registers itself as click listener of the whole row. A click reads the adapter's paths entry at
 * the clicked position and reaches the MirrorEditorFragment stored as the adapter's host.
 */
package app.polish.ui;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.editor.dialog.MirrorEditorFragment;

public final class OptionHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public final AlbumAdapter owner;
    public final View selectionMark;

    public OptionHolder(AlbumAdapter dialog, View itemView) {
        super(itemView);
        this.owner = dialog;
        ImageView thumbnail = (ImageView) itemView.findViewById(2131362806);
        this.selectionMark = itemView.findViewById(2131362972);
        ConstraintLayout rootLayout = (ConstraintLayout) itemView.findViewById(2131362054);
        itemView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int adapterPosition = this.getAdapterPosition();
        AlbumAdapter dialog = this.owner;
        MirrorEditorFragment mirrorEditorFragment = (MirrorEditorFragment) dialog.activity;
        // A null entry at that position hides frameB, squareFirst and squareSecond on the host
        // fragment.
        if (dialog.paths.get(adapterPosition) == null) {
            mirrorEditorFragment.frameB.setVisibility(View.GONE);
            mirrorEditorFragment.squareFirst.setVisibility(View.GONE);
            mirrorEditorFragment.squareSecond.setVisibility(View.GONE);
            return;
        } else {
            throw new ClassCastException();
        }
    }
}
