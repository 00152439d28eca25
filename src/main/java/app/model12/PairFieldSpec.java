package app.model12;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * The CREATOR of PointRecord: rebuilds one from a parcel, field ids 2, 3, as
 * PointRecord.writeToParcel writes them.
 */
public final class PairFieldSpec implements Parcelable.Creator<PointRecord> {
    @Override
    public final PointRecord createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        // Fields missing from the parcel keep these defaults.
        int index = 0;
        String value = null;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                case 2:
                    index = SafeParcelReader.readInt(parcel, header);
                    break;
                case 3:
                    value = SafeParcelReader.createString(parcel, header);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new PointRecord(index, value);
    }

    @Override
    public final PointRecord[] newArray(int size) {
        return new PointRecord[size];
    }
}
