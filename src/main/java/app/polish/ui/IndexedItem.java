/*
 * Value pair; ImageSelectHolder casts OptionAdapter items to this type and passes on only item,
 * not index.
 */
package app.polish.ui;

import app.style.StylePreset;

/** A preset paired with an index. */
public final class IndexedItem {
    public final StylePreset item;
    public final int index;

    public IndexedItem(StylePreset item, int index) {
        this.item = item;
        this.index = index;
    }
}
