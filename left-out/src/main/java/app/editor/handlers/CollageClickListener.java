/*
 * Handles three kinds of collage clicks chosen by the constructor's kind: 0 saves the collage, 1
 * opens the sticker tool, and any other value switches the background picker to its gradient tab.
 */
package app.editor.handlers;

import android.graphics.Bitmap;
import android.view.View;

import java.util.Objects;

import app.editor.adapter.GradientAdapter;
import color.ColorResolver;
import imaging.BitmapUtils;
import jp.gartenia.android.photo_editor_pro.R;
import jp.gartenia.android.photo_editor_pro.activities.PolishCollageActivity;
import permission.PermissionChecker;

public final class CollageClickListener implements View.OnClickListener {

    public final int kind;
    public final PolishCollageActivity activity;

    public CollageClickListener(PolishCollageActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
            case 0: {
                PolishCollageActivity g = activity;
                Objects.requireNonNull(g);
                // Without the permission the click does nothing; with it, the grid is rendered to
                // a bitmap through BitmapUtils.createBitmap with 1920 passed in, and that bitmap
                // and the grid's background bitmap go to a new SaveCollageTask.
                if (PermissionChecker.hasPermission(g)) {
                    Bitmap bitmap = BitmapUtils.createBitmap(g.gridView, 1920);
                    Bitmap background = g.gridView.getBackgroundBitmap();
                    g.new SaveCollageTask().execute(bitmap, background);
                }
            }
            break;
            case 1: {
                PolishCollageActivity g = activity;
                g.openStickerTool();
            }
            break;
            default: {
                PolishCollageActivity g = activity;
                // Resets the gradient adapter's selectedPosition to -1, which matches no list
                // position, before a.b() runs on the adapter.
                g.gradientRecycler.f0(0);
                ((GradientAdapter) g.gradientRecycler.getAdapter()).selectedPosition = -1;
                g.gradientRecycler.getAdapter().a.b();
                // Afterwards only the gradient list is visible; its tab text turns white and its
                // indicator shows, while the color and image tabs are grayed and their indicators
                // hidden.
                g.colorRecycler.setVisibility(View.GONE);
                g.gradientRecycler.setVisibility(View.VISIBLE);
                g.imageRecycler.setVisibility(View.GONE);
                g.colorTab.setTextColor(ColorResolver.getColor(g, R.color.grayText));
                g.gradientTab.setTextColor(ColorResolver.getColor(g, R.color.white));
                g.imageTab.setTextColor(ColorResolver.getColor(g, R.color.grayText));
                g.colorIndicator.setVisibility(View.INVISIBLE);
                g.gradientIndicator.setVisibility(View.VISIBLE);
                g.imageIndicator.setVisibility(View.INVISIBLE);
            }
            break;
        }
    }
}
