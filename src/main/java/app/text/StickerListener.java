/*
 * Told what happens to the stickers of a sticker view: one was selected, released, deselected,
 * asked to be edited (its EDIT handle), or updated in place.
 */
package app.text;

import app.sticker.Sticker;

public interface StickerListener {
    void onStickerUpdated(Sticker sticker);

    void onStickerEdit(Sticker sticker);

    void onStickerDeselected();

    void onStickerSelected(Sticker sticker);

    void onStickerReleased();
}
