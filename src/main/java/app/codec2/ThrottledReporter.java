/*
 * Sends single-sample telemetry through a Play services TelemetryLoggingClient. Samples that
 * arrive within 30 minutes of the last recorded send time are skipped.
 */
package app.codec2;

import android.content.Context;
import android.os.SystemClock;

import app.strings.StringDecoder;

import com.google.android.gms.common.internal.MethodInvocation;
import com.google.android.gms.common.internal.TelemetryData;
import com.google.android.gms.common.internal.TelemetryLogging;
import com.google.android.gms.common.internal.TelemetryLoggingClient;
import com.google.android.gms.common.internal.TelemetryLoggingOptions;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

public final class ThrottledReporter {
    /**
     * -1 means no send time has been recorded yet.
     */
    private final AtomicLong lastSentMillis = new AtomicLong(-1);
    private final TelemetryLoggingClient client;

    ThrottledReporter(Context context, String clientName) {
        // The client's API name comes from StringDecoder.
        client = TelemetryLogging.getClient(
                context,
                TelemetryLoggingOptions.builder().setApi(StringDecoder.a(43025)).build());
    }

    public static ThrottledReporter create(Context context) {
        return new ThrottledReporter(context, StringDecoder.a(43026));
    }

    /**
     * Synchronized, so the time check and the send run as one step on each instance.
     */
    public synchronized void sendSample(
            int metric, int type, long value1, long value2) {
        // elapsedRealtime is monotonic, so changes to the wall clock cannot shorten or stretch the
        // wait. Thirty minutes is 1,800,000 ms: after a time recorded at 1,000,000, a call at
        // 2,800,000 is skipped and one at 2,800,001 sends.
        long now = SystemClock.elapsedRealtime();
        // check if first time send or if the throttling period has expired since the last one.
        if (lastSentMillis.get() == -1
                || (now - lastSentMillis.get()) > TimeUnit.MINUTES.toMillis(30)) {
            // When logging fails, record the time so the next sample waits for the
            // throttling period.
            client.log(
                            new TelemetryData(
                                    0,
                                    Arrays.asList(new MethodInvocation(metric, type, 0, value1, value2, null, null, 0))))
                    .addOnFailureListener(e -> lastSentMillis.set(now));
        }
    }
}
