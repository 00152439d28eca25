package app.model12;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * Rebuilds a RecordParcel from a parcel: field ids 2, 3, 4, 5, as RecordParcel.writeToParcel writes them.
 */
public final class RecordParcelCreator implements Parcelable.Creator<RecordParcel> {
    @Override
    public final RecordParcel createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        // Fields missing from the parcel keep these defaults.
        int code = 0;
        String label = null;
        String detail = null;
        String uri = null;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                case 2:
                    code = SafeParcelReader.readInt(parcel, header);
                    break;
                case 3:
                    label = SafeParcelReader.createString(parcel, header);
                    break;
                case 4:
                    detail = SafeParcelReader.createString(parcel, header);
                    break;
                case 5:
                    uri = SafeParcelReader.createString(parcel, header);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new RecordParcel(code, label, detail, uri);
    }

    @Override
    public final RecordParcel[] newArray(int size) {
        return new RecordParcel[size];
    }
}
