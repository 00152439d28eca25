// Stand-in for a shrunk class of Google Play services common.internal (package T1), which no
// published jar holds under this name; it hands its work to the real class.
package T1;

import com.google.android.gms.common.internal.TelemetryData;

import java.util.List;

/** A telemetry report of measured calls (the real TelemetryData). */
public class v extends TelemetryData {
    public v(int telemetryConfigVersion, List<p> methodInvocations) {
        super(telemetryConfigVersion, methodInvocations);
    }
}
