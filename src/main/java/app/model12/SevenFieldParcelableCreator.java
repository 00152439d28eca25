package app.model12;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * Rebuilds a SevenFieldParcelable from a parcel: five strings under ids 1 to 5 and two nested
 * parcelables under ids 6 and 7, as SevenFieldParcelable.writeToParcel writes them.
 */
public final class SevenFieldParcelableCreator implements Parcelable.Creator<SevenFieldParcelable> {
    @Override
    public final SevenFieldParcelable createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        // Fields missing from the parcel are passed on as null.
        String first = null;
        String second = null;
        String third = null;
        String fourth = null;
        String fifth = null;
        NestedParcelable sixth = null;
        NestedParcelable seventh = null;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                case 1:
                    first = SafeParcelReader.createString(parcel, header);
                    break;
                case 2:
                    second = SafeParcelReader.createString(parcel, header);
                    break;
                case 3:
                    third = SafeParcelReader.createString(parcel, header);
                    break;
                case 4:
                    fourth = SafeParcelReader.createString(parcel, header);
                    break;
                case 5:
                    fifth = SafeParcelReader.createString(parcel, header);
                    break;
                case 6:
                    sixth = SafeParcelReader.createParcelable(parcel, header, NestedParcelable.CREATOR);
                    break;
                case 7:
                    seventh = SafeParcelReader.createParcelable(parcel, header, NestedParcelable.CREATOR);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new SevenFieldParcelable(first, second, third, fourth, fifth, sixth, seventh);
    }

    @Override
    public final SevenFieldParcelable[] newArray(int size) {
        return new SevenFieldParcelable[size];
    }
}
