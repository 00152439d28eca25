/*
 * Stateless shared call that LocationClient.i hands to doRead, so the service's getLastLocation
 * fills the given task source.
 */
package app.location;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class LastLocationCall implements S1.i_2 {
    /**
     * A single instance serves every read because the class holds no state.
     */
    static final LastLocationCall INSTANCE = new LastLocationCall();

    private LastLocationCall() {
    }

    @Override
    public final void c(Object o, Object o1) {
        FieldCheck service = (FieldCheck) o;
        TaskCompletionSource completion = (TaskCompletionSource) o1;
        // reading the field makes sure LocationClient is initialised
        Api api = LocationClient.LOCATION_API;
        service.getLastLocation(p2.j.a(), completion);
    }
}
