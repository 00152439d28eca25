package app.location;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class AvailabilityResultCallback extends LocationAvailabilityStub {
    final TaskCompletionSource taskSource;

    /**
     * Passes the status and availability, together with taskSource, to S1.k_2.a.
     */
    @Override
    public final void onLocationAvailability(Status status, LocationAvailability availability) {
        S1.k_2.a(status, availability, taskSource);
    }

    AvailabilityResultCallback(TaskCompletionSource source) {
        super();
        taskSource = source;
    }
}
