/*
 * Turns editor callbacks into calls on the owning activity's editor view. When no stickers are
 * left, the screen is closed; intensity changes and chosen filters are applied to the image.
 */
package app.collage;

import app.editor.dialog.EditorAdapter;
import app.editor.listener.EditorListener;

import app.filter.FilterEffect;
import app.filter.FilterItem;
import jp.gartenia.android.photo_editor_pro.activities.PolishEditorActivity;
import jp.gartenia.android.photo_editor_pro.utils.DegreeSeekBar;

/**
 * Forwards sticker, intensity and filter events to {@link PolishEditorActivity}.
 */
public final class PolishEditorCallbacks implements EditorListener, EditorAdapter, DegreeSeekBar.ScrollListener {

    public final PolishEditorActivity activity;

    public PolishEditorCallbacks(PolishEditorActivity activity) {
        this.activity = activity;
    }

    /** Goes back once no stickers remain on the image. */
    @Override public void exitIfNoStickers() {
        if (activity.polishView.getStickers().isEmpty()) activity.onBackPressed();
    }

    /** Sets the filter intensity from a value in the range 0 to 100. */
    @Override public void onScrollStart() {
    }

    @Override public void onScrollEnd() {
    }

    /** The intensity slider (0 to 100) moved. */
    @Override public void onScroll(int intensity) {
        // Dividing by 100.0F keeps the fraction, so 50 becomes 0.5F; integer division would give
        // 0.
        activity.polishView.setFilterIntensity(intensity / 100.0F);
    }

    /** Adds the selected filter to the image. */
    @Override public void onFilterSelected(FilterItem filter) {
        // The effect is built with the application context rather than the activity itself.
        activity.polishView.addFilter(new FilterEffect(activity.getApplicationContext(), filter));
    }
}
