// Stand-in for a shrunk part of an ML Kit library (package report.encoder), which no registry
// serves here: the registry of usage loggers, one per library name.
package report.encoder;

import java.util.HashMap;
import java.util.Map;

/** Hands out one {@link CallConfig} per name, the same one on each call. */
public final class ConfigFactory {
    private static final Map<String, CallConfig> CONFIGS = new HashMap<>();

    private ConfigFactory() {
    }

    public static synchronized CallConfig get(String name) {
        CallConfig config = CONFIGS.get(name);
        if (config == null) {
            config = new CallConfig(name);
            CONFIGS.put(name, config);
        }
        return config;
    }
}
