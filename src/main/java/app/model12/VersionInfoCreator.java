package app.model12;

import android.os.Parcel;
import android.os.Parcelable;

import U1.SafeParcelReader;

/**
 * Rebuilds a VersionInfo from a parcel: field ids 1, 2, 3, 4, as VersionInfo.writeToParcel writes them.
 */
public final class VersionInfoCreator implements Parcelable.Creator<VersionInfo> {
    @Override
    public final VersionInfo createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.v(parcel);
        // Fields missing from the parcel keep these defaults.
        int version = 0;
        String title = null;
        String subtitle = null;
        String description = null;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.o(parcel);
            switch (SafeParcelReader.k(header)) {
                case 1:
                    version = SafeParcelReader.q(parcel, header);
                    break;
                case 2:
                    title = SafeParcelReader.e(parcel, header);
                    break;
                case 3:
                    subtitle = SafeParcelReader.e(parcel, header);
                    break;
                case 4:
                    description = SafeParcelReader.e(parcel, header);
                    break;
                default:
                    SafeParcelReader.u(parcel, header);
            }
        }
        SafeParcelReader.j(parcel, end);
        return new VersionInfo(version, title, subtitle, description);
    }

    @Override
    public final VersionInfo[] newArray(int size) {
        return new VersionInfo[size];
    }
}
