/*
 * Bridges a remote location-availability callback into a Task: the stub receives a status and an
 * availability, and uses them to finish the stored completion source.
 */
package app.location;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.TaskUtil;
import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class AvailabilityResultCallback extends LocationAvailabilityStub {
    /**
     * Set once by the constructor and shared by every availability callback this object receives.
     */
    final TaskCompletionSource taskSource;

    /**
     * Passes the status and availability, together with taskSource, to TaskUtil.setResultOrApiException.
     */
    @Override
    public final void onLocationAvailability(Status status, LocationAvailability availability) {
        // A successful status gives the task the availability as its result; any other status
        // fails it with an ApiException built from that status.
        TaskUtil.setResultOrApiException(status, availability, taskSource);
    }

    AvailabilityResultCallback(TaskCompletionSource source) {
        super();
        taskSource = source;
    }
}
