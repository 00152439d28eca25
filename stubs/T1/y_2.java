// Stand-in for a shrunk class of Google Play services common.internal (package T1), which no
// published jar holds under this name; it hands its work to the real class.
package T1;

import com.google.android.gms.common.internal.TelemetryLoggingOptions;

/** Options of a telemetry client (the real TelemetryLoggingOptions). */
public final class y_2 {
    final TelemetryLoggingOptions options;

    y_2(TelemetryLoggingOptions options) {
        this.options = options;
    }

    /** A new builder. */
    public static Builder a() {
        return new Builder();
    }

    /** Builds {@link y_2}. */
    public static final class Builder {
        private final TelemetryLoggingOptions.Builder builder = TelemetryLoggingOptions.builder();

        Builder() {
        }

        /** Sets the API the telemetry is reported for. */
        public Builder b(String api) {
            builder.setApi(api);
            return this;
        }

        public y_2 a() {
            return new y_2(builder.build());
        }
    }
}
