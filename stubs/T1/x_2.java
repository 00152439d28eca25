// Stand-in for a shrunk class of Google Play services common.internal (package T1), which no
// published jar holds under this name; it hands its work to the real class.
package T1;

import com.google.android.gms.common.internal.TelemetryLoggingClient;
import com.google.android.gms.tasks.Task;

/** Sends telemetry reports (the real TelemetryLoggingClient). */
public final class x_2 {
    private final TelemetryLoggingClient client;

    x_2(TelemetryLoggingClient client) {
        this.client = client;
    }

    /** Sends {@code data}; the task fails when it cannot be sent. */
    public Task<Void> h(v data) {
        return client.log(data);
    }
}
