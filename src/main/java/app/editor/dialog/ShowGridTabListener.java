/*
 * Switches the owner's recyclerView to a new OptionAdapter built from the owner and swaps the
 * divider visibility, the reverse of ShowListTabListener.
 */
package app.editor.dialog;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.polish.ui.OptionAdapter;

public final class ShowGridTabListener
        implements View.OnClickListener {
    public final MirrorEditorFragment owner;

    public ShowGridTabListener(MirrorEditorFragment mirrorEditorFragment) {
        this.owner = mirrorEditorFragment;
    }

    @Override
    public void onClick(View view) {
        MirrorEditorFragment mirrorEditorFragment = this.owner;
        RecyclerView recyclerView = mirrorEditorFragment.recyclerView;
        MirrorEditorFragment mirrorEditorFragment2 = this.owner;
        // Each tap builds a new adapter. INVISIBLE keeps topDivider's space, so switching tabs
        // does not move the list.
        recyclerView.setAdapter(new OptionAdapter(mirrorEditorFragment2));
        this.owner.bottomDivider.setVisibility(View.VISIBLE);
        this.owner.topDivider.setVisibility(View.INVISIBLE);
    }
}
