/*
 * Parcelable wrapper for a single PendingIntent, read back through the ParcelCreator built with
 * 17. The intent is written as field 1 inside a beginObject and finishObject frame, and the write
 * flags i are passed on to it unchanged.
 */
package app.parcel;

import app.util.ParcelWriter;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

import app.base.ParcelableBase;
import app.creator.ParcelCreator;

public final class PendingIntentParcel extends ParcelableBase {
    public static final Parcelable.Creator<PendingIntentParcel> CREATOR = new ParcelCreator(17);
    public final PendingIntent pendingIntent;

    public PendingIntentParcel(PendingIntent pendingIntent) {
        this.pendingIntent = pendingIntent;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        int start = ParcelWriter.beginObject(parcel, 20293);
        ParcelWriter.writeParcelable(parcel, 1, this.pendingIntent, i);
        ParcelWriter.finishObject(parcel, start);
    }
}
