/*
 * On tap, closes the MirrorEditorFragment it holds by calling dismiss(), and does nothing
 * else.
 */
package app.editor.dialog;

import android.view.View;

public final class CloseClickListener
        implements View.OnClickListener {
    public final MirrorEditorFragment owner;

    public CloseClickListener(MirrorEditorFragment mirrorEditorFragment) {
        this.owner = mirrorEditorFragment;
    }

    @Override
    public void onClick(View view) {
        this.owner.dismiss();
    }
}
