package app.model12;

import android.os.Parcel;
import android.os.Parcelable;

import U1.SafeParcelReader;

/**
 * Rebuilds a RouteHeader from a parcel, skipping each field to the end of its block.
 */
public final class RouteHeaderCreator implements Parcelable.Creator<RouteHeader> {
    @Override
    public final RouteHeader createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.v(parcel);
        while (parcel.dataPosition() < end) {
            SafeParcelReader.u(parcel, SafeParcelReader.o(parcel));
        }
        SafeParcelReader.j(parcel, end);
        return new RouteHeader();
    }

    @Override
    public final RouteHeader[] newArray(int size) {
        return new RouteHeader[size];
    }
}
