/*
 * Mutable holder for a thread-safe listener list, an enabled flag, a kind code and an owner. The
 * activity constructor starts enabled with the given kind, while the fragment-manager constructor
 * starts disabled with kind 2.
 */
package app.collage;

import java.util.concurrent.CopyOnWriteArrayList;

public final class CallbackHolder {
    public final CopyOnWriteArrayList listeners;
    public int kind;
    public Object owner;
    public androidx.activity.h_2 callback;
    public boolean enabled;

    public CallbackHolder(PermissionRequestActivity permissionRequestActivity, int i) {
        this(true);
        this.kind = i;
        this.owner = permissionRequestActivity;
    }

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
