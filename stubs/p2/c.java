// Stand-in for the shrunk name of Play services' FusedLocationProviderClient (p2.c), which no
// published jar holds under this name: the interface the fused location client implements, under
// its shrunk member names. app.location.LocationClient implements it; p2.g_2 hands out
// p2.FusedClient, which sends each call to the real client of play-services-location.
package p2;

import android.location.Location;
import android.os.Looper;

import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.tasks.CancellationToken;
import com.google.android.gms.tasks.CancellationTokenSource;
import com.google.android.gms.tasks.Task;

/** Reads the device location through the fused location provider. */
public interface c {
    /** Removes the updates registered for {@code callback}. */
    Task<Void> d(f_2 callback);

    /** Registers {@code callback} for updates of {@code request}, delivered on {@code looper}. */
    Task<Void> e(LocationRequest request, f_2 callback, Looper looper);

    /** A fresh location at {@code priority}; the request is dropped once {@code cancellationToken} is cancelled. */
    Task<Location> f(int priority, CancellationToken cancellationToken);

    /** The last known location; null when the provider has none. */
    Task<Location> g();

    /** Whether locations are currently available. */
    Task<LocationAvailability> i();

    /**
     * A fresh location at {@code priority}, cancelled by a token of the app's own tasks: once
     * {@code token} completes as canceled, the request is cancelled.
     */
    default Task<Location> f(int priority, app.tasks.Task<Void> token) {
        CancellationTokenSource source = new CancellationTokenSource();
        token.addOnCanceledListener(source::cancel);
        return f(priority, source.getToken());
    }
}
