package app.location;

import android.location.Location;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class LocationResultCallback extends CurrentLocationStub {
    final TaskCompletionSource taskSource;

    /**
     * Passes the status and location, together with taskSource, to S1.k_2.a.
     */
    @Override
    public final void onCurrentLocation(Status status, Location location) {
        S1.k_2.a(status, location, taskSource);
    }

    LocationResultCallback(TaskCompletionSource source) {
        super();
        taskSource = source;
    }
}
