/*
 * Rebuilds a StringPair2 from a safe-parcel object. It reads field ids 1 and 2 as strings and
 * skips anything else until the object's end. It then builds the pair from the two values.
 */
package app.model12;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class StringPairCreator2 implements Parcelable.Creator {
    public StringPairCreator2() {
        super();
    }

    @Override  // android.os.Parcelable$Creator
    public final Object createFromParcel(Parcel parcel) {
        // The returned end offset bounds the scan to this object's bytes.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        // Both strings stay null when their field is absent from the parcel.
        String first = null;
        String second = null;
        while(parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            switch(SafeParcelReader.getFieldId(header)) {
                case 1: {
                    first = SafeParcelReader.createString(parcel, header);
                    break;
                }
                case 2: {
                    second = SafeParcelReader.createString(parcel, header);
                    break;
                }
                default: {
                    // Skipping by header size keeps the scan aligned past unknown ids.
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
                }
            }
        }

        // Throws if parsing did not stop exactly at the end offset.
        SafeParcelReader.ensureAtEnd(parcel, end);
        // If an id appears twice, the later value has overwritten the earlier one by this point.
        return new StringPair2(first, second);
    }

    @Override  // android.os.Parcelable$Creator
    public final Object[] newArray(int size) {
        return new StringPair2[size];
    }
}
