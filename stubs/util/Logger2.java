// Stand-in for a shrunk class of TrustKit (package util), which no published jar holds under this
// name; it hands its work to the real TrustKitLog.
package util;

import com.datatheorem.android.trustkit.utils.TrustKitLog;

/** The pinning library's log. */
public final class Logger2 {

    private Logger2() {
    }

    public static void log(String message) {
        TrustKitLog.i(message);
    }
}
