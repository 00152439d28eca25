package app.model12;

import android.os.Parcel;
import android.os.Parcelable;

import U1.SafeParcelReader;

/**
 * Rebuilds a CoordinatesParcel from a parcel: field ids 1, 2, as CoordinatesParcel.writeToParcel writes them.
 */
public final class CoordinatesParcelCreator implements Parcelable.Creator<CoordinatesParcel> {
    @Override
    public final CoordinatesParcel createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.v(parcel);
        // Fields missing from the parcel keep these defaults.
        double latitude = 0.0;
        double longitude = 0.0;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.o(parcel);
            switch (SafeParcelReader.k(header)) {
                case 1:
                    latitude = SafeParcelReader.m(parcel, header);
                    break;
                case 2:
                    longitude = SafeParcelReader.m(parcel, header);
                    break;
                default:
                    SafeParcelReader.u(parcel, header);
            }
        }
        SafeParcelReader.j(parcel, end);
        return new CoordinatesParcel(latitude, longitude);
    }

    @Override
    public final CoordinatesParcel[] newArray(int size) {
        return new CoordinatesParcel[size];
    }
}
