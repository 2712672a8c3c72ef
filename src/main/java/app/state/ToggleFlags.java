/*
 * Mutable pair of enabled and selected flags; the no-argument constructor starts both false, and
 * the other constructor sets both at once.
 */
package app.state;

public final class ToggleFlags {
    public boolean enabled;
    public boolean selected;

    public ToggleFlags() {
        this.enabled = false;
        this.selected = false;
    }

    public ToggleFlags(boolean enabled, boolean selected) {
        this.enabled = enabled;
        this.selected = selected;
    }
}
