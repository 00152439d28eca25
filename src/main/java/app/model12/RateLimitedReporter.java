/*
 * Sends single-method telemetry records through a Play services TelemetryLoggingClient. When a log
 * call fails, the time of the attempt is kept, and reports are dropped for the next thirty
 * minutes. Successful sends never set that time, so reporting continues after them.
 */
package app.model12;

import android.content.Context;
import android.os.SystemClock;

import app.strings.StringLookup;

import com.google.android.gms.common.internal.MethodInvocation;
import com.google.android.gms.common.internal.TelemetryData;
import com.google.android.gms.common.internal.TelemetryLogging;
import com.google.android.gms.common.internal.TelemetryLoggingClient;
import com.google.android.gms.common.internal.TelemetryLoggingOptions;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

public final class RateLimitedReporter {
  private final TelemetryLoggingClient client;
  /**
   * -1 means no failure has been recorded. The failure listener writes this value outside the
   * synchronized method, so it is held in an atomic.
   */
  private final AtomicLong lastReportedAt = new AtomicLong(-1L);

  RateLimitedReporter(Context context, String moduleName) {
    client =
        TelemetryLogging.getClient(
            context,
            TelemetryLoggingOptions.builder().setApi(StringLookup.get(33513)).build());
  }

  public static RateLimitedReporter create(Context context) {
    return new RateLimitedReporter(context, StringLookup.get(33514));
  }

  public synchronized void report(
      int methodKey, int resultStatusCode, long startTimeMillis, long endTimeMillis) {
    long now = SystemClock.elapsedRealtime();
    // Example: a failure recorded at 1,000,000 ms blocks calls up to 2,800,000 ms inclusive, and a
    // call at 2,800,001 is sent.
    if (lastReportedAt.get() != -1
        && now - lastReportedAt.get() <= TimeUnit.MINUTES.toMillis(30)) {
      return;
    }
    final MethodInvocation invocation =
        new MethodInvocation(methodKey, resultStatusCode, 0, startTimeMillis, endTimeMillis, null, null, 0);
    List<MethodInvocation> invocations = Arrays.asList(invocation);
    TelemetryData telemetryData = new TelemetryData(0, invocations);
    // now is captured before the asynchronous log call, so the blocking window starts at the
    // attempt time, not at the failure callback.
    client.log(telemetryData).addOnFailureListener(e -> lastReportedAt.set(now));
  }
}
