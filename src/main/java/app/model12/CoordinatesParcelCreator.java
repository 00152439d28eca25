package app.model12;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * Rebuilds a CoordinatesParcel from a parcel: field ids 1, 2, as CoordinatesParcel.writeToParcel writes them.
 */
public final class CoordinatesParcelCreator implements Parcelable.Creator<CoordinatesParcel> {
    @Override
    public final CoordinatesParcel createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        // Fields missing from the parcel keep these defaults.
        double latitude = 0.0;
        double longitude = 0.0;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                case 1:
                    latitude = SafeParcelReader.readDouble(parcel, header);
                    break;
                case 2:
                    longitude = SafeParcelReader.readDouble(parcel, header);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new CoordinatesParcel(latitude, longitude);
    }

    @Override
    public final CoordinatesParcel[] newArray(int size) {
        return new CoordinatesParcel[size];
    }
}
