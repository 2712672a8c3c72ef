/*
 * Turns editor callbacks into calls on the owning activity's editor view. When no stickers are
 * left, the screen is closed; intensity changes and chosen filters are applied to the image.
 */
package app.collage;

import app.editor.dialog.EditorAdapter;
import app.text.TextProperties;
import app.text.TextSticker;
import textsticker.StickerEditListener;
import jp.gartenia.android.photo_editor_pro.activities.PolishEditorActivity;
import jp.gartenia.android.photo_editor_pro.utils.DegreeSeekBar;

/**
 * Forwards sticker, intensity and filter events to {@link PolishEditorActivity}.
 */
public final class PolishEditorCallbacks implements StickerEditListener, EditorAdapter, DegreeSeekBar.ScrollListener {

    public final PolishEditorActivity activity;

    public PolishEditorCallbacks(PolishEditorActivity activity) {
        this.activity = activity;
    }

    /** Goes back once no stickers remain on the image. */
    public void exitIfNoStickers() {
        if (activity.polishView.getStickers().isEmpty()) activity.onBackPressed();
    }

    @Override public void onScrollStart() {
    }

    @Override public void onScrollEnd() {
    }

    /** Sets the filter intensity from a value in the range 0 to 100. */
    @Override public void onScroll(int intensity) {
        // Dividing by 100.0F keeps the fraction, so 50 becomes 0.5F; integer division would give
        // 0.
        activity.polishView.setFilterIntensity(intensity / 100.0F);
    }

    /** The text sheet is done: its text goes onto the image as a new sticker. */
    @Override public void replaceSticker(TextProperties textProperties) {
        activity.polishView.addSticker(new TextSticker(activity, textProperties));
    }

    /** No sticker of the image stays selected once the text sheet closes without a text; with none on the image, the text tool closes. */
    @Override public void clearStickerHighlight() {
        activity.polishView.setHandlingSticker(null);
        exitIfNoStickers();
    }
}
