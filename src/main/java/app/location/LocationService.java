/*
 * Contract for the remote location service, covering settings checks, flushing, availability and
 * last-location queries, callback registration, activity and location updates, and
 * current-location requests. Some methods return a value directly; others take a callback object
 * for the remote side to answer. LocationServiceProxy implements each method as one binder
 * transaction.
 */
package app.location;

import android.location.Location;
import android.os.IInterface;

import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationRequest;

public interface LocationService extends IInterface {
    void checkLocationSettings(p2.e locationSettingsRequest,
                               CurrentLocationCallback callback);

    void flushLocations(FlushLocationsRequest flushLocationsRequest);

    LocationAvailability getLocationAvailability(String str);

    Location getLastLocation();

    void registerLocationCallback(Amount amount, S1.d statusCallback);

    void requestActivityUpdates(p2.k_2
                                        activityTransition, Amount amount);

    T1.l requestCurrentLocation(p2.a_2 currentLocationRequest, Amount amount);

    T1.l requestCurrentLocationWithCallback(p2.a_2 currentLocationRequest,
                                            CurrentLocationCallback callback);

    void requestLocationSettingsUpdates(p2.e locationSettingsRequest,
                                        Amount amount);

    void requestLocationUpdates(Amount amount, LocationRequest locationRequest, S1.d statusCallback);
}
