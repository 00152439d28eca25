package app.model12;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * Rebuilds a IntStringArrayParcelable from a parcel: field ids 1, 2, as IntStringArrayParcelable.writeToParcel writes them.
 */
public final class IntStringArrayParcelableCreator implements Parcelable.Creator<IntStringArrayParcelable> {
    @Override
    public final IntStringArrayParcelable createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        // Fields missing from the parcel keep these defaults.
        int code = 0;
        String[] names = null;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                case 1:
                    code = SafeParcelReader.readInt(parcel, header);
                    break;
                case 2:
                    names = SafeParcelReader.createStringArray(parcel, header);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new IntStringArrayParcelable(code, names);
    }

    @Override
    public final IntStringArrayParcelable[] newArray(int size) {
        return new IntStringArrayParcelable[size];
    }
}
