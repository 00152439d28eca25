package app.location;

import android.content.Context;
import android.location.Location;
import android.os.DeadObjectException;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;
import android.os.RemoteException;

import com.google.android.gms.common.api.internal.ConnectionCallbacks;
import com.google.android.gms.common.api.internal.ListenerHolder;
import com.google.android.gms.common.api.internal.OnConnectionFailedListener;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.common.internal.GmsClient;
import com.google.android.gms.common.internal.ICancelToken;
import com.google.android.gms.location.CurrentLocationRequest;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.tasks.CancellationToken;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.HashMap;
import java.util.Map;

import app.strings.StringLookup;

/**
 * Client of the remote location service. Each call sends one request through LocationService and
 * settles the caller's task source from the service's answer. Update registrations are kept under
 * their listener key until they are removed.
 */
public final class FieldCheck extends GmsClient<LocationService> {
    /**
     * Play services id of the location service, the one play-services-location's own client uses.
     */
    private static final int SERVICE_ID = 23;

    private final Map<ListenerHolder.ListenerKey<?>, ListenerRegistration> registrations = new HashMap<>();

    FieldCheck(Context context, Looper looper, ClientSettings clientSettings,
               ConnectionCallbacks connectionCallbacks, OnConnectionFailedListener connectionFailedListener) {
        super(context, looper, SERVICE_ID, clientSettings, connectionCallbacks, connectionFailedListener);
    }

    @Override
    protected final LocationService createServiceInterface(IBinder binder) {
        IInterface local = binder.queryLocalInterface(getServiceDescriptor());
        if (local instanceof LocationService) {
            return (LocationService) local;
        }
        return new LocationServiceProxy(binder);
    }

    /**
     * The action that starts the service is a hidden string with no id in the tree. It stays
     * unknown, so binding the service fails at run time.
     */
    @Override
    protected final String getStartServiceAction() {
        return null;
    }

    @Override
    protected final String getServiceDescriptor() {
        return StringLookup.lookup(17432);
    }

    /**
     * A fresh location for request. source gets the location, or fails with the status. Once
     * cancellationToken is cancelled, the service's own request is cancelled too.
     */
    public final void getCurrentLocation(CurrentLocationRequest request, CancellationToken cancellationToken, TaskCompletionSource source) {
        ICancelToken cancel = service().requestCurrentLocationWithCallback(request, new LocationResultCallback(source));
        if (cancellationToken != null && cancel != null) {
            cancellationToken.onCanceledRequested(() -> {
                try {
                    cancel.cancel();
                } catch (RemoteException ignored) {
                    // The service is gone, and its request with it.
                }
            });
        }
    }

    /**
     * source gets the last location the service knows, or null.
     */
    public final void getLastLocation(p2.j request, TaskCompletionSource source) {
        Location location = service().getLastLocation();
        source.setResult(location);
    }

    /**
     * Sends request to the service; source gets the location of its answer, or fails with the
     * status.
     */
    public final void checkLocationSettings(LocationSettingsRequest request, TaskCompletionSource source) {
        service().checkLocationSettings(request, new LocationResultCallback(source));
    }

    /**
     * Keeps registration under its listener key and asks the service for updates of request.
     * source completes with the status of the call. The service's registration type
     * ({@code Amount}) carries nothing in the tree, so the service can't reach the listener.
     */
    public final void requestLocationUpdates(ListenerRegistration registration, LocationRequest request, TaskCompletionSource source) {
        ListenerHolder.ListenerKey<?> key = registration.getListenerHolder().getListenerKey();
        synchronized (registrations) {
            registrations.put(key, registration);
        }
        service().requestLocationUpdates(new Amount(), request, new StatusResultCallback(null, source));
    }

    /**
     * Drops the registration of key. With notifyRemoved the registration is told so. source
     * completes with whether there was one.
     */
    public final void removeLocationUpdates(ListenerHolder.ListenerKey<?> key, boolean notifyRemoved, TaskCompletionSource source)
            throws RemoteException {
        ListenerRegistration registration;
        synchronized (registrations) {
            registration = registrations.remove(key);
        }
        if (registration != null && notifyRemoved) {
            registration.onRemoved();
        }
        source.setResult(registration != null);
    }

    /**
     * The connected service. A service that has died comes back as an unchecked exception, as
     * ServiceProxy does with a failed transaction.
     */
    private LocationService service() {
        try {
            return getService();
        } catch (DeadObjectException e) {
            throw new IllegalStateException(e);
        }
    }
}
