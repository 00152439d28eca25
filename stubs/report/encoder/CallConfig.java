// Plain stand-in for a shrunk part of an ML Kit library (package report.encoder), which no registry
// serves here: the usage logger of one library name. No telemetry service here, so it logs nothing.
package report.encoder;

/** The usage logger of one library, got from {@link ConfigFactory}. */
public final class CallConfig {
    private final String name;

    CallConfig(String name) {
        this.name = name;
    }
}
