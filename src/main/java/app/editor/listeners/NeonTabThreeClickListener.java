/*
 * Switches the neon screen to its third tab. The shared item adapter is refilled with the frame
 * items, the last title is highlighted in accent blue while the others use the secondary color,
 * and only the third panel is shown.
 */
package app.editor.listeners;

import android.view.View;

import app.polish.ui.LayoutAdapter;

import java.util.ArrayList;

import jp.gartenia.android.photo_editor_pro.R;
import jp.gartenia.android.photo_editor_pro.layout.NeonLayout;

import compat.ColorResolver;

public final class NeonTabThreeClickListener implements View.OnClickListener {
    public final NeonLayout layout;

    public NeonTabThreeClickListener(NeonLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onClick(View view) {
        NeonLayout neonLayout = this.layout;
        LayoutAdapter layoutAdapter = neonLayout.itemAdapter;
        ArrayList list = neonLayout.frameItems;
        // Clearing before addAll replaces the adapter's contents instead of appending to the
        // previous tab's items.
        layoutAdapter.items.clear();
        layoutAdapter.items.addAll(list);
        layoutAdapter.notifyDataSetChanged();
        neonLayout.titleText.setTextColor(ColorResolver.getColor(neonLayout, R.color.editor_text_secondary));
        neonLayout.subtitleText.setTextColor(ColorResolver.getColor(neonLayout, R.color.editor_text_secondary));
        neonLayout.footerText.setTextColor(ColorResolver.getColor(neonLayout, R.color.editor_accent_blue));
        // INVISIBLE panels keep their layout space
        // instead of collapsing.
        neonLayout.panelOne.setVisibility(View.INVISIBLE);
        neonLayout.panelTwo.setVisibility(View.INVISIBLE);
        neonLayout.panelThree.setVisibility(View.VISIBLE);
    }
}
