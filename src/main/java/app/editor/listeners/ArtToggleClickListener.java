/*
 * On a tap, passes both of the art screen's toggle views to ClickTrigger.apply with the same
 * argument 2, toggleOne first and then toggleTwo.
 */
package app.editor.listeners;

import android.view.View;

import app.util.ClickTrigger;

import jp.gartenia.android.photo_editor_pro.layout.ArtLayout;

public final class ArtToggleClickListener implements View.OnClickListener {

    public final ArtLayout layout;

    public ArtToggleClickListener(ArtLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onClick(View view) {
        ArtLayout l = layout;
        ClickTrigger.apply(l.toggleOne, 2);
        ClickTrigger.apply(l.toggleTwo, 2);
    }
}
