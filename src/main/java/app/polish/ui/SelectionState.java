/*
 * Mutable holder of a single index, handed to SelectionCallback when a row is tapped.
 */
package app.polish.ui;

public final class SelectionState {
    public int color;
}
