/*
 * Rebuilds a LabeledPair from a safe-parcel object. It scans field headers until the object's end
 * position, picks up two strings and an int by field id, then calls the constructor.
 */
package app.model12;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class LabeledPairCreator implements Parcelable.Creator {
    public LabeledPairCreator() {
        super();
    }

    @Override  // android.os.Parcelable$Creator
    public final Object createFromParcel(Parcel parcel) {
        // Reads the object header and returns the position where this object ends, which bounds
        // the loop below.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        // These defaults stand for fields absent from the parcel: 0 for the int and null for both
        // strings.
        int number = 0;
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
                case 3: {
                    number = SafeParcelReader.readInt(parcel, header);
                    break;
                }
                default: {
                    // Unknown ids are skipped using the size in their header, so extra fields do
                    // not stop the scan.
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
                }
            }
        }

        // Throws if the read position did not land exactly on the end, as after a malformed field
        // size.
        SafeParcelReader.ensureAtEnd(parcel, end);
        // Field 3 is passed last to the constructor although it may appear anywhere in the stream.
        // If an id repeats, the last value read wins.
        return new LabeledPair(first, second, number);
    }

    @Override  // android.os.Parcelable$Creator
    public final Object[] newArray(int size) {
        return new LabeledPair[size];
    }
}
