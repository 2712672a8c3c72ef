/*
 * Immutable pair of an int tag and a PermissionRequestActivity, both fixed at construction.
 */
package app.collage;

public final class TaggedRef {
    public final int tag;
    public final PermissionRequestActivity activity;

    public TaggedRef(PermissionRequestActivity permissionRequestActivity, int i) {
        this.tag = i;
        this.activity = permissionRequestActivity;
    }
}
