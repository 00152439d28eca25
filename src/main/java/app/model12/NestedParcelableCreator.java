package app.model12;

import android.os.Parcel;
import android.os.Parcelable;

import U1.SafeParcelReader;

/**
 * Rebuilds a NestedParcelable from a parcel: field ids 1 to 8, as NestedParcelable.writeToParcel
 * writes them.
 */
public final class NestedParcelableCreator implements Parcelable.Creator<NestedParcelable> {
    @Override
    public final NestedParcelable createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.v(parcel);
        // Missing fields default to 0, false or null.
        int field1 = 0;
        int field2 = 0;
        int field3 = 0;
        int field4 = 0;
        int field5 = 0;
        int field6 = 0;
        boolean flag = false;
        String text = null;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.o(parcel);
            switch (SafeParcelReader.k(header)) {
                case 1:
                    field1 = SafeParcelReader.q(parcel, header);
                    break;
                case 2:
                    field2 = SafeParcelReader.q(parcel, header);
                    break;
                case 3:
                    field3 = SafeParcelReader.q(parcel, header);
                    break;
                case 4:
                    field4 = SafeParcelReader.q(parcel, header);
                    break;
                case 5:
                    field5 = SafeParcelReader.q(parcel, header);
                    break;
                case 6:
                    field6 = SafeParcelReader.q(parcel, header);
                    break;
                case 7:
                    flag = SafeParcelReader.l(parcel, header);
                    break;
                case 8:
                    text = SafeParcelReader.e(parcel, header);
                    break;
                default:
                    SafeParcelReader.u(parcel, header);
            }
        }
        SafeParcelReader.j(parcel, end);
        return new NestedParcelable(field1, field2, field3, field4, field5, field6, flag, text);
    }

    @Override
    public final NestedParcelable[] newArray(int size) {
        return new NestedParcelable[size];
    }
}
