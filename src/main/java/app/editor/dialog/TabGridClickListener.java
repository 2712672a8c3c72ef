/*
 * Pattern tab of BackgroundEffectFragment: shows the pattern list, hides the colour swatch list,
 * marks the pattern tab as selected (white label, its underline visible) and the colour tab as not.
 */
package app.editor.dialog;

import android.view.View;

import jp.gartenia.android.photo_editor_pro.R;

public final class TabGridClickListener implements View.OnClickListener {
    public final BackgroundEffectFragment owner;

    public TabGridClickListener(BackgroundEffectFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        BackgroundEffectFragment fragment = this.owner;
        fragment.colorList.setVisibility(View.GONE);
        fragment.stickerList.setVisibility(View.VISIBLE);
        fragment.valueLabel.setTextColor(fragment.getResources().getColor(R.color.colorLessLowBlack));
        fragment.percentLabel.setTextColor(fragment.getResources().getColor(R.color.colorWhite));
        fragment.panelView.setVisibility(View.INVISIBLE);
        fragment.bannerView.setVisibility(View.VISIBLE);
    }
}
