package app.location;

import android.location.Location;

import com.google.android.gms.tasks.Task;

import java.util.Objects;

public final class LocationCompletionHandler implements t2.c {
    private final t2.k_2 completionSource;

    LocationCompletionHandler(t2.k_2 source) {
        completionSource = source;
    }

    /**
     * Copies the task outcome into completionSource: on success the result, cast to Location;
     * otherwise the exception.
     */
    @Override
    public final Object a(Task task) {
        // reading the field makes sure LocationClient is initialised
        R1.a_2 api = LocationClient.LOCATION_API;
        t2.k_2 source = completionSource;
        if (task.isSuccessful()) {
            source.e((Location) task.getResult());
        } else {
            Exception exception = task.getException();
            // A failed task must carry an exception. A null one throws here and the source is not
            // completed.
            Objects.requireNonNull(exception);
            source.d(exception);
        }
        return null;
    }
}
