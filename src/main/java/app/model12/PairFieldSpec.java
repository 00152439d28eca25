package app.model12;

import android.os.Parcel;
import android.os.Parcelable;

import U1.SafeParcelReader;

/**
 * The CREATOR of PointRecord: rebuilds one from a parcel, field ids 2, 3, as
 * PointRecord.writeToParcel writes them.
 */
public final class PairFieldSpec implements Parcelable.Creator<PointRecord> {
    @Override
    public final PointRecord createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.v(parcel);
        // Fields missing from the parcel keep these defaults.
        int index = 0;
        String value = null;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.o(parcel);
            switch (SafeParcelReader.k(header)) {
                case 2:
                    index = SafeParcelReader.q(parcel, header);
                    break;
                case 3:
                    value = SafeParcelReader.e(parcel, header);
                    break;
                default:
                    SafeParcelReader.u(parcel, header);
            }
        }
        SafeParcelReader.j(parcel, end);
        return new PointRecord(index, value);
    }

    @Override
    public final PointRecord[] newArray(int size) {
        return new PointRecord[size];
    }
}
