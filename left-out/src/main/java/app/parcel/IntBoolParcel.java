/*
 * Parcelable pair of a flag and an int, read back by the shared ParcelCreator built with 16.
 * writeToParcel frames its fields between beginObject and finishObject and writes field 1 as the
 * flag, then field 2 as the value, although the constructor takes the value first.
 */
package app.parcel;

import app.util.ParcelWriter;

import android.os.Parcel;
import android.os.Parcelable;

import app.base.ParcelableBase;
import app.creator.ParcelCreator;

public final class IntBoolParcel extends ParcelableBase {
    public static final Parcelable.Creator<IntBoolParcel> CREATOR = new ParcelCreator(16);
    public final boolean enabled;
    public final int value;

    public IntBoolParcel(int value, boolean enabled) {
        this.enabled = enabled;
        this.value = value;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        int start = ParcelWriter.beginObject(parcel, 20293);
        ParcelWriter.writeHeader(parcel, 1, 4);
        // The boolean travels as the int 1 or 0, and each header carries the field number and 4,
        // the byte size of one writeInt.
        parcel.writeInt(this.enabled ? 1 : 0);
        ParcelWriter.writeHeader(parcel, 2, 4);
        parcel.writeInt(this.value);
        // Gets the start that beginObject returned and must come after the last field so that the
        // frame covers both of them.
        ParcelWriter.finishObject(parcel, start);
    }
}
