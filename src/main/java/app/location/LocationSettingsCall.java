/*
 * Stateless shared call that LocationClient.g hands to doRead; it asks the service to check
 * location settings and complete the given task source.
 */
package app.location;

import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class LocationSettingsCall implements S1.i_2 {
    static final LocationSettingsCall INSTANCE = new LocationSettingsCall();

    @Override
    public final void c(Object o, Object o1) {
        FieldCheck service = (FieldCheck) o;
        TaskCompletionSource completion = (TaskCompletionSource) o1;
        // A freshly built request with nothing added, so each check runs on the builder's
        // defaults.
        LocationSettingsRequest e = new LocationSettingsRequest.Builder().build();
        service.checkLocationSettings(e, completion);
    }

    private LocationSettingsCall() {
    }
}
