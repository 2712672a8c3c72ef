/*
 * Compare button of the Colored dialog: each tap hides or shows the colour brush layer, so the
 * picture switches between the background alone (before) and the painted result (after).
 */
package app.editor.dialog;

import android.view.View;

public final class PolishToggleClickListener implements View.OnClickListener {
    public final PolishColorDialog dialog;

    public PolishToggleClickListener(PolishColorDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        View layer = dialog.coloredView;
        layer.setVisibility(layer.getVisibility() == View.VISIBLE ? View.INVISIBLE : View.VISIBLE);
    }
}
