/*
 * Rebuilds a SettingsRecord from a safe-parcel object. It reads field ids 2 through 7 as ints, 8
 * as a boolean and 9 as a string, in whatever order they arrive. It then hands them to the
 * constructor in id order.
 */
package app.model12;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class SettingsCreator implements Parcelable.Creator {
    public SettingsCreator() {
        super();
    }

    @Override  // android.os.Parcelable$Creator
    public final Object createFromParcel(Parcel parcel) {
        // Reads the header and returns where this object's data ends. The loop stops there so no
        // bytes past this object are consumed.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        // Defaults for absent fields: 0 for each int, false for the boolean and null for the
        // string. A parcel with only id 9 gives all ints 0, the flag false and the text set.
        int field7 = 0;
        boolean flag = false;
        String text = null;
        int field5 = 0;
        int field3 = 0;
        int field6 = 0;
        int field4 = 0;
        int field2 = 0;
        while(parcel.dataPosition() < end) {
            // Each header packs a field id and a size. The id picks the case and the size lets
            // unknown fields be skipped.
            int header = SafeParcelReader.readHeader(parcel);
            switch(SafeParcelReader.getFieldId(header)) {
                case 2: {
                    field2 = SafeParcelReader.readInt(parcel, header);
                    break;
                }
                case 3: {
                    field3 = SafeParcelReader.readInt(parcel, header);
                    break;
                }
                case 4: {
                    field4 = SafeParcelReader.readInt(parcel, header);
                    break;
                }
                case 5: {
                    field5 = SafeParcelReader.readInt(parcel, header);
                    break;
                }
                case 6: {
                    field6 = SafeParcelReader.readInt(parcel, header);
                    break;
                }
                case 7: {
                    field7 = SafeParcelReader.readInt(parcel, header);
                    break;
                }
                case 8: {
                    // Id 8 must be written as a boolean; readBoolean checks the header's size and
                    // throws on a mismatch.
                    flag = SafeParcelReader.readBoolean(parcel, header);
                    break;
                }
                case 9: {
                    text = SafeParcelReader.createString(parcel, header);
                    break;
                }
                default: {
                    // Unrecognized ids are skipped, so extra fields in the stream do not break
                    // parsing.
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
                }
            }
        }

        // Throws if the position after the loop is not exactly the end, guarding against overlong
        // or truncated fields.
        SafeParcelReader.ensureAtEnd(parcel, end);
        // Arguments follow field id order 2 through 9, not the order in which the locals are
        // declared above.
        return new SettingsRecord(field2, field3, field4, field5, field6, field7, flag, text);
    }

    @Override  // android.os.Parcelable$Creator
    public final Object[] newArray(int size) {
        return new SettingsRecord[size];
    }
}
