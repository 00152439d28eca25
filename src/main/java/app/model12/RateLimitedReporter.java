/*
 * Sends a one-item request built from four cell values through a client, skipping any call that
 * comes within 30 minutes of the last recorded time.
 */
package app.model12;

import android.content.Context;
import android.os.SystemClock;

import app.strings.StringLookup;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

public final class RateLimitedReporter {
  private final T1.x_2 client;
  /**
   * -1 means no time has been recorded yet, so the first call always sends.
   */
  private final AtomicLong lastReportedAt = new AtomicLong(-1L);

  RateLimitedReporter(Context context, String moduleName) {
    client =
        T1.w_2.b(
            context,
            T1.y_2.a().b(StringLookup.get(33513)).a());
  }

  public static RateLimitedReporter create(Context context) {
    return new RateLimitedReporter(context, StringLookup.get(33514));
  }

  public synchronized void report(
      int cellEnvironment, int cellDataRat, long cellEarfcn, long cellBandwidthMhz) {
    // elapsedRealtime counts from boot and ignores wall-clock changes. Example: recorded at
    // 1,000,000 ms and now 2,700,000 gives 1,700,000, which is at most 1,800,000, so the call
    // returns.
    long now = SystemClock.elapsedRealtime();
    if (lastReportedAt.get() != -1
        && now - lastReportedAt.get() <= TimeUnit.MINUTES.toMillis(30)) {
      return;
    }
    final T1.p cellInfo =
        new T1.p(cellEnvironment, cellDataRat, 0, cellEarfcn, cellBandwidthMhz, null, null, 0);
    List<T1.p> cellInfos = Arrays.asList(cellInfo);
    T1.v cellInfoRequest = new T1.v(0, cellInfos);
    client.h(cellInfoRequest).addOnFailureListener(e -> lastReportedAt.set(now));
  }
}
