/*
 * Receiving side of CurrentLocationCallback. dispatchTransaction turns transaction code 1 into a
 * Status and a Location and passes them to the subclass's onCurrentLocation. Any other code
 * returns false, so it is reported as unhandled.
 */
package app.location;

import android.location.Location;
import android.os.Parcel;

import com.google.android.gms.common.api.Status;

import app.strings.StringLookup;

public abstract class CurrentLocationStub extends ChannelStore implements CurrentLocationCallback {
    @Override
    public final boolean dispatchTransaction(int code, Parcel parcel, Parcel parcel2, int flags) {
        if (code != 1) {
            return false;
        }
        // Parcel reads are sequential, so this order must match the sender's write order: status
        // first, then location.
        Status status = (Status) BookingKind.readParcelable(parcel, Status.CREATOR);
        Location location = (Location) BookingKind.readParcelable(parcel, Location.CREATOR);
        BookingKind.checkNoDataAvail(parcel);
        onCurrentLocation(status, location);
        return true;
    }

    public CurrentLocationStub() {
        super(StringLookup.lookup(19316));
    }
}
