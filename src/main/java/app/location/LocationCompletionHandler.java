/*
 * Continuation that LocationClient.f attaches to a current-location read in order to copy its
 * outcome into a second completion source. Success becomes that source's Location result, and
 * failure becomes its exception.
 */
package app.location;

import android.location.Location;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.Objects;

public final class LocationCompletionHandler implements Continuation {
    private final TaskCompletionSource completionSource;

    LocationCompletionHandler(TaskCompletionSource source) {
        completionSource = source;
    }

    @Override
    public final Object then(Task task) {
        // reading the field makes sure LocationClient is initialised
        Api api = LocationClient.LOCATION_API;
        TaskCompletionSource source = completionSource;
        if (task.isSuccessful()) {
            // A null result passes the cast and is set as is.
            source.setResult((Location) task.getResult());
        } else {
            Exception exception = task.getException();
            // A cancelled task is not successful and has a null exception, so requireNonNull
            // throws NullPointerException here instead of passing null on.
            Objects.requireNonNull(exception);
            source.setException(exception);
        }
        // LocationClient.f ignores the continued task; the outcome reaches the caller through
        // completionSource.
        return null;
    }
}
