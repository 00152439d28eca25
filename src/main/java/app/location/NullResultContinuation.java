/*
 * Shared continuation that discards a task's outcome and yields null; LocationClient.d uses it so
 * that removing updates resolves to a null result.
 */
package app.location;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.tasks.Task;

public final class NullResultContinuation implements Continuation {
    static final NullResultContinuation INSTANCE = new NullResultContinuation();

    @Override
    public final Object then(Task task) {
        // reading the field makes sure LocationClient is initialised
        Api api = LocationClient.LOCATION_API;
        // The incoming task isn't inspected, so the continued task succeeds with null whatever the
        // removal's outcome.
        return null;
    }

    private NullResultContinuation() {
    }
}
