/*
 * Marks the screen that receives a dialog's result (CollageApplyClickListener casts it to the
 * collage screen).
 */
package app.editor.dialog;

public interface TouchListener {
}
