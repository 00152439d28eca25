package app.model12;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * Rebuilds a Transit from a parcel: field ids 2, 3, as Transit.writeToParcel writes them.
 */
public final class TransitCreator implements Parcelable.Creator<Transit> {
    @Override
    public final Transit createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        // Fields missing from the parcel keep these defaults.
        double first = 0.0;
        double second = 0.0;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                case 2:
                    first = SafeParcelReader.readDouble(parcel, header);
                    break;
                case 3:
                    second = SafeParcelReader.readDouble(parcel, header);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new Transit(first, second);
    }

    @Override
    public final Transit[] newArray(int size) {
        return new Transit[size];
    }
}
