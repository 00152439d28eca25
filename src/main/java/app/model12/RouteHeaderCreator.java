package app.model12;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * Rebuilds a RouteHeader from a parcel, skipping each field to the end of its block.
 */
public final class RouteHeaderCreator implements Parcelable.Creator<RouteHeader> {
    @Override
    public final RouteHeader createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        while (parcel.dataPosition() < end) {
            SafeParcelReader.skipUnknownField(parcel, SafeParcelReader.readHeader(parcel));
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new RouteHeader();
    }

    @Override
    public final RouteHeader[] newArray(int size) {
        return new RouteHeader[size];
    }
}
