/*
 * A click listener whose onClick leaves every view and field unchanged.
 */
package app.editor.listeners;

import android.view.View;

public final class PlaceholderClickListener implements View.OnClickListener {

    public PlaceholderClickListener() {
    }

    @Override
    public void onClick(View view) {
    }
}
