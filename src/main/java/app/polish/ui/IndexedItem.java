/*
 * Value pair; ImageSelectHolder casts OptionAdapter items to this type and passes on only item,
 * not index.
 */
package app.polish.ui;

import frame.MaskFramePair;

/** A preset paired with an index. */
public final class IndexedItem {
    public final MaskFramePair item;
    public final int index;

    public IndexedItem(MaskFramePair item, int index) {
        this.item = item;
        this.index = index;
    }
}
