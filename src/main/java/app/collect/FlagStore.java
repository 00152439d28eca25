package app.collect;

import app.strings.StringLookup;

import java.util.HashMap;
import java.util.Map;

/**
 * Determines the state of a flag.
 */
public abstract class FlagStore {

    private static final Map cache =
            new HashMap<>();

    /**
     * Returns the state of a flag.
     *
     * @param label identifies the desired feature flag.
     * @return boolean value parsed from a fixed stored string.
     */
    static boolean readFlag(String label) {
        // This only makes sure the singleton exists. The result comes from a fixed lookup entry,
        // so label has no effect.
        FlagsSingleton.getInstance();
        return Boolean.parseBoolean(StringLookup.lookup(22757));
    }
}
