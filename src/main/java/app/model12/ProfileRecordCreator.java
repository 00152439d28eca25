package app.model12;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * The CREATOR of {@link Transfer}: strings under ids 2 to 6 and the two nested
 * {@link SettingsRecord}s under ids 7 and 8, as Transfer.writeToParcel writes them.
 */
public final class ProfileRecordCreator implements Parcelable.Creator<Transfer> {
    @Override
    public final Transfer createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        // Fields missing from the parcel stay null.
        String title = null;
        String subtitle = null;
        String summary = null;
        String label = null;
        String note = null;
        SettingsRecord primaryItem = null;
        SettingsRecord secondaryItem = null;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                case 2:
                    title = SafeParcelReader.createString(parcel, header);
                    break;
                case 3:
                    subtitle = SafeParcelReader.createString(parcel, header);
                    break;
                case 4:
                    summary = SafeParcelReader.createString(parcel, header);
                    break;
                case 5:
                    label = SafeParcelReader.createString(parcel, header);
                    break;
                case 6:
                    note = SafeParcelReader.createString(parcel, header);
                    break;
                case 7:
                    primaryItem = SafeParcelReader.createParcelable(parcel, header, SettingsRecord.CREATOR);
                    break;
                case 8:
                    secondaryItem = SafeParcelReader.createParcelable(parcel, header, SettingsRecord.CREATOR);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new Transfer(title, subtitle, summary, label, note, primaryItem, secondaryItem);
    }

    @Override
    public final Transfer[] newArray(int size) {
        return new Transfer[size];
    }
}
