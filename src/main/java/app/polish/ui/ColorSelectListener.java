/*
 * The screen that OptionAdapter's palette mode (mode 1) is built for; the adapter keeps it as its
 * host, a PermissionRequestActivity, and reports picks through SelectionCallback.
 */
package app.polish.ui;

public interface ColorSelectListener {
}
