package app.model12;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * Rebuilds a DirectionsHeader from a parcel, skipping each field to the end of its block.
 */
public final class DirectionsHeaderCreator implements Parcelable.Creator<DirectionsHeader> {
    @Override
    public final DirectionsHeader createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        while (parcel.dataPosition() < end) {
            SafeParcelReader.skipUnknownField(parcel, SafeParcelReader.readHeader(parcel));
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new DirectionsHeader();
    }

    @Override
    public final DirectionsHeader[] newArray(int size) {
        return new DirectionsHeader[size];
    }
}
