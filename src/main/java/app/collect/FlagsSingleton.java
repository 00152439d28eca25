package app.collect;

import app.strings.StringLookup;

/**
 * Singleton used to access a feature flag.
 */
public final class FlagsSingleton {

    private static FlagsSingleton instance;

    /**
     * Constructs a new {@link FlagsSingleton}. Private as
     * only one instance of this class should ever exist.
     */
    private FlagsSingleton() {}

    /**
     * Returns the shared instance, creating it on first use.
     *
     * @return object of type {@link FlagsSingleton}.
     */
    public static synchronized FlagsSingleton getInstance() {
        // Created lazily under the class lock, so concurrent first calls get a single instance.
        if (instance == null) {
            instance = new FlagsSingleton();
        }
        return instance;
    }

    /**
     * Method used to get the value of a particular flag.
     *
     * @return boolean value of the flag.
     */
    public static final boolean isFlagEnabled() {
        // The result does not depend on this argument, because readFlag parses a fixed lookup
        // entry.
        return FlagStore.readFlag(StringLookup.lookup(21572));
    }
}
