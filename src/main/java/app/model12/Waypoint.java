package app.model12;

import android.os.Parcel;
import android.os.Parcelable;

import U1.a_2;
import U1.b_2;

/**
 * Two strings under ids 2 and 3, as {@link WaypointCreator} reads them back. {@link ItemTypeB}
 * nests one under id 9; {@link TitledPair} is the same pair in the layout whose ids start at 1.
 */
public final class Waypoint extends a_2 {
    public static final Parcelable.Creator<Waypoint> CREATOR = new WaypointCreator();
    public String first;
    public String second;

    public Waypoint(String first, String second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int header = b_2.a(parcel);
        b_2.n(parcel, 2, this.first, false);
        b_2.n(parcel, 3, this.second, false);
        b_2.b(parcel, header);
    }
}
