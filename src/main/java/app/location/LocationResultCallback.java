/*
 * Receives a remote current-location callback and completes the stored task source with the
 * location, or with an ApiException when the status reports failure.
 */
package app.location;

import android.location.Location;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.TaskUtil;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class LocationResultCallback extends CurrentLocationStub {
    /**
     * Set once by the constructor and shared by every callback this object receives.
     */
    final TaskCompletionSource taskSource;

    /**
     * Passes the status and location, together with taskSource, to TaskUtil.setResultOrApiException.
     */
    @Override
    public final void onCurrentLocation(Status status, Location location) {
        TaskUtil.setResultOrApiException(status, location, taskSource);
    }

    LocationResultCallback(TaskCompletionSource source) {
        super();
        taskSource = source;
    }
}
