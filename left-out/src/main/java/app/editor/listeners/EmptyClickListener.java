/*
 * A click listener whose onClick ignores the tap and changes nothing.
 */
package app.editor.listeners;

import android.view.View;

public final class EmptyClickListener implements View.OnClickListener {

    public EmptyClickListener() {
    }

    @Override
    public void onClick(View view) {
    }
}
