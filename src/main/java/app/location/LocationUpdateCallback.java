/*
 * One-shot location listener: the first result it receives completes the task with that result's
 * last location, and it then asks the service to remove this listener's updates.
 */
package app.location;

import android.os.RemoteException;

import com.google.android.gms.common.api.internal.ListenerHolders;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.tasks.TaskCompletionSource;

import app.strings.StringLookup;

public final class LocationUpdateCallback extends p2.f_2 {
    final TaskCompletionSource taskSource;
    final FieldCheck service;

    @Override
    public final void b(LocationResult result) {
        // getLastLocation returns null when the result holds no locations, and that null becomes
        // the task's result.
        taskSource.setResult(result.getLastLocation());
        try {
            // The key is built from this object, so it matches only a registration made with this
            // same instance. The removal's own completion source is discarded, and a
            // RemoteException is ignored, so a failed removal leaves the task result as set.
            service.removeLocationUpdates(ListenerHolders.createListenerKey(this, StringLookup.lookup(45649)), false, new TaskCompletionSource());
        } catch (RemoteException ignored) {
        }
    }

    LocationUpdateCallback(FieldCheck service, TaskCompletionSource source) {
        super();
        taskSource = source;
        this.service = service;
    }
}
