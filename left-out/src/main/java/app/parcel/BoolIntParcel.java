/*
 * Parcelable pair of a count and a visibility flag, read back through the ParcelCreator built with
 * 18. It uses the same framing as IntBoolParcel, but here the int is field 1 and the flag is field
 * 2, so the two layouts are mirror images.
 */
package app.parcel;

import app.util.ParcelWriter;

import android.os.Parcel;
import android.os.Parcelable;

import app.base.ParcelableBase;
import app.creator.ParcelCreator;

public final class BoolIntParcel extends ParcelableBase {
    public static final Parcelable.Creator<BoolIntParcel> CREATOR = new ParcelCreator(18);
    public final int count;
    public final boolean visible;

    public BoolIntParcel(int count, boolean visible) {
        this.count = count;
        this.visible = visible;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        int start = ParcelWriter.beginObject(parcel, 20293);
        ParcelWriter.writeHeader(parcel, 1, 4);
        parcel.writeInt(this.count);
        ParcelWriter.writeHeader(parcel, 2, 4);
        // Written as 1 or 0 after its header, in the same way as the flag in IntBoolParcel.
        parcel.writeInt(this.visible ? 1 : 0);
        ParcelWriter.finishObject(parcel, start);
    }
}
