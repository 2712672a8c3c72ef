/*
 * Colour tab of BackgroundEffectFragment: shows the colour swatch list, hides the pattern list,
 * marks the colour tab as selected (white label, its underline visible) and the pattern tab as not.
 */
package app.editor.dialog;

import android.view.View;

import jp.gartenia.android.photo_editor_pro.R;

public final class ColorTabClickListener implements View.OnClickListener {
    public final BackgroundEffectFragment owner;

    public ColorTabClickListener(BackgroundEffectFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        BackgroundEffectFragment fragment = this.owner;
        fragment.colorList.setVisibility(View.VISIBLE);
        fragment.stickerList.setVisibility(View.GONE);
        fragment.valueLabel.setTextColor(fragment.getResources().getColor(R.color.colorWhite));
        fragment.percentLabel.setTextColor(fragment.getResources().getColor(R.color.colorLessLowBlack));
        fragment.panelView.setVisibility(View.VISIBLE);
        fragment.bannerView.setVisibility(View.INVISIBLE);
    }
}
