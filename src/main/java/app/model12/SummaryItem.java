package app.model12;

import android.os.Parcel;
import android.os.Parcelable;

import U1.SafeParcelReader;

/**
 * The CREATOR of NameCountParcel: rebuilds one from a parcel, field ids 1, 2, as
 * NameCountParcel.writeToParcel writes them.
 */
public final class SummaryItem implements Parcelable.Creator<NameCountParcel> {
    @Override
    public final NameCountParcel createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.v(parcel);
        // Fields missing from the parcel keep these defaults.
        int count = 0;
        String name = null;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.o(parcel);
            switch (SafeParcelReader.k(header)) {
                case 1:
                    count = SafeParcelReader.q(parcel, header);
                    break;
                case 2:
                    name = SafeParcelReader.e(parcel, header);
                    break;
                default:
                    SafeParcelReader.u(parcel, header);
            }
        }
        SafeParcelReader.j(parcel, end);
        return new NameCountParcel(count, name);
    }

    @Override
    public final NameCountParcel[] newArray(int size) {
        return new NameCountParcel[size];
    }
}
