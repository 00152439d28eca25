/*
 * Rebuilds a TitledPair from a safe-parcel object. Field id 1 goes to the first string and id 2 to
 * the second. Any other id is skipped until the object's end, after which the pair is built.
 */
package app.model12;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class TitledPairCreator implements Parcelable.Creator {
    public TitledPairCreator() {
        super();
    }

    @Override  // android.os.Parcelable$Creator
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        // Absent fields leave these null.
        String first = null;
        String second = null;
        while(parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            int fieldId = SafeParcelReader.getFieldId(header);
            // The nested checks act like a switch on the id: 1 sets first, 2 sets second, and
            // anything else is skipped.
            if(fieldId != 1) {
                if(fieldId != 2) {
                    // Skipping by the header's size keeps the reader aligned with the next field.
                    SafeParcelReader.skipUnknownField(parcel, header);
                }
                else {
                    second = SafeParcelReader.createString(parcel, header);
                }
            }
            else {
                first = SafeParcelReader.createString(parcel, header);
            }
        }

        // Fails if the position is not exactly at the end offset once the loop finishes.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new TitledPair(first, second);
    }

    @Override  // android.os.Parcelable$Creator
    public final Object[] newArray(int size) {
        return new TitledPair[size];
    }
}
