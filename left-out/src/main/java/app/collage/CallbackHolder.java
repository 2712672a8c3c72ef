/*
 * Holds the library-internal members of app/collage/CallbackHolder: the inlined state of
 * androidx.activity.OnBackPressedCallback (cancellable list, enabled-changed callback, enabled
 * flag) and the constructor of androidx.fragment's FragmentManager back callback (kind 2). The
 * live class extends the real OnBackPressedCallback instead. Moved verbatim.
 */
package app.collage;

import java.util.concurrent.CopyOnWriteArrayList;

public final class CallbackHolder {
    public final CopyOnWriteArrayList listeners;
    public androidx.activity.h_2 callback;
    public boolean enabled;
    public int kind;
    public androidx.fragment.app.B_2 owner;

    public CallbackHolder(androidx.fragment.app.B_2 fragmentManager) {
        this(false);
        this.kind = 2;
        this.owner = fragmentManager;
    }

    public CallbackHolder(boolean z) {
        this.listeners = new CopyOnWriteArrayList();
        this.enabled = z;
    }
}
