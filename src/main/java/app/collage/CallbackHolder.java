/*
 * Mutable holder for a thread-safe listener list, an enabled flag, a kind code and an owner. The
 * activity constructor starts enabled with the given kind, while the fragment-manager constructor
 * starts disabled with kind 2.
 */
package app.collage;

import androidx.activity.OnBackPressedCallback;

import jp.gartenia.android.photo_editor_pro.activities.PolishCollageActivity;
import jp.gartenia.android.photo_editor_pro.activities.PolishEditorActivity;

public final class CallbackHolder extends OnBackPressedCallback {
    public int kind;
    public Object owner;

    public CallbackHolder(PermissionRequestActivity permissionRequestActivity, int i) {
        super(true);
        this.kind = i;
        this.owner = permissionRequestActivity;
    }

    @Override
    public final void handleOnBackPressed() {
        // System back goes to the screen's own onBackPressed (kind 0 collage, 1 editor).
        if (this.kind == 0) {
            ((PolishCollageActivity) this.owner).onBackPressed();
        } else {
            ((PolishEditorActivity) this.owner).onBackPressed();
        }
    }
}
