package app.model12;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * The CREATOR of NameCountParcel: rebuilds one from a parcel, field ids 1, 2, as
 * NameCountParcel.writeToParcel writes them.
 */
public final class SummaryItem implements Parcelable.Creator<NameCountParcel> {
    @Override
    public final NameCountParcel createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        // Fields missing from the parcel keep these defaults.
        int count = 0;
        String name = null;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                case 1:
                    count = SafeParcelReader.readInt(parcel, header);
                    break;
                case 2:
                    name = SafeParcelReader.createString(parcel, header);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new NameCountParcel(count, name);
    }

    @Override
    public final NameCountParcel[] newArray(int size) {
        return new NameCountParcel[size];
    }
}
