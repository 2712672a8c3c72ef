/*
 * Declares no methods, so implementing it adds only a type tag.
 */
package app.editor.dialog;

public interface ToolMarker {
}
