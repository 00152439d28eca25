/*
 * Receiving side of LocationAvailabilityCallback. Only transaction code 1 is handled: it is read
 * as a Status followed by a LocationAvailability and forwarded to onLocationAvailability. Every
 * other code returns false.
 */
package app.location;

import android.os.Parcel;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationAvailability;

import app.strings.StringLookup;

public abstract class LocationAvailabilityStub extends ChannelStore implements LocationAvailabilityCallback {
    @Override
    public final boolean dispatchTransaction(int code, Parcel parcel, Parcel parcel2, int flags) {
        if (code != 1) {
            return false;
        }
        // Reads must follow the sender's write order, since swapping them would parse each value
        // from the other's bytes.
        Status status = (Status) BookingKind.readParcelable(parcel, Status.CREATOR);
        LocationAvailability availability = (LocationAvailability) BookingKind.readParcelable(parcel, LocationAvailability.CREATOR);
        BookingKind.checkNoDataAvail(parcel);
        onLocationAvailability(status, availability);
        return true;
    }

    public LocationAvailabilityStub() {
        super(StringLookup.lookup(22894));
    }
}
