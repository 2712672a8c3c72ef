/*
 * A click listener for the blur screen whose onClick leaves everything unchanged.
 */
package app.editor.listeners;

import android.view.View;

public final class EmptyBlurClickListener implements View.OnClickListener {

    public EmptyBlurClickListener() {
    }

    @Override
    public void onClick(View view) {
    }
}
