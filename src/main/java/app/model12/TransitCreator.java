package app.model12;

import android.os.Parcel;
import android.os.Parcelable;

import U1.SafeParcelReader;

/**
 * Rebuilds a Transit from a parcel: field ids 2, 3, as Transit.writeToParcel writes them.
 */
public final class TransitCreator implements Parcelable.Creator<Transit> {
    @Override
    public final Transit createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.v(parcel);
        // Fields missing from the parcel keep these defaults.
        double first = 0.0;
        double second = 0.0;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.o(parcel);
            switch (SafeParcelReader.k(header)) {
                case 2:
                    first = SafeParcelReader.m(parcel, header);
                    break;
                case 3:
                    second = SafeParcelReader.m(parcel, header);
                    break;
                default:
                    SafeParcelReader.u(parcel, header);
            }
        }
        SafeParcelReader.j(parcel, end);
        return new Transit(first, second);
    }

    @Override
    public final Transit[] newArray(int size) {
        return new Transit[size];
    }
}
