package app.model12;

import android.os.Parcel;
import android.os.Parcelable;

import U1.SafeParcelReader;

/**
 * Rebuilds a Waypoint from a parcel: field ids 2, 3, as Waypoint.writeToParcel writes them.
 */
public final class WaypointCreator implements Parcelable.Creator<Waypoint> {
    @Override
    public final Waypoint createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.v(parcel);
        // Fields missing from the parcel keep these defaults.
        String first = null;
        String second = null;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.o(parcel);
            switch (SafeParcelReader.k(header)) {
                case 2:
                    first = SafeParcelReader.e(parcel, header);
                    break;
                case 3:
                    second = SafeParcelReader.e(parcel, header);
                    break;
                default:
                    SafeParcelReader.u(parcel, header);
            }
        }
        SafeParcelReader.j(parcel, end);
        return new Waypoint(first, second);
    }

    @Override
    public final Waypoint[] newArray(int size) {
        return new Waypoint[size];
    }
}
