package app.model12;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

/**
 * Two strings under ids 2 and 3, as {@link WaypointCreator} reads them back. {@link ItemTypeB}
 * nests one under id 9; {@link TitledPair} is the same pair in the layout whose ids start at 1.
 */
public final class Waypoint extends AbstractSafeParcelable {
    public static final Parcelable.Creator<Waypoint> CREATOR = new WaypointCreator();
    public String first;
    public String second;

    public Waypoint(String first, String second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int header = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeString(parcel, 2, this.first, false);
        SafeParcelWriter.writeString(parcel, 3, this.second, false);
        SafeParcelWriter.finishObjectHeader(parcel, header);
    }
}
