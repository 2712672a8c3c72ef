/*
 * Handles collage menu clicks by the constructor's kind: 0 goes back, 1 returns from sticker
 * detail to the sticker list, 2 opens the background tool, and any other value fills and shows the
 * background picker's image tab with the collage's own photos.
 */
package app.editor.handlers;

import android.graphics.drawable.Drawable;
import android.view.View;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Objects;

import app.editor.adapter.GradientAdapter;
import color.ColorResolver;
import grid.CollageGridItem;
import jp.gartenia.android.photo_editor_pro.R;
import jp.gartenia.android.photo_editor_pro.activities.PolishCollageActivity;

public final class CollageMenuListener implements View.OnClickListener {

    public final int kind;
    public final PolishCollageActivity activity;

    public CollageMenuListener(PolishCollageActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
            case 0: {
                PolishCollageActivity a = activity;
                PolishCollageActivity collage = a;
                collage.onBackPressed();
            }
            break;
            case 1: {
                PolishCollageActivity a = activity;
                a.stickerDetailLayout.setVisibility(View.GONE);
                a.stickerListLayout.setVisibility(View.VISIBLE);
            }
            break;
            case 2: {
                PolishCollageActivity a = activity;
                PolishCollageActivity collage = a;
                collage.openBackgroundTool();
            }
            break;
            default: {
                PolishCollageActivity g = activity;
                Objects.requireNonNull(g);
                // Collects the drawable of each grid cell in the order getQueShotGrids returns
                // them; an empty grid gives an empty list and so an empty image tab.
                ArrayList<Drawable> list = new ArrayList<>();
                Iterator<CollageGridItem> it = g.gridView.getQueShotGrids().iterator();
                while (it.hasNext()) {
                    list.add(it.next().drawable);
                }
                // A new adapter is built on every click, so the image list follows the grid's
                // current drawables; selectedPosition -1 matches no position, so no image is
                // marked.
                GradientAdapter gradientAdapter = new GradientAdapter(g.getApplicationContext(), g, list);
                gradientAdapter.selectedPosition = -1;
                g.imageRecycler.setAdapter(gradientAdapter);
                // The image list alone is shown, with its tab text white and its indicator
                // visible, while the color and gradient tabs are grayed and their indicators
                // hidden.
                g.colorRecycler.setVisibility(View.GONE);
                g.gradientRecycler.setVisibility(View.GONE);
                g.imageRecycler.setVisibility(View.VISIBLE);
                g.colorTab.setTextColor(ColorResolver.getColor(g, R.color.grayText));
                g.gradientTab.setTextColor(ColorResolver.getColor(g, R.color.grayText));
                g.imageTab.setTextColor(ColorResolver.getColor(g, R.color.white));
                g.colorIndicator.setVisibility(View.INVISIBLE);
                g.gradientIndicator.setVisibility(View.INVISIBLE);
                g.imageIndicator.setVisibility(View.VISIBLE);
            }
            break;
        }
    }
}
