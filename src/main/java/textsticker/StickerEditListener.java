/*
 * Told by the text sheet (BottomSheetFactory) how an edit of a text sticker ended: the new text
 * replaces the sticker that was being edited, or the sheet closed and the hidden sticker is shown
 * again. The editor's listener is a TaskDispatcher (kind 3), the collage's a DelegatingHandler
 * (kind 5).
 */
package textsticker;

import app.text.TextProperties;

public interface StickerEditListener {
    void replaceSticker(TextProperties textProperties);

    void clearStickerHighlight();
}
