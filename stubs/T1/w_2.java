// Stand-in for a shrunk class of Google Play services common.internal (package T1), which no
// published jar holds under this name; it hands its work to the real class.
package T1;

import android.content.Context;

import com.google.android.gms.common.internal.TelemetryLogging;

/** Makes telemetry clients (the real TelemetryLogging). */
public final class w_2 {
    private w_2() {
    }

    public static x_2 b(Context context, y_2 options) {
        return new x_2(TelemetryLogging.getClient(context, options.options));
    }
}
