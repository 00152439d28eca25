/*
 * Declares the remote location calls this package makes over binder. Some are one-shot reads that
 * return a value directly, some are current-location requests that return a cancel token, and the
 * rest are void calls whose outcome, if any, arrives through a callback argument.
 */
package app.location;

import android.location.Location;
import android.os.IInterface;

import com.google.android.gms.common.api.internal.IStatusCallback;
import com.google.android.gms.common.internal.ICancelToken;
import com.google.android.gms.location.ActivityTransitionRequest;
import com.google.android.gms.location.CurrentLocationRequest;
import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationSettingsRequest;

/**
 * Remote location interface. LocationServiceProxy implements each method as one binder
 * transaction. The ICancelToken results come from a binder in the reply. Void methods read no reply.
 */
public interface LocationService extends IInterface {
    void checkLocationSettings(LocationSettingsRequest locationSettingsRequest,
                               CurrentLocationCallback callback);

    void flushLocations(FlushLocationsRequest flushLocationsRequest);

    /**
     * The string is written as the only argument, and the availability is read back from the
     * reply.
     */
    LocationAvailability getLocationAvailability(String str);

    /**
     * Takes no arguments and returns the location read from the reply.
     */
    Location getLastLocation();

    /**
     * The IStatusCallback is sent as a binder so the remote side can report a status to it later.
     */
    void registerLocationCallback(Amount amount, IStatusCallback statusCallback);

    void requestActivityUpdates(ActivityTransitionRequest
                                        activityTransition, Amount amount);

    /**
     * The returned token lets the caller cancel the pending request.
     */
    ICancelToken requestCurrentLocation(CurrentLocationRequest currentLocationRequest, Amount amount);

    /**
     * The callback receives the location, and the returned token cancels the request.
     */
    ICancelToken requestCurrentLocationWithCallback(CurrentLocationRequest currentLocationRequest,
                                            CurrentLocationCallback callback);

    void requestLocationSettingsUpdates(LocationSettingsRequest locationSettingsRequest,
                                        Amount amount);

    /**
     * Argument order on the wire is amount, request, then callback.
     */
    void requestLocationUpdates(Amount amount, LocationRequest locationRequest, IStatusCallback statusCallback);
}
