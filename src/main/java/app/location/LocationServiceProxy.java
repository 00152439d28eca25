/*
 * Client-side binder proxy for LocationService. Each method packs its arguments into a fresh
 * parcel in a fixed order and sends it under a fixed transaction code. Methods with a result
 * unpack the reply and recycle it before returning. The string passed to ServiceProxy comes from
 * StringLookup.
 */
package app.location;

import android.location.Location;
import android.os.IBinder;
import android.os.Parcel;

import com.google.android.gms.common.api.internal.IStatusCallback;
import com.google.android.gms.common.internal.ICancelToken;
import com.google.android.gms.location.ActivityTransitionRequest;
import com.google.android.gms.location.CurrentLocationRequest;
import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationSettingsRequest;

import app.strings.StringLookup;

public final class LocationServiceProxy extends ServiceProxy implements LocationService {
    LocationServiceProxy(IBinder binder) {
        super(binder, StringLookup.lookup(17432));
    }

    @Override
    public final LocationAvailability getLocationAvailability(String str) {
        Parcel data = obtainParcel();
        data.writeString(str);
        // The transaction code selects the remote method, and the write order must match the
        // remote reads; changing either calls the wrong method or misreads the arguments.
        Parcel reply = transactForReply(34, data);
        LocationAvailability availability = (LocationAvailability) BookingKind.readParcelable(reply, LocationAvailability.CREATOR);
        // The reply is recycled only after the availability has been read from it, since a
        // recycled parcel's data is released.
        reply.recycle();
        return availability;
    }

    @Override
    public final ICancelToken requestCurrentLocation(CurrentLocationRequest request, Amount amount) {
        Parcel data = obtainParcel();
        // The request is written before the amount, and the remote side reads them in that order.
        BookingKind.writeParcelable(data, request);
        BookingKind.writeParcelable(data, amount);
        Parcel reply = transactForReply(92, data);
        // The reply carries a binder, which asInterface wraps as a cancel token; a null binder
        // yields a null token.
        ICancelToken result = ICancelToken.Stub.asInterface(reply.readStrongBinder());
        reply.recycle();
        return result;
    }

    @Override
    public final void flushLocations(FlushLocationsRequest flushRequest) {
        Parcel data = obtainParcel();
        BookingKind.writeParcelable(data, flushRequest);
        // No reply is read, so the caller gets no return value.
        transactNoResult(59, data);
    }

    @Override
    public final void registerLocationCallback(Amount amount, IStatusCallback statusCallback) {
        Parcel data = obtainParcel();
        BookingKind.writeParcelable(data, amount);
        // writeCallback sends the status callback as a binder, after the amount, so the remote
        // side can call back later.
        BookingKind.writeCallback(data, statusCallback);
        transactNoResult(89, data);
    }

    @Override
    public final Location getLastLocation() {
        // Nothing is written beyond what obtainParcel supplies, because the call takes no
        // arguments.
        Parcel reply = transactForReply(7, obtainParcel());
        Location location = (Location) BookingKind.readParcelable(reply, Location.CREATOR);
        reply.recycle();
        return location;
    }

    @Override
    public final ICancelToken requestCurrentLocationWithCallback(CurrentLocationRequest request, CurrentLocationCallback callback) {
        Parcel data = obtainParcel();
        BookingKind.writeParcelable(data, request);
        BookingKind.writeCallback(data, callback);
        Parcel reply = transactForReply(87, data);
        // Same handling as requestCurrentLocation: the reply binder becomes the cancel token.
        ICancelToken result = ICancelToken.Stub.asInterface(reply.readStrongBinder());
        reply.recycle();
        return result;
    }

    @Override
    public final void requestLocationUpdates(Amount amount, LocationRequest request, IStatusCallback statusCallback) {
        Parcel data = obtainParcel();
        // Amount, then request, then callback; the remote side reads these three in this order.
        BookingKind.writeParcelable(data, amount);
        BookingKind.writeParcelable(data, request);
        BookingKind.writeCallback(data, statusCallback);
        transactNoResult(88, data);
    }

    @Override // app.location.LocationService
    public final void checkLocationSettings(LocationSettingsRequest request, CurrentLocationCallback callback) {
        Parcel data = obtainParcel();
        // The settings request goes first, and the callback follows as a binder.
        BookingKind.writeParcelable(data, request);
        BookingKind.writeCallback(data, callback);
        transactNoResult(82, data);
    }

    @Override // app.location.LocationService
    public final void requestLocationSettingsUpdates(LocationSettingsRequest request, Amount amount) {
        Parcel data = obtainParcel();
        // The settings request is written before the amount.
        BookingKind.writeParcelable(data, request);
        BookingKind.writeParcelable(data, amount);
        transactNoResult(90, data);
    }

    @Override // app.location.LocationService
    public final void requestActivityUpdates(ActivityTransitionRequest activityTransition, Amount amount) {
        Parcel data = obtainParcel();
        // The transition request is written before the amount.
        BookingKind.writeParcelable(data, activityTransition);
        BookingKind.writeParcelable(data, amount);
        transactNoResult(91, data);
    }
}
