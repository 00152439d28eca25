/*
 * Registration call that LocationClient's private requestUpdates passes to
 * doRegisterEventListener. When run, it sends its AlertDialogs object and the request, with the
 * given task source, to the service's requestLocationUpdates.
 */
package app.location;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class LocationUpdatesCall implements S1.i_2 {
    /**
     * The same object is registered as the unregister step in LocationClient, so the service is
     * given the holder that will later remove it.
     */
    private final AlertDialogs listenerHolder;
    private final LocationRequest request;

    @Override
    public final void c(Object o, Object o1) {
        FieldCheck service = (FieldCheck) o;
        TaskCompletionSource completion = (TaskCompletionSource) o1;
        // reading the field makes sure LocationClient is initialised
        Api api = LocationClient.LOCATION_API;
        service.requestLocationUpdates(listenerHolder, request, completion);
    }

    LocationUpdatesCall(AlertDialogs listenerHolder, LocationRequest request) {
        this.listenerHolder = listenerHolder;
        this.request = request;
    }
}
