/*
 * Switches the neon screen to its second tab. The shared item adapter is refilled with the shape
 * items, the middle title is highlighted in accent blue while the others use the secondary color,
 * and only the second panel is shown.
 */
package app.editor.listeners;

import android.view.View;

import app.polish.ui.LayoutAdapter;

import java.util.ArrayList;

import jp.gartenia.android.photo_editor_pro.R;
import jp.gartenia.android.photo_editor_pro.layout.NeonLayout;

import compat.ColorResolver;

public final class NeonTabTwoClickListener implements View.OnClickListener {
    public final NeonLayout layout;

    public NeonTabTwoClickListener(NeonLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onClick(View view) {
        NeonLayout neonLayout = this.layout;
        LayoutAdapter layoutAdapter = neonLayout.itemAdapter;
        ArrayList list = neonLayout.shapeItems;
        // Clearing before addAll replaces the adapter's contents instead of appending to the
        // previous tab's items.
        layoutAdapter.items.clear();
        layoutAdapter.items.addAll(list);
        layoutAdapter.notifyDataSetChanged();
        neonLayout.titleText.setTextColor(ColorResolver.getColor(neonLayout, R.color.editor_text_secondary));
        neonLayout.subtitleText.setTextColor(ColorResolver.getColor(neonLayout, R.color.editor_accent_blue));
        neonLayout.footerText.setTextColor(ColorResolver.getColor(neonLayout, R.color.editor_text_secondary));
        // INVISIBLE panels keep their layout space
        // instead of collapsing.
        neonLayout.panelOne.setVisibility(View.INVISIBLE);
        neonLayout.panelTwo.setVisibility(View.VISIBLE);
        neonLayout.panelThree.setVisibility(View.INVISIBLE);
    }
}
