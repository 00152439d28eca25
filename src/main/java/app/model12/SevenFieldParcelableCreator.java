package app.model12;

import android.os.Parcel;
import android.os.Parcelable;

import U1.SafeParcelReader;

/**
 * Rebuilds a SevenFieldParcelable from a parcel: five strings under ids 1 to 5 and two nested
 * parcelables under ids 6 and 7, as SevenFieldParcelable.writeToParcel writes them.
 */
public final class SevenFieldParcelableCreator implements Parcelable.Creator<SevenFieldParcelable> {
    @Override
    public final SevenFieldParcelable createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.v(parcel);
        // Fields missing from the parcel are passed on as null.
        String first = null;
        String second = null;
        String third = null;
        String fourth = null;
        String fifth = null;
        NestedParcelable sixth = null;
        NestedParcelable seventh = null;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.o(parcel);
            switch (SafeParcelReader.k(header)) {
                case 1:
                    first = SafeParcelReader.e(parcel, header);
                    break;
                case 2:
                    second = SafeParcelReader.e(parcel, header);
                    break;
                case 3:
                    third = SafeParcelReader.e(parcel, header);
                    break;
                case 4:
                    fourth = SafeParcelReader.e(parcel, header);
                    break;
                case 5:
                    fifth = SafeParcelReader.e(parcel, header);
                    break;
                case 6:
                    sixth = SafeParcelReader.d(parcel, header, NestedParcelable.CREATOR);
                    break;
                case 7:
                    seventh = SafeParcelReader.d(parcel, header, NestedParcelable.CREATOR);
                    break;
                default:
                    SafeParcelReader.u(parcel, header);
            }
        }
        SafeParcelReader.j(parcel, end);
        return new SevenFieldParcelable(first, second, third, fourth, fifth, sixth, seventh);
    }

    @Override
    public final SevenFieldParcelable[] newArray(int size) {
        return new SevenFieldParcelable[size];
    }
}
