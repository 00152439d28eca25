/*
 * Binder interface delivering a Status together with a LocationAvailability to the receiver in one
 * call.
 */
package app.location;

import android.os.IInterface;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationAvailability;

public interface LocationAvailabilityCallback extends IInterface {
    void onLocationAvailability(Status status, LocationAvailability availability);
}
