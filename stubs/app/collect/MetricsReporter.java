// Plain stand-in for ML Kit's usage-metrics logger (shrunk into package app.collect), which sends
// telemetry to the SDK maker's servers: no such service here, so each report ends at once.
package app.collect;

/**
 * Reports the metrics of an input image built for a {@link ClientInstance}.
 */
public abstract class MetricsReporter {

    /**
     * Reports one image: its format, source type, build start time, size in pixels and bytes, and
     * rotation. The client has no log transport in this app, so the report ends here and nothing
     * leaves the device.
     */
    public static void report(ClientInstance client, int imageFormat, int sourceType,
            long startTimestamp, int frameHeight, int frameWidth, int byteCount,
            int rotationDegrees) {
    }
}
