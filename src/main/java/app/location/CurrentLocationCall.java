/*
 * Carries a current-location request and an optional cancellation token into the call that
 * LocationClient.f runs through doRead. When invoked, it forwards both, with the completion source
 * it is given, to the service's getCurrentLocation.
 */
package app.location;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.location.CurrentLocationRequest;
import com.google.android.gms.tasks.CancellationToken;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class CurrentLocationCall implements S1.i_2 {
    private final CurrentLocationRequest request;
    /**
     * May be null; LocationClient.f passes on whatever token it received.
     */
    private final CancellationToken cancellationToken;

    @Override
    public final void c(Object o, Object o1) {
        // Both arguments arrive untyped, so these casts throw ClassCastException if the caller
        // passes anything other than a FieldCheck and a TaskCompletionSource.
        FieldCheck service = (FieldCheck) o;
        TaskCompletionSource completion = (TaskCompletionSource) o1;
        // reading the field makes sure LocationClient is initialised
        Api api = LocationClient.LOCATION_API;
        service.getCurrentLocation(request, cancellationToken, completion);
    }

    CurrentLocationCall(CurrentLocationRequest request, CancellationToken cancellationToken) {
        this.request = request;
        this.cancellationToken = cancellationToken;
    }
}
