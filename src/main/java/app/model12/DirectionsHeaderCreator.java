package app.model12;

import android.os.Parcel;
import android.os.Parcelable;

import U1.SafeParcelReader;

/**
 * Rebuilds a DirectionsHeader from a parcel, skipping each field to the end of its block.
 */
public final class DirectionsHeaderCreator implements Parcelable.Creator<DirectionsHeader> {
    @Override
    public final DirectionsHeader createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.v(parcel);
        while (parcel.dataPosition() < end) {
            SafeParcelReader.u(parcel, SafeParcelReader.o(parcel));
        }
        SafeParcelReader.j(parcel, end);
        return new DirectionsHeader();
    }

    @Override
    public final DirectionsHeader[] newArray(int size) {
        return new DirectionsHeader[size];
    }
}
