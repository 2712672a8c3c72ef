/*
 * Switches the owner's shared recyclerView to a new AlbumAdapter and swaps which divider is shown,
 * the reverse of ShowGridTabListener.
 */
package app.editor.dialog;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.polish.ui.AlbumAdapter;

public final class ShowListTabListener
        implements View.OnClickListener {
    public final MirrorEditorFragment owner;

    public ShowListTabListener(MirrorEditorFragment mirrorEditorFragment) {
        this.owner = mirrorEditorFragment;
    }

    @Override
    public void onClick(View view) {
        MirrorEditorFragment mirrorEditorFragment = this.owner;
        RecyclerView recyclerView = mirrorEditorFragment.recyclerView;
        MirrorEditorFragment mirrorEditorFragment2 = this.owner;
        // A new adapter with an empty paths list is built on every tap, so nothing from the
        // previous list carries over. The owner is stored as the adapter's activity.
        AlbumAdapter filterAdapter = new AlbumAdapter();
        filterAdapter.paths = new ArrayList<>();
        filterAdapter.activity = mirrorEditorFragment2;
        recyclerView.setAdapter(filterAdapter);
        // INVISIBLE rather than GONE keeps bottomDivider's space, so the layout does not shift
        // when the tabs are switched.
        this.owner.topDivider.setVisibility(View.VISIBLE);
        this.owner.bottomDivider.setVisibility(View.INVISIBLE);
    }
}
