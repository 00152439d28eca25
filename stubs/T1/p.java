// Stand-in for a shrunk class of Google Play services common.internal (package T1), which no
// published jar holds under this name; it hands its work to the real class.
package T1;

import com.google.android.gms.common.internal.MethodInvocation;

/** One measured method call of a telemetry report (the real MethodInvocation). */
public class p extends MethodInvocation {
    public p(int methodKey, int resultStatusCode, int connectionResultStatusCode, long startTimeMillis,
            long endTimeMillis, String callingModuleId, String callingEntryPoint, int serviceId) {
        super(methodKey, resultStatusCode, connectionResultStatusCode, startTimeMillis, endTimeMillis,
                callingModuleId, callingEntryPoint, serviceId);
    }
}
