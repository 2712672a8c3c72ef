/*
 * Callback that receives the StylePreset ImageSelectHolder reports on a click.
 */
package app.polish.ui;

import app.style.StylePreset;

public interface SelectionCallback2 {
    void onSelected(StylePreset shapeItem);
}
