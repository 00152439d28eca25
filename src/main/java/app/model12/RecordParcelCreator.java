package app.model12;

import android.os.Parcel;
import android.os.Parcelable;

import U1.SafeParcelReader;

/**
 * Rebuilds a RecordParcel from a parcel: field ids 2, 3, 4, 5, as RecordParcel.writeToParcel writes them.
 */
public final class RecordParcelCreator implements Parcelable.Creator<RecordParcel> {
    @Override
    public final RecordParcel createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.v(parcel);
        // Fields missing from the parcel keep these defaults.
        int code = 0;
        String label = null;
        String detail = null;
        String uri = null;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.o(parcel);
            switch (SafeParcelReader.k(header)) {
                case 2:
                    code = SafeParcelReader.q(parcel, header);
                    break;
                case 3:
                    label = SafeParcelReader.e(parcel, header);
                    break;
                case 4:
                    detail = SafeParcelReader.e(parcel, header);
                    break;
                case 5:
                    uri = SafeParcelReader.e(parcel, header);
                    break;
                default:
                    SafeParcelReader.u(parcel, header);
            }
        }
        SafeParcelReader.j(parcel, end);
        return new RecordParcel(code, label, detail, uri);
    }

    @Override
    public final RecordParcel[] newArray(int size) {
        return new RecordParcel[size];
    }
}
