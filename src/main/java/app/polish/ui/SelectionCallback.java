/*
 * Receives the SelectionState of a tapped row; ClickableHolder calls it through its adapter's
 * host.
 */
package app.polish.ui;

public interface SelectionCallback {
    public abstract void onItemSelected(SelectionState item);
}
