package app.model12;

import android.os.Parcel;
import android.os.Parcelable;

import U1.a_2;
import U1.b_2;

/**
 * The record {@link DirectionsResponse} nests under id 2. No code in the tree reads or builds its fields, so
 * it keeps none: it writes an empty block, and {@link DirectionsHeaderCreator} skips whatever fields a parcel
 * holds.
 */
public final class DirectionsHeader extends a_2 {
    public static final Parcelable.Creator<DirectionsHeader> CREATOR = new DirectionsHeaderCreator();

    public DirectionsHeader() {
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int header = b_2.a(parcel);
        b_2.b(parcel, header);
    }
}
