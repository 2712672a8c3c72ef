/* Marks the editor screen as the host that the editor's tool dialogs report to; it has no methods. */
package app.editor.dialog;

public interface EditorAdapter {
}
