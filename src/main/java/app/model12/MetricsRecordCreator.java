/*
 * Reads a BookingKind back from a safe-parcel object. It loops over field headers until the
 * object's end and maps ids 2 to 6 onto height, width, depth, timestamp and flags. It then builds
 * the record with those values.
 */
package app.model12;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class MetricsRecordCreator implements Parcelable.Creator {
    public MetricsRecordCreator() {
        super();
    }

    @Override  // android.os.Parcelable$Creator
    public final Object createFromParcel(Parcel parcel) {
        // The returned end offset bounds the loop, so fields belonging to whatever follows this
        // object in the parcel are never read.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        // Any field missing from the parcel keeps these zero defaults. For example, a parcel
        // holding only id 2 yields height set and the other four zero.
        long timestamp = 0;
        int flags = 0;
        int depth = 0;
        int width = 0;
        int height = 0;
        while(parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            switch(SafeParcelReader.getFieldId(header)) {
                case 2: {
                    height = SafeParcelReader.readInt(parcel, header);
                    break;
                }
                case 3: {
                    width = SafeParcelReader.readInt(parcel, header);
                    break;
                }
                case 4: {
                    depth = SafeParcelReader.readInt(parcel, header);
                    break;
                }
                case 5: {
                    // Id 5 is the only 64-bit field. Reading it with readInt would fail the size
                    // check on its header.
                    timestamp = SafeParcelReader.readLong(parcel, header);
                    break;
                }
                case 6: {
                    flags = SafeParcelReader.readInt(parcel, header);
                    break;
                }
                default: {
                    // Ids this reader does not know, including 1, are skipped by their declared
                    // size.
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
                }
            }
        }

        // Fails the read if parsing overran or stopped short of the end offset.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new BookingKind(height, width, depth, timestamp, flags);
    }

    @Override  // android.os.Parcelable$Creator
    public final Object[] newArray(int size) {
        return new BookingKind[size];
    }
}
