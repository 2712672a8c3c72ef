/* Marks the screen that owns an EditorViews helper or an overlay list; it has no methods. */
package listeners;

public interface EditorHost {
}
